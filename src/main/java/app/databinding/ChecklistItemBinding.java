package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel;

/**
 * Concrete binding that drives the edit text's clickable and focusable state from the view model's
 * isEditAllowed().
 */
public final class ChecklistItemBinding extends ChecklistBinding3 {
  public long mDirtyFlags;

  public ChecklistItemBinding(Object bindingComponent, View root, AppCompatEditText editText) {
    super(bindingComponent, root, editText);
  }

  /**
   * Marks bit 0x2 dirty to force a full rebind on the next pass, then schedules that pass with
   * requestRebind().
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(ChecklistViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 records a view model change; it is set under the lock so a concurrent executeBindings() either
      // sees it or runs again after requestRebind().
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(56);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are copied and cleared in one locked step so a change made during the rebind is kept
    // for the next pass and not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChecklistViewModel viewModel = this.viewModel;
    boolean viewModelIsEditAllowed = false;

    // Mask 0x3 covers both the view model bit 0x1 and the full-rebind bit 0x2, so either one
    // triggers the update.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null view model the flag stays false, so the edit text becomes neither clickable
        // nor focusable.
        if (viewModel != null) {
          // read viewModel.isEditAllowed()
          viewModelIsEditAllowed = viewModel.isEditAllowed();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.editText.setClickable(viewModelIsEditAllowed);
      this.editText.setFocusable(viewModelIsEditAllowed);
    }
  }

  /** Inflates checklist_description, the layout this binding belongs to. */
  @androidx.annotation.NonNull
  public static ChecklistItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.checklist_description, parent, attachToParent);
  }
}
