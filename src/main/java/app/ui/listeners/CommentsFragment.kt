/*
 * Shows the comments of one folder, item or roll in a dialog and acts as the passive view of
 * CommentsPresenter. The presenter owns the rows (items, itemCount, getItemViewType) and binds
 * them, while the fragment inflates views, forwards taps and text, and applies the presenter's
 * show and hide calls. onCreateView binds the views and listeners. onViewCreated then builds a
 * fresh presenter, binds the arguments and passes it through initPresenter, after which a
 * different, kept presenter may be in use. A CommentListUpdater over the presenter's items turns
 * list changes into adapter notifications, and the fragment answers ContactInputEditText's mention
 * callbacks as its ContactSuggestionHost.
 */
package app.ui.listeners

import ui.contracts.CommentReplyHandler
import ui.contracts.MyStuffListener
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.errors.ErrorResponse
import app.callbacks3.UserApi
import app.callbacks7.CommentApi
import app.callbacks7.CommentRepository
import app.callbacks7.CommentServiceImpl
import app.comments.Constants
import app.comments.UserLookupService
import app.comments.listeners.AvatarPopupWindow
import app.comments.threading.CommentListUpdater
import app.contacts3.ContactAdapter
import app.contacts3.ContactItem
import app.contacts3.ContactSuggestionHost
import app.contacts3.NamedUserContact
import app.ui.spans.KnownUserSpan
import android.text.style.ClickableSpan
import app.notice.NoticeType
import com.google.android.material.appbar.MaterialToolbar
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsView
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.ui.contracts.CommentListView
import previews.LinkPreview
import util.AppUtils
import viewholders.CommentRowViewHolder
import viewholders.LoadMoreViewHolder
import viewholders.ReplyInputViewHolder
import viewholders.requireView

/**
 * The comments of one folder, item or roll, shown as a dialog: the comment list with its replies,
 * and the input bar to post a comment or a reply. Comments are edited, deleted, reacted to and
 * mention members from their rows. Arguments: key_parcel_folder, key_parcel_item, key_parcel_wrap
 * (one of item and wrap, or neither for the folder's own comments) and key_comment (the comment
 * to open on, or null).
 */
class CommentsFragment : MvpDialogFragment<CommentsView, CommentsPresenter>(), CommentListView, ContactSuggestionHost,
    CommentReplyHandler, app.reactions.ReactionsPopup.ReactionListener {

    /**
     * The property's own setter would have the same JVM signature as the setPresenter override
     * below, so it is renamed to keep the two from clashing. The property is unset until
     * onViewCreated, which is why the adapter's item count, the layout listener and
     * selectedContacts check isInitialized before reading it.
     */
    @set:JvmName("assignPresenter")
    lateinit var presenter: CommentsPresenter
    /**
     * Assigned in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputField: ContactInputEditText

    /** The menu of a long-pressed comment and the comment actions menu. */
    @JvmField var longPressPopup = PopupWindow()

    /** Height of the comments list, which a row's reactions popup is sized against. */
    fun commentsListHeight(): Int = recyclerView.layoutParams.height

    /** A reaction picked in a comment row's reactions popup: sent for that comment. */
    override fun onReactionSelected(item: Any?, reaction: String) {
        // The item must be the Comment the popup was opened for, because the cast is unchecked
        // against any other type.
        presenter.onReact(item as Comment, reaction)
    }
    /**
     * Dismissed in onDestroyView together with longPressPopup and the mention popup, so that none
     * of them outlives the view.
     */
    @JvmField var actionsPopup = PopupWindow()

    /**
     * These views are bound once in onCreateView through requireView and are only meaningful
     * between onCreateView and onDestroyView.
     */
    private lateinit var toolbar: MaterialToolbar
    private lateinit var infoButton: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var blankText: TextView
    private lateinit var replyLayout: View
    private lateinit var replyText: TextView
    private lateinit var replyCloseButton: View
    private lateinit var atButton: View
    private lateinit var submitButton: ImageButton
    private lateinit var submitProgress: ProgressBar
    private lateinit var characterCount: TextView
    private lateinit var disabledHelperText: TextView
    /**
     * Created with the fragment, before any presenter exists, so its item count stays 0 until a
     * presenter is set.
     */
    private val adapter = CommentListAdapter()

    /**
     * Replaces the presenter that the rest of the screen, the adapter included, talks to.
     */
    override fun setPresenter(presenter: CommentsPresenter) {
        this.presenter = presenter
    }

    /**
     * Every view is bound before any listener is wired. No presenter exists yet at this point, so
     * these listeners reach it only on later input or layout passes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_comments, container, false)
        toolbar = root.requireView<MaterialToolbar>(R.id.fragment_comments_toolbar)
        infoButton = root.requireView<View>(R.id.fragment_comments_info_button)
        recyclerView = root.requireView<RecyclerView>(R.id.fragment_comments_recycler_view)
        progressBar = root.requireView<ProgressBar>(R.id.fragment_comments_progress_bar)
        blankText = root.requireView<TextView>(R.id.fragment_comments_blank_text_view)
        replyLayout = root.requireView<View>(R.id.fragment_comments_reply_to_user_layout)
        replyText = root.requireView<TextView>(R.id.fragment_comments_reply_to_user_text_view)
        replyCloseButton = root.requireView<View>(R.id.fragment_comments_replying_to_close_button)
        inputField = root.requireView<ContactInputEditText>(R.id.fragment_comments_edit_text_layout)
        atButton = root.requireView<View>(R.id.fragment_comments_at_button)
        submitButton = root.requireView<ImageButton>(R.id.fragment_comments_submit)
        submitProgress = root.requireView<ProgressBar>(R.id.fragment_comments_submit_progress_bar)
        characterCount = root.requireView<TextView>(R.id.fragment_comments_character_count)
        disabledHelperText = root.requireView<TextView>(R.id.commenting_disabled_helper_text)

        // scrollToPositionWithOffset casts the layout manager back to LinearLayoutManager, so a
        // different manager type here would make that cast throw.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // The toolbar's back arrow closes the dialog directly, without onCancel's step of first
        // cancelling an edit or a reply.
        toolbar.setNavigationOnClickListener { closeComments() }

        inputField.setSupportsUsername(true)
        inputField.listener = this
        // "@" is the only character that starts a token, so the input treats just "@handle" words
        // as mentions and asks this fragment for their spans and suggestions.
        inputField.setIdentifiersList("@")
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The members (but "@folder", which the presenter adds by the folder's setting) are the suggestions
            // loaded for the "@" word typed; they reach the input before it filters them (afterTextChanged).
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                presenter.onSuggestionsLoaded(ArrayList(presenter.memberList() - Constants.FOLDER_MENTION))
            // The presenter receives the full text after each edit, or an empty string when the
            // Editable is null.
            override fun afterTextChanged(s: Editable?) {
                presenter.onTextChanged(s?.toString() ?: "")
            }
        })
        submitButton.setOnClickListener {
            // The raw text is sent together with the contacts that the input currently validates
            // as mentions.
            presenter.submitComment(inputField.text.toString(), inputField.getValidContacts())
        }
        atButton.setOnClickListener {
            // A field with no selection reports -1, so both ends are clamped to 0. For example,
            // with no cursor start and end are both 0, and "@" is inserted at the front.
            val start = Math.max(inputField.selectionStart, 0)
            val end = Math.max(inputField.selectionEnd, 0)
            // The presenter decides whether this screen replaces the range in the main input, or
            // whether it takes the range to apply itself.
            if (presenter.shouldUpdateRangeLocally()) {
                updateRange(start, end)
            } else {
                presenter.updateRange(start, end)
            }
            // Focus and the keyboard are requested so that the user can go on typing the handle
            // straight after the "@".
            inputField.requestFocus()
            showKeyboard(inputField)
        }
        // This call passes false, whereas the back action in onCancel passes true.
        replyCloseButton.setOnClickListener { presenter.cancelReply(false) }
        // Each layout pass tells the presenter that the list has laid out, which lets it act on
        // layout-dependent work such as the scroll requested in onCommentsLoaded. The guard is
        // needed because layout can run before onViewCreated has set a presenter.
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (this::presenter.isInitialized) {
                presenter.onLayoutReady(true)
            }
        }
        return root
    }

    /**
     * The service chain is built by hand from the app component: a Retrofit CommentApi wrapped in
     * CommentRepository, then CommentServiceImpl with the local user DAO, plus a UserApi lookup.
     * The order matters: the arguments are bound and an updater is attached to the fresh presenter
     * before initPresenter, which may leave a different presenter in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = (requireActivity().application as Tallatia).getComponent()
        val appComponent = component.appComponent
        val retrofit = appComponent.restClientProvider.get()
        val commentService = CommentServiceImpl(
            CommentRepository(retrofit.create(CommentApi::class.java)),
            component.databaseProvider.get().userDao()
        )
        val fresh = CommentsPresenter(
            commentService,
            appComponent.analyticsTrackerProvider.get(),
            appComponent.urlLinkHandlerProvider.get(),
            component.itemListProvider.get()
        )
        fresh.userService = UserLookupService(retrofit.create(UserApi::class.java))
        // A missing arguments bundle becomes an empty one, so every getParcelable below returns
        // null and the presenter is bound with nulls.
        val args = arguments ?: Bundle()
        fresh.bindFolder(args.getParcelable<Folder2>(KEY_FOLDER))
        fresh.bindItem(args.getParcelable<MyStuffItem>(KEY_ITEM))
        fresh.bindRoll(args.getParcelable<Wrap>(KEY_WRAP))
        fresh.highlightComment(args.getParcelable<Comment>(KEY_COMMENT))
        presenter = fresh
        // Each updater is tied to one presenter's items, so it must be built for the presenter
        // that ends up in use. The check below builds another one when that presenter is not the
        // fresh one.
        presenter.attachListUpdater(newListUpdater(fresh))
        initPresenter(this, fresh, component.settingsStore())
        // A presenter kept across a configuration change lists into this new screen.
        if (presenter !== fresh) {
            presenter.attachListUpdater(newListUpdater(presenter))
        }
        // The screen under the comments that shows their count hears of each one posted (CommentsPresenter's listeners).
        presenter.attachCountListeners(ArrayList(listOfNotNull(parentFragment, activity).filterIsInstance<MyStuffListener>()))
    }

    /**
     * Ties a new updater to this screen and to the owner's items, so the notifications sent to
     * this adapter refer to the rows the presenter changed.
     */
    private fun newListUpdater(owner: CommentsPresenter): CommentListUpdater {
        val updater = CommentListUpdater()
        updater.view = this
        updater.items = owner.items
        return updater
    }

    override fun onDestroyView() {
        // The mention popup may never have been shown, hence the null-safe call. The other two
        // popups always exist and are dismissed unconditionally.
        mentionPopup?.dismiss()
        longPressPopup.dismiss()
        actionsPopup.dismiss()
        super.onDestroyView()
    }

    fun closeComments() {
        // The keyboard is hidden first, while the view still has a window.
        // dismissAllowingStateLoss lets the dialog close even after the fragment's state has been
        // saved.
        hideKeyboard()
        dismissAllowingStateLoss()
    }

    /** The back action of the dialog: an edit or a reply in progress is cancelled first. */
    fun onCancel() {
        // Only the first comment that reports isEditing counts. An edit takes priority over a
        // reply, and back closes the dialog only when neither is active.
        val edited = presenter.items.firstOrNull { it is Comment && it.isEditing() } as Comment?
        when {
            edited != null -> presenter.onCancelEdit(edited)
            presenter.replyTarget != null -> presenter.cancelReply(true)
            else -> closeComments()
        }
    }

    /** The "@" button: "@" replaces start..end of the input and opens the mention suggestions. */
    fun updateRange(start: Int, end: Int) {
        // Nothing happens when the field has no Editable. The ends are ordered with min and max
        // because a selection can run backwards. For example, start 7 and end 3 replace 3..7 with
        // "@" and put the cursor at 4, right after it.
        val text = inputField.text ?: return
        text.replace(Math.min(start, end), Math.max(start, end), "@")
        inputField.setSelection(Math.min(start, end) + 1)
    }

    fun showKeyboard(view: View) {
        // getSystemService may return null, and the keyboard request is skipped in that case.
        // SHOW_IMPLICIT is a request the system may decline.
        val manager = requireContext().getSystemService(InputMethodManager::class.java)
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** A long-pressed comment row: the comment's menu under the anchor. */
    fun showLongPressOptions(anchor: View, comment: Comment) = showCommentOptions(anchor, comment)

    /**
     * Edit is offered only for the current user's own comment that is not deleted. Delete is added
     * for every comment. Edit's order 0 and Delete's order 1 keep Edit above Delete. The click
     * listener returns true for any entry, which marks the click as handled.
     */
    private fun showCommentOptions(anchor: View, comment: Comment) {
        val menu = PopupMenu(requireContext(), anchor)
        // Without a loaded profile, own is false, so no comment offers Edit.
        val own = presenter.profile != null && comment.userToken() == presenter.user.userToken()
        if (own && !comment.isDeleted()) {
            menu.menu.add(0, MENU_EDIT, 0, R.string.label_edit)
        }
        menu.menu.add(0, MENU_DELETE, 1, R.string.label_delete)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                MENU_EDIT -> presenter.onCommentPrimaryAction(comment)
                MENU_DELETE -> presenter.onCommentSecondaryAction(comment)
            }
            true
        }
        menu.show()
    }

    // ---- ContactSuggestionHost: mentions in the input bar and in a comment being edited ----

    /** The mention popup last shown by an input. */
    private var mentionPopup: PopupWindow? = null

    /** The folder's members (and the "@folder" entry) are the contacts a mention can name. */
    override val selectedContacts: HashSet<ContactItem>
        get() = if (this::presenter.isInitialized) HashSet(presenter.memberList()) else HashSet()

    /** A handle is known when a member has it. */
    override fun isEmailAllowed(email: String): Boolean {
        // The leading "@" is dropped and the rest is matched case-insensitively against each
        // member's mention name. For example, "@ABC" matches a member whose mentionName is "abc".
        // Each call rebuilds selectedContacts from the presenter.
        val handle = email.removePrefix("@")
        return selectedContacts.any { CommentsPresenter.mentionName(it).equals(handle, ignoreCase = true) }
    }

    override fun getSpansForContact(index: Int, contact: ContactItem): List<ClickableSpan> {
        // Each mention becomes a single KnownUserSpan at the given index. Its label is the
        // contact's secondary name or, without one, the handle.
        val handle = CommentsPresenter.mentionName(contact)
        val name = contact.secondaryName ?: handle
        return listOf(KnownUserSpan(index, NamedUserContact(name, handle), null, true))
    }

    /** Mentions have no menu of their own here; the span's popup shows the member. */
    override fun createContactMenu(contact: ContactItem, anchor: View): AvatarPopupWindow? = null

    /** Unknown handles keep the input's default invalid span. */
    override fun createSpan(index: Int, text: String?): ClickableSpan? = null

    /**
     * Only one mention popup is tracked at a time. A different popup dismisses the old one, while
     * passing the same popup again leaves it open. Passing null dismisses the current popup and
     * clears the field.
     */
    override fun showPopup(popup: PopupWindow?) {
        if (mentionPopup !== popup) {
            mentionPopup?.dismiss()
        }
        mentionPopup = popup
    }

    override fun clearSelection() {
        mentionPopup?.dismiss()
        mentionPopup = null
    }

    // ---- CommentListView: the list ----

    override fun notifyItemInserted(position: Int) {
        // As the list updater uses it: the row at position changed in place.
        adapter.notifyItemChanged(position)
    }

    override fun notifyItemRemoved(position: Int) {
        adapter.notifyItemRemoved(position)
    }

    override fun notifyItemRangeChanged(start: Int, count: Int) {
        // As the list updater uses it: count rows were inserted at start.
        adapter.notifyItemRangeInserted(start, count)
    }

    override fun refreshAdapter2() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Negative positions, such as those from an index lookup that found nothing, are ignored.
     */
    override fun refreshItem(position: Int) {
        if (position >= 0) adapter.notifyItemChanged(position)
    }

    override fun removeRows(start: Int, count: Int) {
        adapter.notifyItemRangeRemoved(start, count)
    }

    override fun scrollToPosition(position: Int) {
        if (position >= 0) recyclerView.scrollToPosition(position)
    }

    /**
     * This relies on the LinearLayoutManager installed in onCreateView.
     */
    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
    }

    override fun clearHighlight() {
        // Only the rows currently attached as children are reset; recycled and off-screen holders
        // are not visited.
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (holder is CommentRowViewHolder) {
                holder.binding.highlightView.isSelected = false
            }
        }
    }

    override fun onCommentsLoaded() {
        progressBar.visibility = View.GONE
        // highlightedIndex is only asked for when a comment is highlighted, and a result of -1
        // means it was not placed. If the highlighted comment is placed, the list scrolls to it at
        // offset 0. When layout has already happened, the presenter is told at once instead of
        // waiting for the next layout change. Otherwise the list jumps to the last row. With zero
        // items, the index is -1 and scrollToPosition ignores it.
        val highlighted = if (presenter.highlightedComment != null) presenter.highlightedIndex() else -1
        if (highlighted >= 0) {
            presenter.requestScroll(highlighted, 0)
            if (presenter.isLayoutReady()) presenter.onLayoutReady(true)
        } else {
            scrollToPosition(presenter.itemCount() - 1)
        }
    }

    override fun showEmptyState() {
        blankText.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        blankText.visibility = View.GONE
    }

    override fun updateCommentCount(count: Int) {
        // A comment was posted: the input starts over.
        inputField.setText("")
    }

    override fun formerMemberName(): String = getString(R.string.fragment_comments_former_member)

    override fun refresh() = refreshAdapter2()

    override fun setItemCount(position: Int) = scrollToPosition(position)

    override fun navigateBack() = showEmptyState()

    override fun showLoadingMore() = refreshSuggestions()

    override fun showCount(count: Int) {
        Toast.makeText(requireContext(), getString(R.string.fragment_comments_new_comments, count), Toast.LENGTH_SHORT).show()
    }

    override fun showDeleteConfirm() {
        scrollToPosition(presenter.itemCount() - 1)
    }

    // ---- header ----

    /** Folder comments have the info button (who sees them); items and rolls do not. */
    override fun showFolderHeader() {
        infoButton.visibility = View.VISIBLE
    }

    override fun showItemHeader() {
        infoButton.visibility = View.GONE
    }

    override fun showRollHeader() {
        infoButton.visibility = View.GONE
    }

    override fun showFolderTitle(title: String) {
        toolbar.title = title
    }

    override fun showTitle(title: String) {
        toolbar.title = title
    }

    // ---- input bar ----

    override fun showCommentInput() {
        // When commenting is enabled, the disabled helper text is hidden and the input, send and
        // "@" controls are shown. hideCommentInput reverses this, and neither method touches the
        // reply banner.
        inputField.visibility = View.VISIBLE
        submitButton.visibility = View.VISIBLE
        atButton.visibility = View.VISIBLE
        disabledHelperText.visibility = View.GONE
    }

    override fun hideCommentInput() {
        inputField.visibility = View.GONE
        submitButton.visibility = View.GONE
        atButton.visibility = View.GONE
        disabledHelperText.visibility = View.VISIBLE
    }

    override fun showGroupInput() {
        // This is the full input without the "@" button. enterEditMode saves that hidden state, so
        // exitEditMode can hide the button again.
        showCommentInput()
        atButton.visibility = View.GONE
    }

    override fun hideInputBar() {
        // Unlike hideCommentInput, this also hides the reply banner and leaves the disabled helper
        // text as it was.
        inputField.visibility = View.GONE
        submitButton.visibility = View.GONE
        atButton.visibility = View.GONE
        replyLayout.visibility = View.GONE
    }

    override fun showMentionHint() {
        atButton.visibility = View.VISIBLE
    }

    /** The word being typed at the cursor, when it starts with "@". */
    override fun mentionQuery(): String {
        val text = inputField.text?.toString() ?: return ""
        // The cursor is clamped to 0..length, and the search runs back from the character before
        // it to the nearest "@". For example, "hi @jo" with the cursor at the end gives "@jo",
        // while "hi @jo x" gives "". With the cursor at 0, the search starts at -1 and finds
        // nothing.
        val end = Math.max(inputField.selectionEnd, 0).coerceAtMost(text.length)
        val start = text.lastIndexOf('@', end - 1)
        // An empty result is returned when there is no "@" or when whitespace lies between it and
        // the cursor, so the word is no longer a mention.
        if (start < 0 || text.substring(start, end).any { it.isWhitespace() }) return ""
        return text.substring(start, end)
    }

    /** The mention suggestions (the presenter's, by the "@" word being typed; Member.toString is "@handle"). */
    override fun refreshSuggestions() {
        // The tokenizer is refreshed before the adapter is replaced with a new ContactAdapter over
        // a copy of the presenter's current suggestions.
        inputField.updateTokenizer()
        inputField.setAdapter(ContactAdapter(inputField.context, ArrayList(presenter.currentSuggestions()), null))
    }

    override fun setUserAvatar(avatarUrl: String?) {
        adapter.notifyDataSetChanged()
    }

    override fun showReplyBanner(animate: Boolean) {
        // Without a reply target, no banner is shown. The author's name comes from the comment
        // store's copy of the target when one is found, and from the target itself otherwise.
        val target = presenter.replyTarget ?: return
        val name = presenter.commentStore?.findComment(target.id())?.getAuthorName() ?: target.getAuthorName()
        replyText.text = getString(R.string.fragment_comments_replying_to, name)
        replyLayout.visibility = View.VISIBLE
        replyText.visibility = View.VISIBLE
        replyCloseButton.visibility = View.VISIBLE
        // With animate, the banner starts transparent and fades in to full opacity.
        if (animate) {
            replyLayout.alpha = 0f
            replyLayout.animate().alpha(1f).start()
        }
    }

    override fun hideReplyBanner() {
        replyLayout.visibility = View.GONE
        replyText.visibility = View.GONE
        replyCloseButton.visibility = View.GONE
        // Closing the banner also sets the input's hint back to the plain comment hint.
        inputField.setHint(R.string.fragment_comments_input_hint)
    }

    override fun focusInput() {
        inputField.requestFocus()
        showKeyboard(inputField)
    }

    override fun updateInputHint() {
        inputField.setHint(if (presenter.replyTarget != null) R.string.fragment_comments_reply_hint else R.string.fragment_comments_input_hint)
    }

    override fun showCharacterCount() {
        characterCount.visibility = View.VISIBLE
    }

    override fun hideCharacterCount() {
        characterCount.visibility = View.GONE
    }

    override fun hideCharacterWarning() {
        characterCount.setTextColor(inputField.defaultValidColor)
    }

    override fun setRemainingCharacters(remaining: Int) {
        characterCount.text = remaining.toString()
        // A negative remaining count means the text is over the limit. For example, -3 is shown as
        // "-3" in the input's invalid color, while 0 or more uses the valid color.
        characterCount.setTextColor(if (remaining < 0) inputField.defaultInvalidColor else inputField.defaultValidColor)
    }

    override fun enableSend() {
        submitButton.isEnabled = true
    }

    override fun disableSend() {
        submitButton.isEnabled = false
    }

    override fun showSendProgress() {
        // INVISIBLE rather than GONE keeps the button's space, so the bar does not shift while the
        // spinner shows.
        submitButton.visibility = View.INVISIBLE
        submitProgress.visibility = View.VISIBLE
    }

    override fun hideSendProgress() {
        submitProgress.visibility = View.GONE
        submitButton.visibility = View.VISIBLE
    }

    /** The "@" button's visibility as the screen set it (hidden in a group folder), kept while a comment is edited. */
    private var atButtonVisibility = View.VISIBLE

    override fun enterEditMode() {
        // The "@" button's visibility is saved before editing starts. exitEditMode calls
        // showCommentInput, which makes the button visible, and then restores the saved value.
        atButtonVisibility = atButton.visibility
        hideReplyBanner()
    }

    override fun exitEditMode() {
        showCommentInput()
        atButton.visibility = atButtonVisibility
    }

    override fun showLinkPreview(preview: LinkPreview?) {
        // A null preview changes nothing. Otherwise the input's hint shows the preview's title or,
        // without one, its URL.
        if (preview != null) {
            inputField.hint = preview.title ?: preview.url
        }
    }

    override fun insertMention(mention: ItemGroup) {
        // The trailing space closes the word, so mentionQuery no longer sees an open "@" word
        // after the insert. The insert goes at the cursor, which is clamped to 0 when there is
        // none.
        val handle = "@" + mention.getTitle() + " "
        inputField.text?.insert(Math.max(inputField.selectionStart, 0), handle)
        focusInput()
    }

    override fun insertMentionInEdit(start: Int, end: Int) {
        // The row of the first comment being edited is looked up. With no such comment,
        // indexOfFirst gives -1, no holder is found and nothing happens, and the same holds when
        // that row is off screen. Otherwise "@" replaces start..end in the row's own edit input.
        val row = recyclerView.findViewHolderForAdapterPosition(
            presenter.items.indexOfFirst { it is Comment && it.isEditing() }
        ) as? CommentRowViewHolder ?: return
        val input = row.binding.editInput
        input.text?.replace(Math.min(start, end), Math.max(start, end), "@")
        input.requestFocus()
        showKeyboard(input)
    }

    // ---- progress and messages ----

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showNotice(error: ErrorResponse, noticeType: NoticeType, requestCode: Int) {
        showMessage(error, noticeType, requestCode)
    }

    // ---- links in comments ----

    override fun openWebLink(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The app's own address: handed to the app itself. */
    override fun openDeepLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // setPackage makes only activities in this app's own package eligible to handle the link.
        intent.setPackage(requireContext().packageName)
        startActivity(intent)
    }

    override fun composeEmail(email: String) {
        // ACTION_SENDTO with a mailto: URI is offered only to email apps, with the address filled
        // in.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    override fun dialPhone(phone: String) {
        // ACTION_DIAL opens the dialer with the number entered, without placing the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /** Rows as the presenter lays them out: 1 comment, 2/3 view previous / next, 4 reply input. */
    inner class CommentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The count is zero until a presenter exists, because this adapter is attached in
         * onCreateView, before onViewCreated creates one.
         */
        override fun getItemCount(): Int = if (this@CommentsFragment::presenter.isInitialized) presenter.itemCount() else 0

        /**
         * The presenter's type numbers select the cases in onCreateViewHolder. Any type other than
         * 1 or 4 gets a load-more row.
         */
        override fun getItemViewType(position: Int): Int = presenter.getItemViewType(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> {
                    // The row's options callback opens the same menu as a long press. Its edit
                    // input reports mentions to this fragment in the same way as the main input.
                    val holder = CommentRowViewHolder.create(parent, presenter, null) { anchor, comment -> showCommentOptions(anchor, comment) }
                    holder.binding.editInput.listener = this@CommentsFragment
                    // The row's data binding opens the reactions popup for this screen (its long press).
                    holder.binding.data.setReplyHandler(this@CommentsFragment)
                    // Its react button's tap toggles the heart through the presenter (case 1).
                    holder.binding.data.setCommentHandler(presenter)
                    holder
                }
                4 -> {
                    val holder = ReplyInputViewHolder.create(parent)
                    // A tap does nothing unless the view's tag holds a CommentsPage.
                    holder.itemView.setOnClickListener { v ->
                        (v.tag as? com.tallatia.tallatia.app.data.models.CommentsPage)?.let { presenter.onReplyToThread(it) }
                    }
                    holder
                }
                else -> {
                    val holder = LoadMoreViewHolder.create(parent)
                    holder.binding.loadMoreText.setOnClickListener {
                        // The tag is read at click time, so it reflects the page from the latest
                        // bind. A page with earlier comments loads those, and any other page loads
                        // the next ones.
                        val page = holder.itemView.tag as? com.tallatia.tallatia.app.data.models.CommentsPage
                        if (page != null) {
                            if (page.getHasPrevious()) presenter.onViewPreviousClicked(page) else presenter.onViewNextClicked(page)
                        }
                    }
                    holder
                }
            }
        }

        /**
         * Binding is delegated to the presenter by holder class; any other holder type is left
         * unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is CommentRowViewHolder -> presenter.bindCommentRow(holder, position)
                is ReplyInputViewHolder -> presenter.bindInputRow(holder, position)
                is LoadMoreViewHolder -> presenter.bindLoadMoreRow(holder, position)
            }
        }
    }

    companion object {
        /**
         * These are the argument keys that onViewCreated reads; a caller that stores values under
         * other keys leaves the presenter bound with nulls.
         */
        const val KEY_FOLDER = "key_parcel_folder"
        const val KEY_ITEM = "key_parcel_item"
        const val KEY_WRAP = "key_parcel_wrap"
        const val KEY_COMMENT = "key_comment"
        /**
         * These values only tell the two entries apart in showCommentOptions' click listener.
         */
        private const val MENU_EDIT = 1
        private const val MENU_DELETE = 2
    }
}
