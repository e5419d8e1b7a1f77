/*
 * Concrete data binding for the comments screen. Its constructor collects the inflated layout's
 * views into an array of slots, passes them to the UserSearchBinding3 constructor, registers
 * itself on the root and schedules a first bind. Its one binding step, run by executeBindings
 * after invalidateAll, anchors the user search field's drop-down to the comment edit text layout.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags, and each reads or
 * writes it inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup;
import com.google.android.material.appbar.MaterialToolbar;

public final class CommentsFragmentBinding extends UserSearchBinding3 {

  /**
   * Maps each layout id to its index in the array that mapBindings fills. These take indexes 3 to
   * 17, while 0 to 2 hold the tagged root, the constraint layout (1) and the search view group
   * (2).
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * -1 sets every bit, so hasPendingBindings is true from the start until the constructor's
   * invalidateAll narrows the flags to 0x1.
   */
  public long mDirtyFlags = -1L;

  static {
    viewIds.put(R.id.fragment_comments_use_avatar, 3);
    viewIds.put(R.id.fragment_comments_toolbar, 4);
    viewIds.put(R.id.fragment_comments_info_button, 5);
    viewIds.put(R.id.fragment_comments_progress_bar, 6);
    viewIds.put(R.id.fragment_comments_blank_text_view, 7);
    viewIds.put(R.id.fragment_comments_recycler_view, 8);
    viewIds.put(R.id.fragment_comments_reply_to_user_layout, 9);
    viewIds.put(R.id.fragment_comments_reply_to_user_text_view, 10);
    viewIds.put(R.id.fragment_comments_replying_to_close_button, 11);
    viewIds.put(R.id.fragment_comments_edit_text_layout, 12);
    viewIds.put(R.id.fragment_comments_at_button, 13);
    viewIds.put(R.id.fragment_comments_submit, 14);
    viewIds.put(R.id.fragment_comments_submit_progress_bar, 15);
    viewIds.put(R.id.fragment_comments_character_count, 16);
    viewIds.put(R.id.commenting_disabled_helper_text, 17);
  }

  public CommentsFragmentBinding(@NonNull View rootLayout, DataBindingComponent dcDeprecated) {
    // 18 is the array size: slots 0 to 17 cover the three tagged views and the fifteen ids in
    // viewIds.
    this(dcDeprecated, rootLayout, ViewDataBinding.mapBindings(dcDeprecated, rootLayout, 18, null, viewIds));
  }

  private CommentsFragmentBinding(DataBindingComponent dcDeprecated, View rootLayout, Object[] bindings) {
    // Slot 3 holds the root of an included layout. It is wrapped with ImageDraweeViewBinding.bind
    // when found and passed as null otherwise.
    super(dcDeprecated, rootLayout,
            (AppCompatTextView) bindings[17],
            (AppCompatImageView) bindings[13],
            (AppCompatTextView) bindings[7],
            (AppCompatTextView) bindings[16],
            (AppCompatImageButton) bindings[5],
            (UserSearchViewGroup) bindings[2],
            (ConstraintLayout) bindings[1],
            (ProgressBar) bindings[6],
            (RecyclerView) bindings[8],
            (LinearLayout) bindings[9],
            (LinearLayout) bindings[11],
            (AppCompatImageButton) bindings[14],
            (ProgressBar) bindings[15],
            (MaterialToolbar) bindings[4],
            bindings[3] != null ? ImageDraweeViewBinding.bind((View) bindings[3]) : null);
    // Bound views carry data-binding tags from the inflated layout, and these are cleared once the
    // views are mapped.
    this.searchView.setTag(null);
    this.contentLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding under R.id.dataBinding lets it be looked up again from the root view.
    rootLayout.setTag(R.id.dataBinding, this);
    // Runs last, after every view is assigned, so the scheduled bind sees a complete binding.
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
    // No observable fields are bound here, so no change is ever reported.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is set only by invalidateAll, so the anchor is applied on the first bind and again
    // after each full invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
      this.searchView.getEditText().setDropDownAnchor(R.id.fragment_comments_edit_text_layout);
    }
  }
}
