/*
 * Binds a checklist title input so that it is enabled only when the checklist view model allows
 * editing. Setting the view model or invalidating marks a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and then updates the input.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel;

public final class ChecklistTitleBinding extends ChecklistEditBinding {
  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full invalidate; both lead to the same update.
   */
  public long mDirtyFlags;

  public ChecklistTitleBinding(Object bModComponent, View root, AppCompatEditText input) {
    super(bModComponent, root, input);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ChecklistViewModel viewModel = this.viewModel;
    boolean editAllowed = false;
    // With no view model, editAllowed stays false, so the input is disabled.
    if (((dirtyFlags & 0x3L) != 0) && viewModel != null) {
      editAllowed = viewModel.isEditAllowed();
    }
    if ((dirtyFlags & 0x3L) != 0) {
      input.setEnabled(editAllowed);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so any bits set so far are replaced by 0x2. The update still
      // runs because 0x2 falls inside the 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void setViewModel(ChecklistViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(56);
    requestRebind();
  }

  /** Inflates checklist_title, the layout this binding belongs to. */
  @androidx.annotation.NonNull
  public static ChecklistTitleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.checklist_title, parent, attachToParent);
  }
}
