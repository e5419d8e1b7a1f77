/*
 * Binds the note viewer/editor layout to typed fields by looking each view up once, at
 * construction, so a binding must be built from an already inflated fragment_dialog_note root. The
 * views fall into a header with its toolbar and buttons, the title, description, image and tags
 * content, a horizontal strip of formatting buttons, a link bar, and a bottom row of reaction,
 * comment and like controls. inflate creates the root and hands it to bind, which wraps it.
 * setModel is the one method that changes views: it switches the three bottom controls by the
 * note's trash state and a NoteBindingModel.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor
import com.tallatia.tallatia.app.presentation.features.note.NoteTimerTextView
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout
import com.tallatia.tallatia.common.customviews.CommentViewGroup
import com.tallatia.tallatia.common.customviews.NoteDraweeView
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText
import app.note.ui.NoteBindingModel

/**
 * View binding of fragment_dialog_note (the note viewer/editor), with the views under the names
 * NoteViewerFragment uses.
 */
class FragmentDialogNoteBinding private constructor(private val rootView: RelativeLayout) : ViewBinding {

    // header and toolbar
    @JvmField val toolbar: MaterialToolbar = rootView.findViewById<MaterialToolbar>(R.id.toolbar)!!
    /**
     * Each property runs its lookup in the constructor, in declaration order. The !! throws a
     * NullPointerException as soon as an id is absent from the layout, and a view of another class
     * fails the typed assignment, so layout edits fail at bind time rather than on first use.
     */
    @JvmField val editToolbar: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.note_edit_toolbar)!!
    @JvmField val headerLayout: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.note_item_preview_header)!!
    @JvmField val headerIcon: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.note_item_preview_header_spinner)!!
    @JvmField val headerText: NoteTimerTextView = rootView.findViewById<NoteTimerTextView>(R.id.note_item_preview_header_text_view)!!
    @JvmField val avatarImage: View = rootView.findViewById<View>(R.id.note_item_avatar_image_view)!!
    @JvmField val uploadImageButton: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.note_item_upload_image_icon)!!
    @JvmField val menuButton: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.note_item_preview_popup_menu)!!
    @JvmField val closeButton: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.note_close_button)!!
    @JvmField val doneButton: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.note_done_button)!!
    @JvmField val tagButton: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.note_tag_button)!!
    @JvmField val formatButton: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.note_format_button)!!

    // content
    @JvmField val scrollView: ScrollView = rootView.findViewById<ScrollView>(R.id.note_activity_scroll_view_layout)!!
    /**
     * The note's editable parts: the title field, the rich-text description, the attached image
     * and the tag line.
     */
    @JvmField val titleEditText: TallatiaFontEditText = rootView.findViewById<TallatiaFontEditText>(R.id.note_item_editor_title_edit_text)!!
    @JvmField val descriptionEditor: NoteRichTextEditor = rootView.findViewById<NoteRichTextEditor>(R.id.note_item_editor_description_edit_text)!!
    @JvmField val noteImage: NoteDraweeView = rootView.findViewById<NoteDraweeView>(R.id.note_item_editor_image_view)!!
    @JvmField val tagsView: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.note_tags_text_view)!!
    /**
     * This is not a separate lookup: contentView is the same object as descriptionEditor, so a
     * change made through either name affects the one view.
     */
    @JvmField val contentView: View = descriptionEditor

    // format toolbar
    @JvmField val formatToolbarScroll: HorizontalScrollView = rootView.findViewById<HorizontalScrollView>(R.id.note_toolbar_options_layout)!!
    /**
     * formatBar refers to the scroll_indicator_gradient view, not to the formatting strip itself,
     * which is formatToolbarScroll.
     */
    @JvmField val formatBar: View = rootView.findViewById<View>(R.id.scroll_indicator_gradient)!!
    /**
     * Most buttons come as a pair of a FrameLayout container and the icon inside it.
     * Strikethrough, text colour, bullets and indent have only the icon bound.
     */
    @JvmField val boldButtonContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.action_bold_layout)!!
    @JvmField val boldButton: ImageView = rootView.findViewById<ImageView>(R.id.action_bold)!!
    @JvmField val italicButtonContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.action_italic_layout)!!
    @JvmField val italicButton: ImageView = rootView.findViewById<ImageView>(R.id.action_italic)!!
    @JvmField val underlineButtonContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.action_underline_layout)!!
    @JvmField val underlineButton: ImageView = rootView.findViewById<ImageView>(R.id.action_underline)!!
    @JvmField val strikethroughButton: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.action_strikethrough)!!
    @JvmField val textColorButton: View = rootView.findViewById<View>(R.id.action_text_color)!!
    @JvmField val linkButtonContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.action_insert_link_layout)!!
    @JvmField val linkButton: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.action_insert_link)!!
    @JvmField val bulletsButton: ImageView = rootView.findViewById<ImageView>(R.id.action_unordered_list)!!
    @JvmField val numbersButtonContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.action_ordered_list_layout)!!
    @JvmField val numbersButton: ImageView = rootView.findViewById<ImageView>(R.id.action_ordered_list)!!
    @JvmField val outdentButtonContainer: View = rootView.findViewById<View>(R.id.action_outdent_layout)!!
    @JvmField val outdentButton: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.action_outdent)!!
    @JvmField val indentButton: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.action_indent)!!
    @JvmField val undoButtonContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.action_undo_layout)!!
    @JvmField val undoButton: ImageView = rootView.findViewById<ImageView>(R.id.action_undo)!!
    @JvmField val redoButtonContainer: FrameLayout = rootView.findViewById<FrameLayout>(R.id.action_redo_layout)!!
    @JvmField val redoButton: ImageView = rootView.findViewById<ImageView>(R.id.action_redo)!!

    // link bar
    @JvmField val linkLayout: RelativeLayout = rootView.findViewById<RelativeLayout>(R.id.note_link_relative_layout)!!
    /**
     * The link bar's text and its four actions: open, edit, copy and unlink.
     */
    @JvmField val linkText: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.note_link_text_view)!!
    @JvmField val openLinkButton: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.note_open_link_text_view)!!
    @JvmField val editLinkButton: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.note_edit_text_view)!!
    @JvmField val copyLinkButton: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.note_copy_link_text_view)!!
    @JvmField val unlinkButton: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.note_unlink_label_text_view)!!

    // bottom actions
    @JvmField val bottomActionsLayout: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.fragment_note_bottom_toolbar_layout)!!
    @JvmField val reactionsView: ReactionsLayout = rootView.findViewById<ReactionsLayout>(R.id.fragment_note_reactions_layout)!!
    /**
     * These three views are found by view tag, not by id, so the layout must carry exactly these
     * tag strings. setModel later switches their visibility.
     */
    @JvmField val emojiButton: ReactionImageView = rootView.findViewWithTag<ReactionImageView>("binding_1")!!
    @JvmField val commentCountView: CommentViewGroup = rootView.findViewWithTag<CommentViewGroup>("binding_2")!!
    @JvmField val likeIcon: AppCompatImageView = rootView.findViewWithTag<AppCompatImageView>("binding_3")!!
    @JvmField val calloutFrame: View = rootView.findViewById<View>(R.id.callout_frame_layout)!!

    /**
     * Overrides the ViewBinding root with the narrower RelativeLayout type, which the cast in bind
     * guarantees.
     */
    override fun getRoot(): RelativeLayout = rootView

    /**
     * Shows the reaction, comment and like controls the note's folder allows: none in the trash,
     * otherwise as the model says.
     */
    fun setModel(model: NoteBindingModel) {
        // Trash wins over the model: for a trashed note all three controls are GONE whatever the
        // model's getters return. Otherwise each control takes the visibility value its getter
        // returns, unchanged.
        val inTrash = model.isInTrash()
        emojiButton.visibility = if (inTrash) View.GONE else model.getReactionVisibility()
        commentCountView.visibility = if (inTrash) View.GONE else model.getCommentVisibility()
        likeIcon.visibility = if (inTrash) View.GONE else model.getLikeVisibility()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDialogNoteBinding {
            // Inflating with attachToRoot false returns the layout's own root, which bind needs as
            // a RelativeLayout; with true, the call would return parent instead. Passing parent
            // still lets the inflater build the root's layout params from it.
            val root = inflater.inflate(R.layout.fragment_dialog_note, parent, false)
            if (attachToParent) {
                // When attachToParent is true but parent is null, nothing is added, and the
                // detached root is still bound and returned.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentDialogNoteBinding = FragmentDialogNoteBinding(root as RelativeLayout)
    }
}
