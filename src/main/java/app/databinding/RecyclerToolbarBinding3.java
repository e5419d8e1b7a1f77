/*
 * Abstract data-binding class for the quick-save screen layout. It holds the layout's root
 * ConstraintLayout, a toolbar and a RecyclerView, plus one FolderView binding variable set through
 * setListModel. inflate is the only factory here and always produces a detached view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import folderview2.FolderView;

public abstract class RecyclerToolbarBinding3 extends ViewDataBinding {
  /**
   * Set in the static block, so NONE is not a compile-time constant and is not inlined into
   * callers.
   */
  public static final int NONE;

  public FolderView listModel;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    NONE = 0;
  }

  public RecyclerToolbarBinding3(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, RecyclerView recyclerView, MaterialToolbar toolbar) {
    super(0, _root, _bindingComponent);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setListModel(FolderView listModel);

    /** Inflates fragment_quick_save_screen, the layout this binding belongs to. */
    @NonNull
    public static RecyclerToolbarBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the inflater drops the layout root's XML
        // layout parameters and does not attach the view, so the caller must add getRoot() to a
        // container itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_quick_save_screen, null, false);
    }
}
