/*
 * Binds a SuggestionDismissDialog to its inflated layout with Butter Knife. The constructor looks
 * up five check boxes and a title text view by id, stores them in the dialog's fields, and reads
 * the tablet flag from resources. It also wires the confirm and cancel views to the dialog's click
 * handlers through two small listener classes. unbind reverses all of this once: it clears the
 * dialog's view fields and detaches both listeners. The two button views are kept as fields only
 * so unbind can reach them.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class SuggestionDismissDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
   * spent.
   */
  public SuggestionDismissDialog target;

  public View negativeButtonView;

  public View positiveButtonView;

  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here with the
   * quoted field or method name in the error instead of leaving a null field. castView checks the
   * found view against the expected widget class in the same way.
   */
  public SuggestionDismissDialog_ViewBinding(final SuggestionDismissDialog target, View source) {
    this.target = target;

    View view;
    target.reportAsOffensive = Utils.castView(Utils.findRequiredView(source, R.id.dialog_dismiss_report_as_offensive, "field 'reportAsOffensive'"), R.id.dialog_dismiss_report_as_offensive, "field 'reportAsOffensive'", AppCompatCheckBox.class);
    target.blockEntireSite = Utils.castView(Utils.findRequiredView(source, R.id.dialog_dismiss_block_site, "field 'blockEntireSite'"), R.id.dialog_dismiss_block_site, "field 'blockEntireSite'", AppCompatCheckBox.class);
    target.excludeCategory = Utils.castView(Utils.findRequiredView(source, R.id.dialog_dismiss_exclude_trending_category, "field 'excludeCategory'"), R.id.dialog_dismiss_exclude_trending_category, "field 'excludeCategory'", AppCompatCheckBox.class);
    target.excludeFolderContent = Utils.castView(Utils.findRequiredView(source, R.id.dialog_dismiss_exclude_folder_content, "field 'excludeFolderContent'"), R.id.dialog_dismiss_exclude_folder_content, "field 'excludeFolderContent'", AppCompatCheckBox.class);
    target.excludeItemType = Utils.castView(Utils.findRequiredView(source, R.id.dialog_dismiss_exclude_all_items, "field 'excludeItemType'"), R.id.dialog_dismiss_exclude_all_items, "field 'excludeItemType'", AppCompatCheckBox.class);
    target.dialogTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.dialog_dismiss_remove_permanently, "field 'dialogTitleTextView'"), R.id.dialog_dismiss_remove_permanently, "field 'dialogTitleTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_dismiss_suggestion_ok, "method 'onPositiveButtonClick'");
    positiveButtonView = view;
    // The confirm view is looked up without being stored in a dialog field; only its click handler
    // is wired.
    view.setOnClickListener(new PositiveButtonListener(target));
    view = Utils.findRequiredView(source, R.id.dialog_dismiss_suggestions_cancel, "method 'onNegativeButtonClick'");
    negativeButtonView = view;
    view.setOnClickListener(new NegativeButtonListener(target));

    Context context = source.getContext();
    // Comes from a boolean resource, so it follows the device's resource qualifiers and not any
    // view state.
    target.isTablet = context.getResources().getBoolean(R.bool.is_tablet_device);
  }

  @Override
  public final void unbind() {
    SuggestionDismissDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportAsOffensive = null;
    target.blockEntireSite = null;
    target.excludeCategory = null;
    target.excludeFolderContent = null;
    target.excludeItemType = null;
    target.dialogTitleTextView = null;

    // Listeners are removed so the button views no longer hold a reference to the dialog after
    // unbinding.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }

  /**
   * Forwards a cancel click to the dialog; the Butter Knife base class receives the raw click and
   * calls doClick.
   */
  public static final class NegativeButtonListener extends DebouncingOnClickListener {
    public final SuggestionDismissDialog dialog;

    public NegativeButtonListener(SuggestionDismissDialog dialog) {
      super();
      this.dialog = dialog;
    }

    @Override
    public final void doClick(View p0) {
      dialog.onNegativeButtonClick();
    }
  }

  /**
   * Forwards a confirm click to the dialog through the same doClick path as the cancel listener.
   */
  public static final class PositiveButtonListener extends DebouncingOnClickListener {
    public final SuggestionDismissDialog dialog;

    public PositiveButtonListener(SuggestionDismissDialog dialog) {
      super();
      this.dialog = dialog;
    }

    @Override
    public final void doClick(View p0) {
      dialog.onPositiveButtonClick();
    }
  }
}
