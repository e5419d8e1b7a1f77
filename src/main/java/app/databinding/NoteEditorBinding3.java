/*
 * Binds a NoteBindingModel onto a note editor layout where only three views carry expressions: a
 * comment group, a like icon and a reaction view. Their visibilities follow the model and the
 * folder the note sits in. The constructor maps 51 views into an array, hands most of them to
 * NoteEditorBinding, clears the tags of the expression views and schedules a first bind.
 * setViewModel and invalidateAll set dirty bits under the instance lock, and executeBindings
 * snapshots them, derives the three visibilities and writes them together. Bit 1 is the model and
 * bit 2 comes from invalidateAll.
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

import app.note.ui.NoteBindingModel;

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

public final class NoteEditorBinding3 extends NoteEditorBinding {
    /**
     * Slots 4 through 50 are views found by id that carry no expression. Slots 1 to 3 have no
     * entry here, so mapBindings places them by their tags, and slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts with all bits set, so the first executeBindings treats every input as changed.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(com.tallatia.tallatia.R.id.toolbar, 4);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_item_icon, 5);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_item_preview_type_image_view, 6);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_item_avatar_image_view, 7);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_item_preview_header, 8);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_item_preview_header_spinner, 9);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_item_preview_header_text_view, 10);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_item_upload_image_icon, 11);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_item_preview_popup_menu, 12);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_activity_scroll_view_layout, 13);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_item_editor_title_edit_text, 14);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_item_editor_description_edit_text, 15);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_item_editor_image_view, 16);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_toolbar_options_layout, 17);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_bold_layout, 18);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_bold, 19);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_italic_layout, 20);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_italic, 21);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_underline_layout, 22);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_underline, 23);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_strikethrough_layout, 24);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_strikethrough, 25);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_text_color_layout, 26);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_text_color, 27);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_insert_link_layout, 28);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_insert_link, 29);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_unordered_list_layout, 30);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_unordered_list, 31);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_ordered_list_layout, 32);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_ordered_list, 33);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_outdent_layout, 34);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_outdent, 35);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_indent_layout, 36);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_indent, 37);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_undo_layout, 38);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_undo, 39);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_redo_layout, 40);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.action_redo, 41);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_link_relative_layout, 42);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_link_text_view, 43);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_open_link_text_view, 44);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_edit_text_view, 45);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.note_unlink_label_text_view, 46);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.scroll_indicator_gradient, 47);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.fragment_note_bottom_toolbar_layout, 48);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.fragment_note_reactions_layout, 49);
        VIEW_IDS.put(com.tallatia.tallatia.R.id.callout_frame_layout, 50);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checked under the same lock the setters use when marking bits.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Reads and clears in one locked step, so a setViewModel that runs during binding
            // leaves its bit for the next pass.
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        NoteBindingModel specialFolderViewItem = viewModel;
        // Each default is 0, which is View.VISIBLE, so with a null model all three views are
        // shown.
        int commentGroupVisibility = 0;
        int likeIconVisibility = 0;
        int reactionViewVisibility = 0;
        // Mask 3 covers both the model bit and the invalidateAll bit.
        if ((j & 3L) != 0L && specialFolderViewItem != null) {
            Folder2 folder = specialFolderViewItem.folder;
            // Example: if the folder is trashed or has a trashed ancestor, the comment group and
            // the reaction view stay at 8 (View.GONE), while the like icon still takes
            // getLikeVisibility. With a null folder, or one outside the trash, both come from the
            // model's getters.
            commentGroupVisibility = 8;
            reactionViewVisibility = folder != null && folder.isTrashedOrInAncestor(specialFolderViewItem.specialFoldersInfo)
                    ? 8 : specialFolderViewItem.getReactionVisibility();
            Folder2 currentFolder = specialFolderViewItem.folder;
            // The comment visibility starts at GONE and is replaced only when this folder test
            // fails, the inverse form of the reaction test above.
            if (currentFolder == null || !currentFolder.isTrashedOrInAncestor(specialFolderViewItem.specialFoldersInfo)) {
                commentGroupVisibility = specialFolderViewItem.getCommentVisibility();
            }
            likeIconVisibility = specialFolderViewItem.getLikeVisibility();
        }
        // All three views are written from one snapshot, so they never show a mix of old and new
        // model state.
        if ((j & 3L) != 0L) {
            commentGroup.setVisibility(commentGroupVisibility);
            likeIcon.setVisibility(likeIconVisibility);
            reactionView.setVisibility(reactionViewVisibility);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 outright; a pending bit 1 that it overwrites is still inside mask 3,
            // so the model is read on the next pass anyway.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(NoteBindingModel specialFolderViewItem) {
        // Stores the model before marking bit 1, so the pass that sees the flag also reads the new
        // model.
        viewModel = specialFolderViewItem;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies observers of this binding's property id, then schedules a rebind rather than
        // binding at once.
        notifyPropertyChanged(51);
        requestRebind();
    }

    public NoteEditorBinding3(@NonNull View rootView, DataBindingComponent bindingComponent) {
        // 51 slots: the root at 0, three tagged views at 1 to 3 and the 47 VIEW_IDS entries.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 51, null, VIEW_IDS));
    }

    // Receives the views mapped from the root layout.
    private NoteEditorBinding3(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments are positional and must match the parent constructor's parameter order. The
        // indices follow VIEW_IDS; for example, 19 and 18 are the bold action view and its layout.
        super(bindingComponent, rootView,
                (ImageView) bindings[19], (FrameLayout) bindings[18], (AppCompatImageView) bindings[37],
                (AppCompatImageView) bindings[29], (FrameLayout) bindings[28], (ImageView) bindings[21],
                (FrameLayout) bindings[20], (ImageView) bindings[33], (FrameLayout) bindings[32],
                (AppCompatImageView) bindings[35], (ImageView) bindings[41], (FrameLayout) bindings[40],
                (AppCompatImageView) bindings[25], (FrameLayout) bindings[24], (FrameLayout) bindings[26],
                (ImageView) bindings[23], (FrameLayout) bindings[22], (ImageView) bindings[39],
                (FrameLayout) bindings[38], (ImageView) bindings[31], (FrameLayout) bindings[30],
                (ConstraintLayout) bindings[48], (CommentViewGroup) bindings[2], (AppCompatImageView) bindings[3],
                (ReactionImageView) bindings[1], (ReactionsLayout) bindings[49], (ScrollView) bindings[13],
                (AppCompatTextView) bindings[45], (ImageDraweeView) bindings[7], (NoteRichTextEditor) bindings[15],
                (NoteDraweeView) bindings[16], (TallatiaFontEditText) bindings[14], (ConstraintLayout) bindings[8],
                (AppCompatImageView) bindings[9], (NoteTimerTextView) bindings[10], (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[11], (RelativeLayout) bindings[42],
                (AppCompatTextView) bindings[43], (AppCompatTextView) bindings[44], (HorizontalScrollView) bindings[17],
                (AppCompatTextView) bindings[46], (View) bindings[47], (MaterialToolbar) bindings[4]);
        FrameLayout indentLayout = (FrameLayout) bindings[36];
        FrameLayout outdentLayout = (FrameLayout) bindings[34];
        AppCompatImageView textColorIcon = (AppCompatImageView) bindings[27];
        FrameLayout calloutFrameLayout = (FrameLayout) bindings[50];
        RelativeLayout noteItemIcon = (RelativeLayout) bindings[5];
        // Clears the tags of the three expression views and the root before the root is tagged
        // with this binding; invalidateAll then marks a full rebind.
        this.commentGroup.setTag(null);
        this.likeIcon.setTag(null);
        this.reactionView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        rootView.setTag(com.tallatia.tallatia.R.id.dataBinding, this);
        invalidateAll();
    }
}
