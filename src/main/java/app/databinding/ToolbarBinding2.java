/*
 * Concrete toolbar binding with nothing to bind: invalidateAll sets a flag and requests a rebind,
 * hasPendingBindings reports that flag, and executeBindings only clears it.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding2 extends ToolbarBinding {

  /**
   * Starts at 0 and the constructor never calls invalidateAll, so hasPendingBindings is false
   * until invalidateAll runs.
   */
  public long dirtyFlags;

  public ToolbarBinding2(Object bindingComponent, View root, MaterialToolbar toolbar) {
    super(bindingComponent, root, toolbar);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }
}
