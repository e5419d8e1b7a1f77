/*
 * Builds and drives one comment row of the comments list. CommentRowBinding finds the row's views
 * once and pairs them with the layout's data binding. CommentRowViewHolder wires the row's buttons
 * to the presenter when it is made. create inflates list_item_comment, wraps it in a
 * CommentRowBinding and builds the holder. Each click reads the current comment from the row's
 * tag. setItem stores a CommentItemModel and passes it to the data binding, and
 * executePendingBindings then applies it. The remaining methods each change one part of the row's
 * look: deleted text, content, indent, actions, or the disabled state during another comment's
 * edit.
 */
package viewholders

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.avatar.PopupWindowListener
import app.databinding.CommentItemBinding4
import app.ui.listeners.CommentFolderPair
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsContract
import com.tallatia.tallatia.app.presentation.features.comments.ui.MultiLineEllipsizedTextView
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView
import ui.contracts.PickerView

/** Views of a comment row (list_item_comment), named as CommentsPresenter.bindCommentRow uses them. */
class CommentRowBinding(@JvmField val root: View) {
    /**
     * requireView casts each found view to the field's type, so a view of another type fails while
     * the binding is built, not later when the row uses it.
     */
    @JvmField val container: ConstraintLayout = root.requireView(R.id.list_item_comment_bubble_container_layout)
    @JvmField val textLayout: ConstraintLayout = root.requireView(R.id.list_item_comment_text_layout)
    @JvmField val highlightView: View = root.requireView(R.id.list_item_comment_highlight_view)
    @JvmField val avatar = AvatarBinding(root.requireView(R.id.list_item_comment_commenter_image_drawee_view))
    @JvmField val commentText: MultiLineEllipsizedTextView = root.requireView(R.id.list_item_comment_text_with_handle)
    @JvmField val seeMoreText: TextView = root.requireView(R.id.list_item_comment_see_more_text_view)
    @JvmField val optionsButton: FrameLayout = root.requireView(R.id.list_item_comment_three_dot_menu)
    @JvmField val editContainer: ConstraintLayout = root.requireView(R.id.list_item_comment_update_edit_text_layout)
    @JvmField val editInput: ContactInputEditText = root.requireView(R.id.list_item_comment_update_edit_text)
    @JvmField val cancelEditButton: TextView = root.requireView(R.id.list_item_cancel_text_view)
    @JvmField val saveEditButton: TextView = root.requireView(R.id.list_item_update_text_view)
    @JvmField val editCharCount: TextView = root.requireView(R.id.list_item_comment_edit_char_count)
    @JvmField val timeText: TallatiaTimerTextView = root.requireView(R.id.list_item_comment_time_stamp_text_view)
    @JvmField val replyText: TextView = root.requireView(R.id.list_item_comment_reply_text_view)
    @JvmField val replyLayout: LinearLayout = root.requireView(R.id.list_item_comment_reply_layout)
    @JvmField val repliesCountLayout: LinearLayout = root.requireView(R.id.list_item_replies_count_layout)
    @JvmField val repliesCountText: TextView = root.requireView(R.id.list_item_comment_view_replies)
    @JvmField val repliesProgress: View = root.requireView(R.id.list_item_comment_replies_progress_bar)
    @JvmField val hideRepliesText: TextView = root.requireView(R.id.list_item_comment_hide_replies)
    @JvmField val viewPreviousContainer: LinearLayout = root.requireView(R.id.list_item_comment_view_previous_layout)
    @JvmField val viewPreviousText: TextView = root.requireView(R.id.list_item_comment_view_previous_text_view)
    @JvmField val viewPreviousProgress: View = root.requireView(R.id.list_item_comment_view_previous_progress_bar)
    /**
     * Found by its binding tag, not by an id. This works only because Kotlin runs property
     * initializers in declaration order, so this lookup runs before data is created below.
     */
    @JvmField val reactionsView: ReactionsLayout = root.findViewWithTag("binding_4")
    @JvmField val repliesLine: View = root.requireView(R.id.list_item_comment_replies_line)
    @JvmField val repliesIcon: AppCompatImageView = root.requireView(R.id.list_item_comment_replies_icon)
    @JvmField val previewContainer: FrameLayout = root.requireView(R.id.list_item_comment_preview_container)
    @JvmField val replyIndicator: View = root.requireView(R.id.list_item_comment_reply_indicator)
    @JvmField val editedLabel: TextView = root.requireView(R.id.list_item_comment_edited_label)
    @JvmField val deletedLabel: TextView = root.requireView(R.id.list_item_comment_deleted_label)
    /** The layout's own data binding (the react button's long press, the reactions row); made last, as it clears the binding_N tags. */
    @JvmField val data: CommentItemBinding4 = DataBindingUtil.bind(root, R.layout.list_item_comment)!!

    /**
     * Null until setItem is first called.
     */
    private var item: CommentItemModel? = null

    /**
     * The new comment and folder go to the data binding as a CommentFolderPair. The binding
     * applies them when executePendingBindings runs.
     */
    fun setItem(model: CommentItemModel) {
        item = model
        data.setCommentState(CommentFolderPair(model.comment, model.folder))
        // The binding sets only reactions that are there: a recycled row drops the last comment's.
        if (model.comment.reactions?.reactionTypes.isNullOrEmpty()) reactionsView.removeAllViews()
    }

    /** Applies the row model: the reply action shows only where a reply can be made. */
    fun executePendingBindings() {
        // Before any setItem there is no model, and nothing is applied.
        val model = item ?: return
        // For example, a reply or a deleted comment gets canReply false, and its reply action is
        // removed from the layout.
        replyLayout.visibility = if (model.canReply) View.VISIBLE else View.GONE
        data.executePendingBindings()
    }
}

/**
 * A comment row of the comments list. Its actions go to the presenter; the options button asks
 * the screen for the comment's menu (onOptions).
 */
class CommentRowViewHolder(
    @JvmField val binding: CommentRowBinding,
    private val presenter: CommentsContract,
    @JvmField val popupWindowListener: PopupWindowListener?,
    private val onOptions: (View, Comment) -> Unit,
) : RecyclerView.ViewHolder(binding.root), PickerView.CommentRow {

    /**
     * Read on every click, so the listeners set once in init follow whichever comment a recycled
     * row now shows. While the tag is not a Comment, each click does nothing.
     */
    private val comment: Comment? get() = itemView.tag as? Comment

    init {
        // Each listener hands the row's current comment to the matching presenter call.
        binding.replyText.setOnClickListener { comment?.let { presenter.onReplyClicked(it) } }
        binding.repliesCountText.setOnClickListener { comment?.let { presenter.onShowRepliesClicked(it) } }
        binding.hideRepliesText.setOnClickListener { comment?.let { presenter.onHideRepliesClicked(it) } }
        binding.viewPreviousText.setOnClickListener { comment?.let { presenter.onViewPreviousRepliesClicked(it) } }
        binding.cancelEditButton.setOnClickListener { comment?.let { presenter.onCancelEdit(it) } }
        // Save sends the edit box's text, the comment and the contacts that getValidContacts
        // returns from the edit box.
        binding.saveEditButton.setOnClickListener {
            val current = comment
            if (current != null) {
                presenter.onSaveEdit(binding.editInput.text.toString(), current, binding.editInput.getValidContacts())
            }
        }
        // The options button passes itself as well as the comment to onOptions.
        binding.optionsButton.setOnClickListener { v -> comment?.let { onOptions(v, it) } }
    }

    /** The bubble takes the row's own layout again after the presenter re-applied its constraints. */
    fun bindContainer(container: ConstraintLayout) {
        // Sets the bubble enabled and fully opaque, whatever state the row had before.
        container.isEnabled = true
        container.alpha = 1.0f
    }

    /** A deleted comment or reply shows the deleted text in place of its own. */
    fun showDeleted(isReply: Boolean) {
        // isReply picks which deleted-text string is used.
        val text = binding.root.resources.getString(
            if (isReply) R.string.list_item_deleted_reply_text else R.string.list_item_deleted_comment_text
        )
        // The text goes into both views, but only the deleted label stays visible.
        binding.commentText.text = text
        binding.deletedLabel.text = text
        binding.deletedLabel.visibility = View.VISIBLE
        binding.commentText.visibility = View.GONE
    }

    /** The author's name in bold, then the text (list_item_comment_text); the mentions are what the text names with "@". */
    fun bindContent(authorName: String?, text: String?, mentions: List<String>?) {
        // A null author name becomes empty.
        val name = authorName ?: ""
        // The string resource formats the name and the text together.
        val named = SpannableString(binding.root.resources.getString(R.string.list_item_comment_text, name, text ?: ""))
        // The bold span covers the first name.length characters, so it marks the name only when
        // the resource puts the name first. A four-letter name bolds characters 0 to 4.
        named.setSpan(StyleSpan(Typeface.BOLD), 0, name.length, 0)
        // With no name, the plain text is shown without the resource format or the bold span.
        binding.commentText.text = if (name.isEmpty()) (text ?: "") else named
        binding.commentText.visibility = View.VISIBLE
    }

    /** Top-level comments start at the row's edge. */
    fun resetIndent() {
        // Only the start padding is set to zero; the top, right and bottom padding are kept.
        itemView.setPadding(0, itemView.paddingTop, itemView.paddingRight, itemView.paddingBottom)
        binding.replyIndicator.visibility = View.GONE
    }

    /** No reply action (replies, read-only folders, a row in edit mode). */
    fun hideActions() {
        // Setting GONE also gives up the space the reply action took in the layout.
        binding.replyLayout.visibility = View.GONE
    }

    /** While another comment is edited, this row's controls are disabled. */
    fun dim(root: ViewGroup) {
        // setEnabled on a ViewGroup does not pass down to its children, so each direct child of
        // root is disabled here.
        for (i in 0 until root.childCount) {
            root.getChildAt(i).isEnabled = false
        }
        // The options and reply controls are disabled separately, because they may sit deeper than
        // root's direct children.
        binding.optionsButton.isEnabled = false
        binding.replyLayout.isEnabled = false
    }

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            presenter: CommentsContract,
            popupWindowListener: PopupWindowListener?,
            onOptions: (View, Comment) -> Unit,
        ): CommentRowViewHolder {
            // attachToRoot is false: the parent only supplies the layout params, and the
            // RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_comment, parent, false)
            return CommentRowViewHolder(CommentRowBinding(view), presenter, popupWindowListener, onOptions)
        }
    }
}
