/*
 * Binding for a comment anchor list item with a progress bar and a message text that binds no
 * variables. onFieldChange ignores every change, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class ListItemCommentAnchorLinkBinding extends ProgressTextBinding {
  /**
   * Filled once when the class loads, mapping the two child view ids to binding slots 1 and 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.list_item_comment_anchor_text_view, 1);
    sViewsWithIds.put(R.id.list_item_comment_anchor_progress_bar, 2);
  }

  public long mDirtyFlags;

  public ListItemCommentAnchorLinkBinding(Object bModComponent, View root,
      ConstraintLayout rootView, ProgressBar progressBar, TallatiaFontTextView messageText) {
    super(bModComponent, root, rootView, progressBar, messageText);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flag is all a rebind does. After an invalidateAll, hasPendingBindings turns
    // true and goes back to false on the next execute.
    synchronized(this) {
        mDirtyFlags = 0;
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
