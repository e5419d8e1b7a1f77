/*
 * Binds a menu screen built around a Compose view and has no variables. Its dirty flag only
 * records that a rebind was requested, and executeBindings() clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.R;

public final class FragmentMenuBinding extends ComposeRootBinding  {

    public FragmentMenuBinding(Object bindingComponent, View root, ComposeView composeView, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, composeView, constraintLayout);
    }
  // variables
  public long mDirtyFlags;

  /**
   * Maps three layout ids to binding slots 1 to 3. Nothing in this class reads the map.
   */
  public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

  static {
    VIEW_INDEX_MAP.put(R.id.menu_tab_compose_view, 1);
    VIEW_INDEX_MAP.put(R.id.menu_frame_layout, 2);
    VIEW_INDEX_MAP.put(R.id.fragment_menu_container_view, 3);
  }

  /**
   * Setting 0x1 makes hasPendingBindings() return true until executeBindings() resets the flags to
   * 0.
   */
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
    // No observable fields are registered, so every change notification is reported as not
    // handled.
    switch (localFieldId) {
      default: {
        return false;
      }
    }
  }

  @Override
  public final void executeBindings() {
    // There is nothing to bind. Clearing the flags is still needed so that hasPendingBindings() stops reporting
    // pending work.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
