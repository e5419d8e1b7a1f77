/*
 * Concrete binding for the roll-created screen: it shows the new roll's title, an animation unless
 * the view model asks for the updated variant, and the first warning error with a link to more
 * when there are several. setViewModel marks a dirty bit and schedules a rebind; executeBindings
 * derives texts and visibilities from the view model, installs three click relays only on a full
 * pass, then writes the views. Clicks come back through onClick by source id and become view model
 * events: toggle all errors, share the roll address, or close.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.rolls.RollCreateSuccessViewModel;
import com.tallatia.tallatia.app.presentation.features.rolls.ui.RollCreateDialogDraweeView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.presentation.contracts.ErrorUtils;
import api.errors.ErrorItem;
import callback.ClickListener;
import util.AppUtils;

public final class RollCreateSuccessFragmentBinding extends RollCreateSuccessBinding implements ClickListener.Listener {

  /**
   * Ids without binding expressions, placed by mapBindings into slots 7 to 14; the slot count of
   * 15 passed there covers slot 14.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fragment_roll_created_title, 7);
    sViewsWithIds.put(R.id.fragment_roll_created_divider_view, 8);
    sViewsWithIds.put(R.id.fragment_roll_created_animation_layout, 9);
    sViewsWithIds.put(R.id.fragment_roll_created_roll_image_layout, 10);
    sViewsWithIds.put(R.id.fragment_roll_created_imageView, 11);
    sViewsWithIds.put(R.id.fragment_roll_created_message_textView, 12);
    sViewsWithIds.put(R.id.fragment_roll_created_extra_errors_scroll_view_layout, 13);
    sViewsWithIds.put(R.id.fragment_roll_created_extra_errors_layout, 14);
  }

  public final ClickListener clickListener2;

  public final ClickListener clickListener3;

  public final ClickListener clickListener1;

  /**
   * Bits: 0x1 view model changed, 0x2 full pass from invalidateAll, read and cleared inside
   * synchronized(this); higher bits are ORed only into the local copy in executeBindings.
   */
  public long dirtyFlags = -1L;

  public RollCreateSuccessFragmentBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private RollCreateSuccessFragmentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root,
          (ConstraintLayout) bindings[9],
          (AppCompatTextView) bindings[4],
          (AppCompatTextView) bindings[3],
          (LinearLayout) bindings[14],
          (ConstraintLayout) bindings[13],
          (RollCreateDialogDraweeView) bindings[11],
          (LottieAnimationView) bindings[1],
          (AppCompatTextView) bindings[12],
          (AppCompatButton) bindings[6],
          (AppCompatButton) bindings[5],
          (ConstraintLayout) bindings[10],
          (AppCompatTextView) bindings[2]);
    // Views mapped by id that this binding does not use
    View dividerView = (View) bindings[8];
    AppCompatTextView titleView = (AppCompatTextView) bindings[7];
    // Clearing the tags that mapBindings used to find these views hands them to this binding; the
    // root is then tagged with the binding.
    this.moreErrorsText.setTag(null);
    this.errorText.setTag(null);
    this.animationView.setTag(null);
    this.dismissButton.setTag(null);
    this.primaryButton.setTag(null);
    this.rollNameText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.clickListener2 = new ClickListener(this, 2);
    this.clickListener3 = new ClickListener(this, 3);
    this.clickListener1 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only 0x2 is set; the 0x3 masks in executeBindings include it, so a full pass also redraws
      // from the current view model.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means work is pending; there is no included binding to check.
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  public final void setViewModel(RollCreateSuccessViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Marks bit 0x1 and notifies property 56; the 0x3 masks then recompute every derived value.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(56);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    RollCreateSuccessViewModel viewModel = this.mViewModel;

    String viewModelFirstErrorDescription = null;
    String viewModelRollTitle = null;
    int errorVisibility = 0;
    int moreErrorsVisibility = 0;
    int animationVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0L) {
      boolean viewModelHasErrors = false;
      boolean viewModelHasMultipleErrors = false;
      boolean viewModelUseUpdated = false;
      Wrap viewModelRoll = null;
      if (viewModel != null) {
        viewModelHasErrors = viewModel.hasItems();
        viewModelHasMultipleErrors = viewModel.hasMultipleItems();
        // hasItems gates the lookup: only when it is true is the first entry of the roll's warning
        // error list described; otherwise the text is the empty string, not null.
        viewModelFirstErrorDescription = viewModel.hasItems()
            ? ErrorUtils.describeError((ErrorItem) viewModel.roll.getWarningInfo().getErrorList().get(0)) : "";
        viewModelRoll = viewModel.roll;
        viewModelUseUpdated = viewModel.useUpdated;
      }
      if ((dirtyFlags & 0x3L) != 0L) {
        dirtyFlags |= viewModelHasErrors ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 0x3L) != 0L) {
        dirtyFlags |= viewModelHasMultipleErrors ? 0x8L : 0x4L;
      }
      if ((dirtyFlags & 0x3L) != 0L) {
        dirtyFlags |= viewModelUseUpdated ? 0x20L : 0x10L;
      }
      // Example: hasItems true, hasMultipleItems false and useUpdated true give errorText VISIBLE,
      // moreErrorsText GONE and the animation GONE; a null view model gives GONE for both error
      // views and VISIBLE for the animation.
      errorVisibility = viewModelHasErrors ? View.VISIBLE : View.GONE;
      moreErrorsVisibility = viewModelHasMultipleErrors ? View.VISIBLE : View.GONE;
      animationVisibility = viewModelUseUpdated ? View.GONE : View.VISIBLE;
      if (viewModelRoll != null) {
        viewModelRollTitle = viewModelRoll.getTitle();
      }
    }
    // Listeners go on only on a full pass; their targets read mViewModel at click time, so
    // swapping the view model later needs no rewiring.
    if ((dirtyFlags & 0x2L) != 0L) {
      this.moreErrorsText.setOnClickListener(this.clickListener1);
      this.dismissButton.setOnClickListener(this.clickListener3);
      this.primaryButton.setOnClickListener(this.clickListener2);
    }
    if ((dirtyFlags & 0x3L) != 0L) {
      this.moreErrorsText.setVisibility(moreErrorsVisibility);
      TextViewBindingAdapter.setText(this.errorText, viewModelFirstErrorDescription);
      this.errorText.setVisibility(errorVisibility);
      this.animationView.setVisibility(animationVisibility);
      TextViewBindingAdapter.setText(this.rollNameText, viewModelRollTitle);
    }
  }

  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    switch(sourceId) {
      case 1: {
        RollCreateSuccessViewModel viewModel = mViewModel;
        if (viewModel != null) {
          // Flips the stored flag and posts the new value, so repeated taps post true, false, true
          // in turn.
          boolean showAllErrors = viewModel.showAllErrors = !viewModel.showAllErrors;
          viewModel.showAllErrorsEvent.setValue(showAllErrors);
        }
        break;
      }
      case 2: {
        RollCreateSuccessViewModel viewModel = mViewModel;
        if (viewModel != null) {
          Wrap roll = viewModel.roll;
          // Without a share URL, build one from the roll's path segment and title
          String shareUrl = AppUtils.isEmpty(roll.getUrl())
              ? "https://rolls.app.example/view/".replace("/view", "") + roll.getRollId() + "/" + roll.getTitle()
              : roll.getUrl();
          // The roll's own URL is posted whenever AppUtils.isEmpty finds one; observers of
          // shareUrlEvent receive either form.
          viewModel.shareUrlEvent.setValue(shareUrl);
        }
        break;
      }
      case 3: {
        RollCreateSuccessViewModel viewModel = mViewModel;
        if (viewModel != null) {
          // Closing carries no payload; observers react to the event alone.
          viewModel.closeEvent.setValue(null);
        }
        break;
      }
    }
  }
}
