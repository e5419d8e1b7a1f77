/*
 * Locates every view of the note editor into a 51-slot array and hands them to the base class. It
 * then keeps the comment group, like icon and reaction view in line with the view model, with the
 * note's folder able to override two of them. Setters mark dirty bits and request a rebind, and
 * executeBindings takes and clears the bits before applying the three visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor;
import com.tallatia.tallatia.app.presentation.features.note.NoteTimerTextView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.NoteDraweeView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.google.android.material.appbar.MaterialToolbar;
import app.note.ui.NoteBindingModel;

/**
 * Binds a NoteBindingModel to the note editor. Dirty bit 1 means the view model changed and
 * bit 2 is invalidateAll. Only three views get bound values; the rest are merely located.
 */
public final class NoteEditorBinding2 extends NoteEditorBinding {
   /**
    * Maps view ids to slots 4 through 50; slots 0 to 3 hold the root and the three bound views,
    * which the constructor untags instead.
    */
   public static final SparseIntArray ID_TO_INDEX;
   /**
    * All bits are set at first; the constructor's invalidateAll replaces them with 2.
    */
   public long dirtyFlags = -1L;

   static {
      SparseIntArray pair = new SparseIntArray();
      ID_TO_INDEX = pair;
      pair.put(R.id.toolbar, 4);
      ID_TO_INDEX.put(R.id.note_item_icon, 5);
      ID_TO_INDEX.put(R.id.note_item_preview_type_image_view, 6);
      ID_TO_INDEX.put(R.id.note_item_avatar_image_view, 7);
      ID_TO_INDEX.put(R.id.note_item_preview_header, 8);
      ID_TO_INDEX.put(R.id.note_item_preview_header_spinner, 9);
      ID_TO_INDEX.put(R.id.note_item_preview_header_text_view, 10);
      ID_TO_INDEX.put(R.id.note_item_upload_image_icon, 11);
      ID_TO_INDEX.put(R.id.note_item_preview_popup_menu, 12);
      ID_TO_INDEX.put(R.id.note_activity_scroll_view_layout, 13);
      ID_TO_INDEX.put(R.id.note_item_editor_title_edit_text, 14);
      ID_TO_INDEX.put(R.id.note_item_editor_description_edit_text, 15);
      ID_TO_INDEX.put(R.id.note_item_editor_image_view, 16);
      ID_TO_INDEX.put(R.id.note_toolbar_options_layout, 17);
      ID_TO_INDEX.put(R.id.action_bold_layout, 18);
      ID_TO_INDEX.put(R.id.action_bold, 19);
      ID_TO_INDEX.put(R.id.action_italic_layout, 20);
      ID_TO_INDEX.put(R.id.action_italic, 21);
      ID_TO_INDEX.put(R.id.action_underline_layout, 22);
      ID_TO_INDEX.put(R.id.action_underline, 23);
      ID_TO_INDEX.put(R.id.action_strikethrough_layout, 24);
      ID_TO_INDEX.put(R.id.action_strikethrough, 25);
      ID_TO_INDEX.put(R.id.action_text_color_layout, 26);
      ID_TO_INDEX.put(R.id.action_text_color, 27);
      ID_TO_INDEX.put(R.id.action_insert_link_layout, 28);
      ID_TO_INDEX.put(R.id.action_insert_link, 29);
      ID_TO_INDEX.put(R.id.action_unordered_list_layout, 30);
      ID_TO_INDEX.put(R.id.action_unordered_list, 31);
      ID_TO_INDEX.put(R.id.action_ordered_list_layout, 32);
      ID_TO_INDEX.put(R.id.action_ordered_list, 33);
      ID_TO_INDEX.put(R.id.action_outdent_layout, 34);
      ID_TO_INDEX.put(R.id.action_outdent, 35);
      ID_TO_INDEX.put(R.id.action_indent_layout, 36);
      ID_TO_INDEX.put(R.id.action_indent, 37);
      ID_TO_INDEX.put(R.id.action_undo_layout, 38);
      ID_TO_INDEX.put(R.id.action_undo, 39);
      ID_TO_INDEX.put(R.id.action_redo_layout, 40);
      ID_TO_INDEX.put(R.id.action_redo, 41);
      ID_TO_INDEX.put(R.id.note_link_relative_layout, 42);
      ID_TO_INDEX.put(R.id.note_link_text_view, 43);
      ID_TO_INDEX.put(R.id.note_open_link_text_view, 44);
      ID_TO_INDEX.put(R.id.note_edit_text_view, 45);
      ID_TO_INDEX.put(R.id.note_unlink_label_text_view, 46);
      ID_TO_INDEX.put(R.id.scroll_indicator_gradient, 47);
      ID_TO_INDEX.put(R.id.fragment_note_bottom_toolbar_layout, 48);
      ID_TO_INDEX.put(R.id.fragment_note_reactions_layout, 49);
      ID_TO_INDEX.put(R.id.callout_frame_layout, 50);
   }

   public NoteEditorBinding2(@NonNull View view, DataBindingComponent bindingComponent) {
      // 51 is the slot count, one more than the highest index, 50, in ID_TO_INDEX.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 51, null, ID_TO_INDEX));
   }

   private NoteEditorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast index must match both the base class's parameter order and the slot assigned to
      // that view's id in ID_TO_INDEX. Each formatting action, such as bold, italic or undo,
      // passes both its FrameLayout wrapper and its icon.
      super(bindingComponent, root, (ImageView)bindings[19], (FrameLayout)bindings[18], (AppCompatImageView)bindings[37], (AppCompatImageView)bindings[29], (FrameLayout)bindings[28], (ImageView)bindings[21], (FrameLayout)bindings[20], (ImageView)bindings[33], (FrameLayout)bindings[32], (AppCompatImageView)bindings[35], (ImageView)bindings[41], (FrameLayout)bindings[40], (AppCompatImageView)bindings[25], (FrameLayout)bindings[24], (FrameLayout)bindings[26], (ImageView)bindings[23], (FrameLayout)bindings[22], (ImageView)bindings[39], (FrameLayout)bindings[38], (ImageView)bindings[31], (FrameLayout)bindings[30], (ConstraintLayout)bindings[48], (CommentViewGroup)bindings[2], (AppCompatImageView)bindings[3], (ReactionImageView)bindings[1], (ReactionsLayout)bindings[49], (ScrollView)bindings[13], (AppCompatTextView)bindings[45], (ImageDraweeView)bindings[7], (NoteRichTextEditor)bindings[15], (NoteDraweeView)bindings[16], (TallatiaFontEditText)bindings[14], (ConstraintLayout)bindings[8], (AppCompatImageView)bindings[9], (NoteTimerTextView)bindings[10], (AppCompatImageView)bindings[12], (AppCompatImageView)bindings[6], (AppCompatImageView)bindings[11], (RelativeLayout)bindings[42], (AppCompatTextView)bindings[43], (AppCompatTextView)bindings[44], (HorizontalScrollView)bindings[17], (AppCompatTextView)bindings[46], (View)bindings[47], (MaterialToolbar)bindings[4]);
      // Only the bound views and the root have their locating tags cleared; views found by id
      // carry none.
      this.commentGroup.setTag(null);
      this.likeIcon.setTag(null);
      this.reactionView.setTag(null);
      ((RelativeLayout)bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Replaces rather than ORs the bits; bit 2 alone makes the next pass apply all three
         // visibilities.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // No observable fields are bound, so no field change marks anything dirty.
      return false;
   }

   @Override
   public final void setViewModel(NoteBindingModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(51);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         // Clearing under the lock means a setter running during this pass sets fresh bits and
         // schedules another pass.
         this.dirtyFlags = 0L;
      }

      NoteBindingModel viewModel = this.viewModel;
      // Mask 3 covers both the view-model bit and the full-invalidation bit.
      long viewModelDirty = dirty & 3L;
      int commentGroupVisibility;
      int reactionViewVisibility;
      int likeIconVisibility;
      if (viewModelDirty != 0L && viewModel != null) {
         // Items inside the trash hide their comment and reaction views
         Folder2 folder = viewModel.folder;
         // Starts at 8 and is overwritten below unless the folder is in the trash, so one test
         // decides both the comment and the reaction view.
         commentGroupVisibility = 8;
         // Trace: a folder in the trash gives 8 (View.GONE) without calling getReactionVisibility;
         // a null folder, or one outside the trash, uses the getter's value.
         reactionViewVisibility = folder != null && folder.isTrashedOrInAncestor(viewModel.specialFoldersInfo) ? 8 : viewModel.getReactionVisibility();
         Folder2 currentFolder = viewModel.folder;
         if (currentFolder == null || !currentFolder.isTrashedOrInAncestor(viewModel.specialFoldersInfo)) {
            commentGroupVisibility = viewModel.getCommentVisibility();
         }

         // The like icon ignores the trash test and always takes the view model's value.
         likeIconVisibility = viewModel.getLikeVisibility();
      } else {
         // With a null view model all three views become visible (0).
         reactionViewVisibility = 0;
         commentGroupVisibility = 0;
         likeIconVisibility = 0;
      }

      if (viewModelDirty != 0L) {
         // Views are touched only when a bit in mask 3 was set; otherwise their visibility stays
         // as it was.
         this.commentGroup.setVisibility(commentGroupVisibility);
         this.likeIcon.setVisibility(likeIconVisibility);
         this.reactionView.setVisibility(reactionViewVisibility);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }
}
