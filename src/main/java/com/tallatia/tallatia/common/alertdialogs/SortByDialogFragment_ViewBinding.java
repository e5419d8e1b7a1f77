/*
 * Binds the sort dialog's layout to a SortByDialogFragment: the constructor looks up each required
 * view in the given root by id, casts it to the type of the matching fragment field and assigns
 * it, and gives the clickable rows listeners that forward clicks to fragment methods. The
 * clickable views are also kept in this object's own fields. That lets unbind, which must run at
 * most once after construction, null every fragment field, detach each listener and drop the kept
 * views. After unbind, neither the fragment nor the views hold references through this binding.
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class SortByDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  public SortByDialogFragment target;

  /**
   * Each View field here keeps one of the 11 views that got a click listener, so unbind can remove
   * it; the 9 views bound without listeners are never kept here.
   */
  public View cancelButtonView;

  public View sortManuallyView;

  public View sortByDefaultView;

  public View titleLayoutView;

  public View dateAddedLayoutView;

  public View dateUpdatedLayoutView;

  public View datePictureTakenLayoutView;

  public View itemTypeView;

  public View ownerReactionView;

  public View totalReactionsView;

  public View creatorView;

  /**
   * Requires source to contain every id listed below with a view of the cast type; each field and
   * listener is assigned in turn, and the listeners capture target so clicks call into the
   * fragment.
   */
  public SortByDialogFragment_ViewBinding(final SortByDialogFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object is cast into the fragment field, stored
    // here and given its listener.
    View view;
    // The description string passed with each id names the fragment field and handler method being
    // bound to that view.
    view = ViewBindingUtils.findRequiredView(source, R.id.sort_dialog_cancel_button, "field 'mCancelButton' and method 'dismissDialog'");
    target.mCancelButton = ViewBindingUtils.castView(view, R.id.sort_dialog_cancel_button, "field 'mCancelButton'", AppCompatButton.class);
    cancelButtonView = view;
    // The same view object is stored in cancelButtonView just above, so unbind can later detach
    // exactly this listener.
    view.setOnClickListener(new DismissDialogClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_manual, "field 'mSortManually' and method 'sortManually'");
    target.mSortManually = ViewBindingUtils.castView(view, R.id.dialog_sort_types_manual, "field 'mSortManually'", AppCompatTextView.class);
    sortManuallyView = view;
    // The manual and default options are cast to AppCompatTextView, while the title and date rows
    // below are RelativeLayouts.
    view.setOnClickListener(new SortManuallyClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_default, "field 'mSortByDefault' and method 'onDefaultOptionClick'");
    target.mSortByDefault = ViewBindingUtils.castView(view, R.id.dialog_sort_types_default, "field 'mSortByDefault'", AppCompatTextView.class);
    sortByDefaultView = view;
    view.setOnClickListener(new DefaultOptionClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_title_relative_layout, "field 'mTitleRelativeLayout' and method 'onTitleClick'");
    target.mTitleRelativeLayout = ViewBindingUtils.castView(view, R.id.dialog_sort_types_title_relative_layout, "field 'mTitleRelativeLayout'", RelativeLayout.class);
    titleLayoutView = view;
    view.setOnClickListener(new TitleClickListener(target));
    // Each direction toggle is found and cast in one expression with no listener set, so it is not
    // stored in a View field and unbind only clears the fragment's reference.
    target.mTitleOrderTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_title_direction, "field 'mTitleOrderTextView'"), R.id.dialog_sort_types_title_direction, "field 'mTitleOrderTextView'", ToggleButton.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_date_added_relative_layout, "field 'mDateAddedRelativeLayout' and method 'onDateAddedClick'");
    target.mDateAddedRelativeLayout = ViewBindingUtils.castView(view, R.id.dialog_sort_types_date_added_relative_layout, "field 'mDateAddedRelativeLayout'", RelativeLayout.class);
    dateAddedLayoutView = view;
    view.setOnClickListener(new DateAddedClickListener(target));
    target.mDateAddedOrderTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_date_added_direction, "field 'mDateAddedOrderTextView'"), R.id.dialog_sort_types_date_added_direction, "field 'mDateAddedOrderTextView'", ToggleButton.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_date_updated_relative_layout, "field 'mDateUpdatedRelativeLayout' and method 'onDateUpdatedClick'");
    target.mDateUpdatedRelativeLayout = ViewBindingUtils.castView(view, R.id.dialog_sort_types_date_updated_relative_layout, "field 'mDateUpdatedRelativeLayout'", RelativeLayout.class);
    dateUpdatedLayoutView = view;
    view.setOnClickListener(new DateUpdatedClickListener(target));
    target.mDateUpdatedOrderTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_date_updated_direction, "field 'mDateUpdatedOrderTextView'"), R.id.dialog_sort_types_date_updated_direction, "field 'mDateUpdatedOrderTextView'", ToggleButton.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_date_picture_taken_relative_layout, "field 'mDatePictureTakenRelativeLayout' and method 'onDatePictureTakenClick'");
    target.mDatePictureTakenRelativeLayout = ViewBindingUtils.castView(view, R.id.dialog_sort_types_date_picture_taken_relative_layout, "field 'mDatePictureTakenRelativeLayout'", RelativeLayout.class);
    datePictureTakenLayoutView = view;
    view.setOnClickListener(new DatePictureTakenClickListener(target));
    target.mDatePictureTakenTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_date_picture_taken_direction, "field 'mDatePictureTakenTextView'"), R.id.dialog_sort_types_date_picture_taken_direction, "field 'mDatePictureTakenTextView'", ToggleButton.class);
    // The item type, owner reaction, total reactions and creator rows follow the same pattern: the
    // row gets a listener and is kept, and its direction toggle is bound without one.
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_item_type, "field 'mSortByItemType' and method 'sortByItemType'");
    target.mSortByItemType = ViewBindingUtils.castView(view, R.id.dialog_sort_types_item_type, "field 'mSortByItemType'", RelativeLayout.class);
    itemTypeView = view;
    view.setOnClickListener(new ItemTypeClickListener(target));
    target.mSortByItemTypeDirection = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_item_type_direction, "field 'mSortByItemTypeDirection'"), R.id.dialog_sort_types_item_type_direction, "field 'mSortByItemTypeDirection'", ToggleButton.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_owner_reaction, "field 'mSortByOwnerReaction' and method 'sortByOwnerReaction'");
    target.mSortByOwnerReaction = ViewBindingUtils.castView(view, R.id.dialog_sort_types_owner_reaction, "field 'mSortByOwnerReaction'", RelativeLayout.class);
    ownerReactionView = view;
    view.setOnClickListener(new OwnerReactionClickListener(target));
    target.mOwnerReactionDirection = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_owner_reaction_direction, "field 'mOwnerReactionDirection'"), R.id.dialog_sort_types_owner_reaction_direction, "field 'mOwnerReactionDirection'", ToggleButton.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_total_reaction_count, "field 'mSortByTotalReactions' and method 'sortByTotalReactions'");
    target.mSortByTotalReactions = ViewBindingUtils.castView(view, R.id.dialog_sort_types_total_reaction_count, "field 'mSortByTotalReactions'", RelativeLayout.class);
    totalReactionsView = view;
    view.setOnClickListener(new TotalReactionsClickListener(target));
    target.mTotalReactionsDirection = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_total_reaction_count_direction, "field 'mTotalReactionsDirection'"), R.id.dialog_sort_types_total_reaction_count_direction, "field 'mTotalReactionsDirection'", ToggleButton.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_creator, "field 'mSortByCreator' and method 'sortByCreator'");
    target.mSortByCreator = ViewBindingUtils.castView(view, R.id.dialog_sort_types_creator, "field 'mSortByCreator'", RelativeLayout.class);
    creatorView = view;
    view.setOnClickListener(new CreatorClickListener(target));
    target.mCreatorDirection = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_creator_direction, "field 'mCreatorDirection'"), R.id.dialog_sort_types_creator_direction, "field 'mCreatorDirection'", ToggleButton.class);
    // titleTextView is a plain TextView with no listener; like the toggles, only the fragment
    // field refers to it.
    target.titleTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_sort_types_title_text_view, "field 'titleTextView'"), R.id.dialog_sort_types_title_text_view, "field 'titleTextView'", TextView.class);
  }

  /**
   * Clears in three stages: the target reference, the fragment's view fields, and then the
   * listeners and kept views; calling it a second time throws.
   */
  @Override
  public final void unbind() {
    SortByDialogFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields below, so this object no longer refers to the fragment
    // once unbind starts.
    this.target = null;

    // All 20 fragment fields assigned in the constructor are nulled, including the toggles and
    // titleTextView that have no listener.
    target.mCancelButton = null;
    target.mSortManually = null;
    target.mSortByDefault = null;
    target.mTitleRelativeLayout = null;
    target.mTitleOrderTextView = null;
    target.mDateAddedRelativeLayout = null;
    target.mDateAddedOrderTextView = null;
    target.mDateUpdatedRelativeLayout = null;
    target.mDateUpdatedOrderTextView = null;
    target.mDatePictureTakenRelativeLayout = null;
    target.mDatePictureTakenTextView = null;
    target.mSortByItemType = null;
    target.mSortByItemTypeDirection = null;
    target.mSortByOwnerReaction = null;
    target.mOwnerReactionDirection = null;
    target.mSortByTotalReactions = null;
    target.mTotalReactionsDirection = null;
    target.mSortByCreator = null;
    target.mCreatorDirection = null;
    target.titleTextView = null;

    // Removing each listener drops the view's reference to the fragment held inside the listener;
    // nulling the kept field then releases the view from this binding.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    sortManuallyView.setOnClickListener(null);
    sortManuallyView = null;
    sortByDefaultView.setOnClickListener(null);
    sortByDefaultView = null;
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    dateAddedLayoutView.setOnClickListener(null);
    dateAddedLayoutView = null;
    dateUpdatedLayoutView.setOnClickListener(null);
    dateUpdatedLayoutView = null;
    datePictureTakenLayoutView.setOnClickListener(null);
    datePictureTakenLayoutView = null;
    itemTypeView.setOnClickListener(null);
    itemTypeView = null;
    ownerReactionView.setOnClickListener(null);
    ownerReactionView = null;
    totalReactionsView.setOnClickListener(null);
    totalReactionsView = null;
    creatorView.setOnClickListener(null);
    creatorView = null;
  }
}
