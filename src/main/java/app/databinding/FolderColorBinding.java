/*
 * Concrete data binding for the folder color screen. mapBindings collects the root (slot 0),
 * toolbar (slot 1) and recycler view (slot 2), and the ToolbarRecyclerBinding2 constructor
 * receives the last two. The binding then registers itself on the root and requests a first bind.
 * It binds no variables, so executeBindings only clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FolderColorBinding extends ToolbarRecyclerBinding2 {

  public static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x1.
   */
  public long mDirtyFlags = -1L;

  static {
    viewIds.put(R.id.activity_folder_color_toolbar, 1);
    viewIds.put(R.id.folder_color_recycler_view, 2);
  }

  public FolderColorBinding(@NonNull View rootLayout, DataBindingComponent dcDeprecated) {
    // 3 slots: index 0 for the tagged root plus the two ids in viewIds.
    this(rootLayout, ViewDataBinding.mapBindings(dcDeprecated, rootLayout, 3, null, viewIds), dcDeprecated);
  }

  private FolderColorBinding(View rootLayout, Object[] bindings, DataBindingComponent dcDeprecated) {
    super(rootLayout, (RecyclerView) bindings[2], (MaterialToolbar) bindings[1], dcDeprecated);
    ((RelativeLayout) bindings[0]).setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets it be found again from that
    // view.
    rootLayout.setTag(R.id.dataBinding, this);
    invalidateAll();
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
