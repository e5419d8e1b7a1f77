/*
 * Data binding over a single FrameLayout container with no variables. invalidateAll sets the dirty
 * flag and requests a rebind, hasPendingBindings reports whether the flag is nonzero, and
 * executeBindings only clears it, since there is nothing to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class ContainerFrameBinding extends BaseFrameBinding {

  public long mDirtyFlags;

  public ContainerFrameBinding(Object dataBindingComponent, View androidView, FrameLayout container) {
    super(dataBindingComponent, androidView, container);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
