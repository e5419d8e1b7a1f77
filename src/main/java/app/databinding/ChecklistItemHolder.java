/*
 * Data binding for a layout with three AppCompatButtons. mapBindings finds them through the
 * id-to-slot table built in the static block, and they are passed to the superclass constructor.
 * With no variables to bind, the dirty flag only records whether a rebind is pending: the
 * constructor calls invalidateAll, which sets it and requests a rebind, and executeBindings clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.tallatia.tallatia.R;

public final class ChecklistItemHolder extends ButtonBarBinding  {
  /**
   * Maps each button's view id to its slot in the array that mapBindings fills; slot 0 holds the
   * root layout, so the array has 4 slots.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.invite_link_button, 1);
    sViewsWithIds.put(R.id.invite_user_button, 2);
    sViewsWithIds.put(R.id.add_team_or_member, 3);
  }

  /**
   * Any nonzero value means a rebind is pending; it is read and written only while holding this
   * object's lock.
   */
  public long mDirtyFlags = -1;
  public ChecklistItemHolder(@NonNull View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ChecklistItemHolder(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
      , (AppCompatButton) bindings[3]
      , (AppCompatButton) bindings[1]
      , (AppCompatButton) bindings[2]
      );
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * No observable fields are registered, so there is never a field change to act on.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object localFieldObj) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // executeBindings() has no bindings to apply, so it only clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
