/*
 * Sort-options dialog for a folder: one row per sort field with a direction toggle, plus default
 * and manual choices, with rows hidden or disabled by the kind of folder shown. yn pulls
 * dependencies from the app component, prepares SortViewModel and the data binding, and resolves
 * an OnSortByListener. Ln binds the views, applies the visibility rules and registers the tab
 * listener and observers. Each click handler records a field, tab position and order in the view
 * model, then calls applySort, which pushes a fresh SortSelection into the binding.
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.q_2;
import androidx.lifecycle.i0_2;

import analytics.Analytics;

import base.ScreenFragment;

import bindings.SortTypesDialogBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderKindChecker;
import com.tallatia.tallatia.app.presentation.features.mystuff.sort.SortViewModel;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.google.android.material.tabs.TabLayout;

import di.AppComponent;

import java.util.Locale;

import sorting.SortSelection;

import tracking.AnalyticsTracker;

public class SortByDialogFragment extends ScreenFragment {

  /**
   * Assigned in yn; applySort and every click handler read sortTabs from it.
   */
  public SortTypesDialogBinding binding;
  @BindView(R.id.dialog_sort_types_title_text_view) TextView titleTextView;
  @BindView(R.id.dialog_sort_types_date_added_direction) ToggleButton mDateAddedOrderTextView;
  @BindView(R.id.dialog_sort_types_date_picture_taken_direction) ToggleButton mDatePictureTakenTextView;
  @BindView(R.id.dialog_sort_types_date_updated_direction) ToggleButton mDateUpdatedOrderTextView;
  @BindView(R.id.dialog_sort_types_title_direction) ToggleButton mTitleOrderTextView;
  @BindView(R.id.dialog_sort_types_creator_direction) ToggleButton mCreatorDirection;
  @BindView(R.id.dialog_sort_types_date_added_relative_layout) RelativeLayout mDateAddedRelativeLayout;
  @BindView(R.id.dialog_sort_types_date_updated_relative_layout) RelativeLayout mDateUpdatedRelativeLayout;
  @BindView(R.id.dialog_sort_types_title_relative_layout) RelativeLayout mTitleRelativeLayout;
  @BindView(R.id.dialog_sort_types_creator) RelativeLayout mSortByCreator;
  @BindView(R.id.dialog_sort_types_owner_reaction_direction) ToggleButton mOwnerReactionDirection;
  @BindView(R.id.dialog_sort_types_total_reaction_count_direction) ToggleButton mTotalReactionsDirection;
  @BindView(R.id.dialog_sort_types_total_reaction_count) RelativeLayout mSortByTotalReactions;
  @BindView(R.id.dialog_sort_types_date_picture_taken_relative_layout) RelativeLayout mDatePictureTakenRelativeLayout;
  @BindView(R.id.dialog_sort_types_owner_reaction) RelativeLayout mSortByOwnerReaction;
  @BindView(R.id.dialog_sort_types_item_type_direction)
  ToggleButton mSortByItemTypeDirection;
  @BindView(R.id.dialog_sort_types_item_type) RelativeLayout mSortByItemType;
  @BindView(R.id.dialog_sort_types_default) AppCompatTextView mSortByDefault;
  @BindView(R.id.dialog_sort_types_manual) AppCompatTextView mSortManually;
  @BindView(R.id.sort_dialog_cancel_button) AppCompatButton mCancelButton;

  /**
   * Created in yn and shared by the binding, the visibility rules and applySort. It supplies the
   * current folder and the selected field, order, scope and filter.
   */
  public SortViewModel sortViewModel;
  public FolderKindChecker sortRules;
  /**
   * Resolved in yn from U first, then bn(); if neither implements OnSortByListener, yn throws and
   * no view is created.
   */
  public OnSortByListener sortByListener;
  public static final int INITIAL_TAB_POSITION = 0;
  public Analytics analytics;


  /**
   * Copies the current folder, the selected tab position and the view model's field, order, scope
   * and filter into a new SortSelection. It sets that on the binding and calls binding.k0(). Every
   * option click and the resetEvent and sortOptionsChanged observers end here, so the binding gets
   * the latest choices as one object.
   */
  public final void applySort() {
    binding.setSortSelection(new SortSelection(
            sortViewModel.getCurrentFolder(),
            binding.sortTabs.getSelectedTabPosition(),
            sortViewModel.selectedSortField,
            sortViewModel.selectedSortOrder,
            sortViewModel.selectedScope,
            sortViewModel.selectedFilter));
    binding.k0();
  }

  @Override
  public final int eo() {
    return R.style.Theme_App_Dialog_Alert;
  }

  @Override
  public final View yn(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Every dependency comes from the application's component, so the cast fails unless
    // getApplication() returns a Tallatia.
    AppComponent component = ((Tallatia) Pn().getApplication()).appComponent;
    dialogListener = component.dialogListenerProvider.get();
    AnalyticsTracker analyticsTracker = component.analyticsTrackerProvider.get();
    fragmentHelper = component.fragmentHelperProvider.get();
    sortRules = component.folderKindCheckerProvider.get();
    analytics = component.analyticsProvider.get();

    // The folder checker and analytics are set here, before the binding is given the view model
    // near the end of this method.
    sortViewModel = new i0_2(this).a(SortViewModel.class);
    attachViewModel(sortViewModel);
    sortViewModel.setFolderKindChecker(sortRules);
    sortViewModel.setAnalytics(analytics);

    q_2 fragment = U;

    if (fragment instanceof OnSortByListener) {
      this.sortByListener = (OnSortByListener) fragment;
    } else if (bn() instanceof OnSortByListener) {
      this.sortByListener = (OnSortByListener) bn();
    } else {
      throw new IllegalStateException("The view needs to implement the OnSortByListener");
    }

    // The binding gets the view model before its root view, binding.I, is returned, so Ln can rely
    // on both.
    this.binding = (SortTypesDialogBinding) ViewDataBinding.j0(inflater, R.layout.dialog_sort_types, container, false, null);
    this.binding.setViewModel(sortViewModel);
    return binding.I;
  }

  @Override
  public final void Ln(View view, Bundle savedInstanceState) {
    // Fields marked @BindView stay null until this bind, so it must come before the rules below.
    // Every rule only sets GONE, except the default option, which is also set VISIBLE, so no rule
    // restores a row that an earlier one hid.
    ButterKnife.bind(this, view);

    // If is not shared folder then hide sort by creator and total reactions
    if (!sortViewModel.getCurrentFolder().isShared()) {
      mSortByTotalReactions.setVisibility(View.GONE);
      mSortByCreator.setVisibility(View.GONE);
    }

    // Trash, Recents and Favorites override shared item rules and hide some sort types.
    if (sortViewModel.getCurrentFolder().isRecent() || sortViewModel.getCurrentFolder().isFavorite() || sortViewModel.getCurrentFolder().isTrash()) {
      // A Recents folder, for example, loses creator, owner reaction, total reactions and item
      // type here, and later the taken-date row and the default option too.
      mSortByCreator.setVisibility(View.GONE);
      mSortByOwnerReaction.setVisibility(View.GONE);
      mSortByTotalReactions.setVisibility(View.GONE);
      mSortByItemType.setVisibility(View.GONE);
    } else {
      // Only folders that are none of recent, favorite or trash reach this branch. My Stuff,
      // shared and restricted folders all drop creator and total reactions.
      if (sortRules.isMyStuff(sortViewModel.getCurrentFolder())) {
          mSortByTotalReactions.setVisibility(View.GONE);
          mSortByCreator.setVisibility(View.GONE);

      } else if (sortRules.isSharedFolder(sortViewModel.getCurrentFolder()) || sortViewModel.getCurrentFolder().isRestrictedFor(sortRules)) {
        mSortByCreator.setVisibility(View.GONE);
        mSortByTotalReactions.setVisibility(View.GONE);
      }
    }

    // Pinned folders hide sort by creator and total reactions
    if (sortRules.isPinnedFolder(sortViewModel.getCurrentFolder())) {
      mSortByCreator.setVisibility(View.GONE);
      mSortByTotalReactions.setVisibility(View.GONE);
    }

    // System folders can't be sorted by item type
    if (sortViewModel.getCurrentFolder().isSystemFolder()) {
      mSortByItemType.setVisibility(View.GONE);
    }

    // 'Taken Date' only displays for user albums.
    Folder currentFolder = sortViewModel.getCurrentFolder();
    // The flag is true only when the folder is none of system, trash, recent or favorite. A plain
    // user album keeps the taken-date row, and any of those four kinds hides it.
    boolean isSystemFolderNotIncludingRecentsOrFavorites =
            !(currentFolder.isSystemFolder() || currentFolder.isTrash() || currentFolder.isRecent() || currentFolder.isFavorite());
    if (!isSystemFolderNotIncludingRecentsOrFavorites) {
      mDatePictureTakenRelativeLayout.setVisibility(View.GONE);
    }

    // Hide manual sort option for folders that don't support it
    if (!sortViewModel.getCurrentFolder().supportsManualSort(sortRules)) {
      mSortManually.setVisibility(View.GONE);
    }

    if (sortRules.isMyStuff(sortViewModel.getCurrentFolder()) || sortViewModel.getCurrentFolder().isSystemFolder() || sortViewModel.getCurrentFolder().isTrash() || sortViewModel.getCurrentFolder().isRecent() || sortViewModel.getCurrentFolder().isFavorite()) {
      // Default is hidden for My Stuff and for system, trash, recent and favorite folders, and
      // shown for every other folder.
      mSortByDefault.setVisibility(View.GONE);
    } else {
      mSortByDefault.setVisibility(View.VISIBLE);
    }

    // The cancel label from jn is lower-cased with the device's default locale, so the casing
    // follows that locale's rules.
    mCancelButton.setText(jn(R.string.label_cancel).toLowerCase(Locale.getDefault()));

    // Of the three callbacks only a acts; b and c are empty.
    binding.sortTabs.a(new com.google.android.material.tabs.TabLayout.d_2() {
      @Override
      public final void a(TabLayout.g_2 tab) {
        // User sort in mine or folder
        if (tab.e == 0) {
          // Tab position 0 sets ownerFilter to "user" and position 1 sets "folder". Any other
          // position keeps the previous filter, though resetEvent is still fired.
          sortViewModel.ownerFilter = "user";
        } else if (tab.e == 1) {
          sortViewModel.ownerFilter = "folder";
        }

        // The resetEvent observer registered below ignores this null value and calls applySort
        // with the current tab position.
        sortViewModel.resetEvent.k(null);
      }

      @Override
      public final void b(TabLayout.g_2 tab) {
      }

      @Override
      public final void c(TabLayout.g_2 tab) {
      }
    });

    // resetEvent and sortOptionsChanged both ignore their payload and only rebuild the selection
    // through applySort.
    sortViewModel.resetEvent.e(ln(), changed -> applySort());

    // A folder change enables or disables rows rather than hiding them. It reuses the four-kind
    // test from the taken-date rule and supportsManualSort for the manual option, and leaves the
    // visibility set in Ln as it was.
    sortViewModel.folderChanged.e(ln(), changed -> {
      Folder folder = sortViewModel.getCurrentFolder();
      boolean isUserAlbum =
              !(folder.isSystemFolder() || folder.isTrash() || folder.isRecent() || folder.isFavorite());
      boolean supportsManualSort = folder.supportsManualSort(sortRules);

      mDatePictureTakenRelativeLayout.setEnabled(isUserAlbum);
      mSortManually.setEnabled(supportsManualSort);
    });

    sortViewModel.sortOptionsChanged.e(ln(), folderSortDetail -> applySort());
  }

  @OnClick(R.id.sort_dialog_cancel_button)
  public void dismissDialog() {
    // The cancel is tracked before do__2(false, false) runs; no sort option is recorded.
    analytics.trackEvent("sort_cancel");
    do__2(false, false);
  }

  @OnClick(R.id.dialog_sort_types_date_picture_taken_relative_layout)
  public void onDatePictureTakenClick() {
    // Each direction row follows this pattern: flip the toggle, map checked to "asc" and unchecked
    // to "desc", record it with the selected tab position, then applySort. For example, an
    // unchecked taken-date toggle becomes checked and records date_picture_taken with "asc".
    mDatePictureTakenTextView.setChecked(!mDatePictureTakenTextView.isChecked());
    if (mDatePictureTakenTextView.isChecked()) {
      sortViewModel.applySortOption("date_picture_taken", binding.sortTabs.getSelectedTabPosition(), "asc");
    } else {
      sortViewModel.applySortOption("date_picture_taken", binding.sortTabs.getSelectedTabPosition(), "desc");
    }
    // The content description is copied from the toggle's text after the flip, so it matches the
    // new state.
    mDatePictureTakenTextView.setContentDescription(mDatePictureTakenTextView.getText().toString());
    applySort();
  }

  @OnClick(R.id.dialog_sort_types_manual)
  public void sortManually() {
    // Manual and default record an empty order string with the tab position.
    sortViewModel.applySortOption("manual", binding.sortTabs.getSelectedTabPosition(), "");
    applySort();
  }

  @OnClick(R.id.dialog_sort_types_default)
  public void onDefaultOptionClick() {
    sortViewModel.applySortOption("default", binding.sortTabs.getSelectedTabPosition(), "");
    applySort();
  }

  @OnClick(R.id.dialog_sort_types_date_added_relative_layout)
  public void onDateAddedClick() {
    mDateAddedOrderTextView.setChecked(!mDateAddedOrderTextView.isChecked());
    if (mDateAddedOrderTextView.isChecked()) {
      sortViewModel.applySortOption("created_at", binding.sortTabs.getSelectedTabPosition(), "asc");
    } else {
      sortViewModel.applySortOption("created_at", binding.sortTabs.getSelectedTabPosition(), "desc");
    }
    mDateAddedOrderTextView.setContentDescription(mDateAddedOrderTextView.getText().toString());
    applySort();
  }

  @OnClick(R.id.dialog_sort_types_date_updated_relative_layout)
  public void onDateUpdatedClick() {
    mDateUpdatedOrderTextView.setChecked(!mDateUpdatedOrderTextView.isChecked());
    if (mDateUpdatedOrderTextView.isChecked()) {
      sortViewModel.applySortOption("updated_at", binding.sortTabs.getSelectedTabPosition(), "asc");
    } else {
      sortViewModel.applySortOption("updated_at", binding.sortTabs.getSelectedTabPosition(), "desc");
    }
    mDateUpdatedOrderTextView.setContentDescription(mDateUpdatedOrderTextView.getText().toString());
    applySort();
  }

  @OnClick(R.id.dialog_sort_types_title_relative_layout)
  public void onTitleClick() {
    mTitleOrderTextView.setChecked(!mTitleOrderTextView.isChecked());
    if (mTitleOrderTextView.isChecked()) {
      sortViewModel.applySortOption("title_name", binding.sortTabs.getSelectedTabPosition(), "asc");
    } else {
      sortViewModel.applySortOption("title_name", binding.sortTabs.getSelectedTabPosition(), "desc");
    }
    mTitleOrderTextView.setContentDescription(mTitleOrderTextView.getText().toString());
    applySort();
  }

  @OnClick(R.id.dialog_sort_types_creator)
  public void sortByCreator() {
    mCreatorDirection.setChecked(!mCreatorDirection.isChecked());
    if (mCreatorDirection.isChecked()) {
      sortViewModel.applySortOption("creator_label", binding.sortTabs.getSelectedTabPosition(), "asc");
    } else {
      sortViewModel.applySortOption("creator_label", binding.sortTabs.getSelectedTabPosition(), "desc");
    }
    mCreatorDirection.setContentDescription(mCreatorDirection.getText().toString());
    applySort();
  }

  @OnClick(R.id.dialog_sort_types_owner_reaction)
  public void sortByOwnerReaction() {
    mOwnerReactionDirection.setChecked(!mOwnerReactionDirection.isChecked());
    if (mOwnerReactionDirection.isChecked()) {
      sortViewModel.applySortOption("my_reaction", binding.sortTabs.getSelectedTabPosition(), "asc");
    } else {
      sortViewModel.applySortOption("my_reaction", binding.sortTabs.getSelectedTabPosition(), "desc");
    }
    mOwnerReactionDirection.setContentDescription(mOwnerReactionDirection.getText().toString());
    applySort();
  }

  @OnClick(R.id.dialog_sort_types_total_reaction_count)
  public void sortByTotalReactions() {
    mTotalReactionsDirection.setChecked(!mTotalReactionsDirection.isChecked());
    // Here the mapping is the reverse of the other rows: unchecked records "asc" and checked
    // records "desc".
    if (!mTotalReactionsDirection.isChecked()) {
      sortViewModel.applySortOption("reaction_count", binding.sortTabs.getSelectedTabPosition(), "asc");
    } else {
      sortViewModel.applySortOption("reaction_count", binding.sortTabs.getSelectedTabPosition(), "desc");
    }
    mTotalReactionsDirection.setContentDescription(mTotalReactionsDirection.getText().toString());
    applySort();
  }

  @OnClick(R.id.dialog_sort_types_item_type)
  public void sortByItemType() {
    mSortByItemTypeDirection.setChecked(!mSortByItemTypeDirection.isChecked());
    if (mSortByItemTypeDirection.isChecked()) {
      sortViewModel.applySortOption("item_type", binding.sortTabs.getSelectedTabPosition(), "asc");
    } else {
      sortViewModel.applySortOption("item_type", binding.sortTabs.getSelectedTabPosition(), "desc");
    }
    mSortByItemTypeDirection.setContentDescription(mSortByItemTypeDirection.getText().toString());
    applySort();
  }

  /**
   * Receives sort type, order and scope. yn requires U or bn() to implement it.
   */
  public interface OnSortByListener {
    void onSortOptionSelected(String sortType, String sortOrder, String scope);
  }

}
