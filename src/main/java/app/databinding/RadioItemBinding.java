/*
 * Binds one radio button to a DomainEntry and a ContactPickerView. Both setters store their value
 * and mark a dirty bit. executeBindings copies the label and checked state from the selection when
 * the selection bit or the invalidateAll bit is set, and it attaches the single click listener. A
 * click calls showContact on the choice with the current selection.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import contacts.ContactPickerView;
import app.domains.settings.DomainEntry;

import com.tallatia.tallatia.R;

public final class RadioItemBinding extends RadioChoiceBaseBinding implements ClickListener.ClickHandler {
  public final ClickListener mCallback5;

  /**
   * mapBindings is asked for one slot, and slot 0 is the radio button. Its tag is cleared and the
   * root is tagged with this binding before invalidateAll schedules the first pass.
   */
  public RadioItemBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    super(bindingComponent, root
      , (RadioButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
      );
    this.radioButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    mCallback5 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 drops pending bits. That is harmless, because 0x4 is inside the selection
        // mask 0x6 and still refreshes the label and checked state.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }


  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
        default:
            return false;
    }
  }
  @Override
  public final void setSelection(DomainEntry selection) {
      this.selectionModel = selection;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(17);
      requestRebind();
  }
  /**
   * Flag 0x1 is in no mask used by executeBindings(), so a new choice never changes the view. It is only read
   * when the button is clicked.
   */
  @Override
  public final void setChoice(ContactPickerView choice) {
      this.choiceModel = choice;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(42);
      requestRebind();
  }

  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    // sourceId is ignored, since only one ClickListener exists. A null choice drops the click, but
    // a null selection is still passed to showContact.
    ContactPickerView choice = choiceModel;
    DomainEntry selection = selectionModel;
    if (choice != null) {
        choice.showContact(selection);
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    DomainEntry selection = selectionModel;
    // 0x6 selects the selection bit 0x2 and the invalidateAll bit 0x4. Example: setSelection(null)
    // sets 0x2, so the button is unchecked and its text cleared; a selection whose isDefault() is
    // true checks it and shows getDomain().
    long selectionFlags = 0x6L & dirtyFlags;
    String selectionLabel;
    boolean selectionSelected;

    if (selectionFlags != 0L && selection != null) {
        selectionLabel = selection.getDomain();
        selectionSelected = selection.isDefault();
    } else {
        selectionLabel = null;
        selectionSelected = false;
    }
    if (selectionFlags != 0L) {
        CompoundButtonBindingAdapter.setChecked(this.radioButton, selectionSelected);
        TextViewBindingAdapter.setText(this.radioButton, selectionLabel);
    }
    // The listener is attached once, on the refresh after invalidateAll().
    if ((dirtyFlags & 0x4L) != 0L) {
        this.radioButton.setOnClickListener(mCallback5);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  // dirty flag
  public long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): choice
      flag 1 (0x2L): selection
      flag 2 (0x4L): null
    flag mapping end*/
}
