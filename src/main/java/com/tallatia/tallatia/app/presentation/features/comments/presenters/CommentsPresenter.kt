/*
 * Runs a comments screen for one bound folder, item or roll: it loads comment pages and reply
 * threads through CommentService, keeps them in one flat list, binds the list's rows, and sends,
 * edits, deletes and reacts to comments. A bind method sets the target type and id.
 * attachListUpdater must then wrap `items` in a CommentListHelper, because loads and sends insert
 * through listHelper. The first page is requested once the profile arrives, and each result comes
 * back on mainScheduler to callback classes or inline ApiObservers that update `items` and refresh
 * the adapter. Count polling is restarted by schedulePolling after each load or completed action.
 * It is stopped while a send or edit is running, and it stays stopped after a 404.
 */
package com.tallatia.tallatia.app.presentation.features.comments.presenters

import app.models.User
import analytics.AnalyticsTracker
import android.text.Spannable
import android.text.Spanned
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.CommentsPage
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.mystuff.data.UserProfile
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.base.BasePresenter
import viewholders.CommentRowViewHolder
import viewholders.loadAvatar
import viewholders.selectedContacts
import viewholders.setAvatarUrl
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.comments.CommentPair
import app.comments.Constants
import app.contacts3.ContactItem
import app.comments.threading.CommentListUpdater
import ui.contracts.ContentType
import ui.contracts.ItemListView
import ui.contracts.MyStuffListener
import ui.contracts.PickerView
import directmentions.DirectMentionAction
import api.errors.ErrorResponse
import app.links.UrlActionListener
import app.links.UrlLinkHandler
import app.list.callbacks.ListCallback
import app.avatar.MentionPatterns
import app.avatar.TokenListProvider
import mentionspans.InvalidMentionSpan
import mentionspans.MemberMentionSpan
import app.callbacks7.CommentService
import network.PollFunction
import app.notice.NoticeType
import observers.ApiObserver
import app.comments.listeners.UserPickListener
import previews.LinkPreview
import app.comments.UserLookupService
import spans.FolderMentionSpan
import tasks.PresenterAction
import app.comments.threading.CommentListUpdater as CommentListHelper
import app.comments.threading.CommentsPageCallback
import app.comments.threading.CountCallback
import app.comments.threading.EditCommentMapper
import app.comments.threading.RemoveReactionCallback
import app.comments.threading.RepliesLoadCallback
import app.comments.threading.SendCommentMapper
import util.AppUtils
import viewholders.CommentItemModel
import viewholders.CommentsAdapter
import viewholders.LoadMoreViewHolder
import viewholders.ReplyInputViewHolder
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Presenter for the comments list and its input bar. commentService does all network calls,
 * analytics gets the comment and mention events, mentionService resolves tapped URLs and reports
 * back through the UrlActionListener methods, and storage supplies and clears the pending direct
 * mention.
 */
class CommentsPresenter(
    @JvmField val commentService: CommentService,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val mentionService: UrlLinkHandler,
    @JvmField val storage: ItemList
) : BasePresenter<CommentsView>(), CommentsContract, UrlActionListener {

    /**
     * Only one of folder, item and roll is expected to be set. analyticsContentType and the count
     * listeners check item first, then roll, then folder.
     */
    @JvmField var folder: Folder2? = null
    @JvmField var item: MyStuffItem? = null
    @JvmField var roll: Wrap? = null
    @JvmField var currentMember: Member? = null
    /**
     * Set only by bindFolder, from the folder's read-only flag. For items and rolls it stays
     * false, so the options button is hidden and rows keep the plain layout.
     */
    @JvmField var commentingAllowed = false
    @JvmField var isUnrestricted = false
    /**
     * 0 means no comment is being edited and 1 means one is. While it is non-zero, the other rows,
     * the input rows and the load-more rows are dimmed and disabled.
     */
    @JvmField var editMode = 0
    /**
     * Top-level comments sent in this session. fetchedCount starts at 1 and follows how many
     * top-level comments the list is believed to hold, so a send can detect a gap before the new
     * comment.
     */
    @JvmField var addedCount = 0
    @JvmField var commentCount = 0
    /**
     * When set, the next send posts a reply under this comment's id instead of the bound entity.
     * onReplyToThread stores a bare Comment that carries only the parent id.
     */
    @JvmField var replyTarget: Comment? = null
    /**
     * When set before the profile arrives, the first load is a 5-before/5-after window around this
     * comment, and its row is highlighted.
     */
    @JvmField var highlightedComment: Comment? = null
    /** The comment last opened for editing; a reload of its page keeps its thread in view. */
    @JvmField var editingComment: Comment? = null
    /**
     * True from submitComment until the send's result or error. Sends are reported through
     * isSending.
     */
    @JvmField var sending = false
    /**
     * A scroll requested before layout is stored here and applied once by onLayoutReady(true).
     */
    @JvmField var pendingScrollPosition = 0
    @JvmField var pendingScrollOffset = 0
    @JvmField var hasPendingScroll = false
    @JvmField var layoutReady = false
    /**
     * The adapter. Every call site casts it to CommentsAdapter to refresh or update rows.
     */
    @JvmField var listUpdater: CommentListUpdater? = null
    /**
     * The helper built in attachListUpdater. The setter also stores it in commentStore, so both
     * names always refer to the same helper.
     */
    var listHelper: CommentListHelper? = null
        set(value) {
            field = value
            commentStore = value
        }
    @JvmField var commentCountListeners: List<MyStuffListener>? = null
    /**
     * The current polling subscriber. Disposing it stops polling, and schedulePolling replaces it.
     */
    @JvmField var pollingObserver: CountCallback? = null
    @JvmField var directMention: ItemGroup? = null
    /**
     * The rows of the list, in display order: Comment entries and CommentsPage markers for
     * load-more, reply loaders and input rows. The same list object is the listHelper's items, so
     * the helper's inserts and the row binders' positions refer to the same list.
     */
    @JvmField val items = ArrayList<Any?>()
    /**
     * The ContentType string of the bound target, and its id. These are used for top-level loads,
     * sends, edits and deletes.
     */
    @JvmField var type: String = ""
    @JvmField var entityId: String = ""
    @JvmField var title: String = ""
    /**
     * suggestions is what the mention popup shows for the current query. members accumulates every
     * contact seen and is used to resolve comment authors.
     */
    @JvmField val suggestions = ArrayList<ContactItem>()
    @JvmField val members = ArrayList<ContactItem>()
    @JvmField val mentionedUsers = ArrayList<UserProfile>()
    /**
     * Starts at 1. A send raises it by one, and a send without a gap resets it to the offset plus
     * the size of the page that came back.
     */
    @JvmField var fetchedCount = 1
    @JvmField var isFirstLoad = true

    init {
        // The folder mention entry starts the contact list, so it is among allContacts even before
        // any suggestions load.
        members.add(Constants.FOLDER_MENTION)
    }

    override fun allContacts(): ArrayList<ContactItem> = members

    override fun isMentioned(username: String): Boolean {
        for (mentioned in mentionedUsers) {
            if (mentioned.username().replace("@", "") == username.replace("@", "")) {
                return true
            }
        }
        return false
    }

    override fun onViewPreviousClicked(page: CommentsPage) {
        // The spinner is shown on the marker row, and then 9 comments older than the marker's
        // previous cursor are requested for the bound target.
        resetHighlight()
        page.isLoading = true
        val index = items.indexOf(page)
        view.refreshItem(index)
        loadPage(9, 0, type, entityId, page.previousCursor(), false)
    }

    override fun onDirectMention(mention: ItemGroup) {
        openDirectMention(mention)
    }

    override fun isSending(): Boolean = sending

    override fun onSuggestionsLoaded(contacts: ArrayList<ContactItem>) {
        // Does nothing while no view is attached. Merging through a HashSet drops duplicate
        // contacts but does not keep the order of members. suggestions is replaced with exactly
        // the contacts just loaded.
        if (view != null) {
            val merged = HashSet<ContactItem>(contacts)
            merged.addAll(contacts)
            val allMembers = members
            merged.addAll(allMembers)
            allMembers.clear()
            allMembers.addAll(merged)
            val currentSuggestions = suggestions
            currentSuggestions.clear()
            currentSuggestions.addAll(contacts)
            val query = view.mentionQuery()
            // The folder mention is offered only when the query is a bare "@" or an "@" prefix of
            // "@folder", such as "@fo". Any other query drops it from the suggestions.
            if (query != "@" && (!query.startsWith("@") || !"@folder".contains(query))) {
                currentSuggestions.remove(Constants.FOLDER_MENTION)
            } else {
                addFolderSuggestion()
            }
            view.refreshSuggestions()
        }
    }

    override fun onViewResumed() {
        // Polling restarts on every resume. schedulePolling disposes any earlier subscriber first.
        super.onViewResumed()
        schedulePolling()
    }

    override fun onHideRepliesClicked(comment: Comment) {
        // Removes every row below the comment up to the next top-level comment: reply comments and
        // any non-comment entries, such as reply loaders. The comment must be in items. The cursor
        // and shown count are then cleared, so the next expand starts from the newest replies
        // again.
        resetHighlight()
        val list = items
        val iterator = list.subList(list.indexOf(comment) + 1, list.size).iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next !is Comment) {
                if (next is CommentsPage && next.isReplyLoader) {
                    iterator.remove()
                    continue
                }
                iterator.remove()
                continue
            }
            if (!next.isReply()) {
                break
            }
            iterator.remove()
        }
        comment.previousRepliesCursor = ""
        comment.shownReplies = 0
        comment.repliesExpanded = false
        (listUpdater as CommentsAdapter).refreshComments()
    }

    override fun isLayoutReady(): Boolean = layoutReady

    override fun onProfileReceived(profile: User) {
        super.onProfileReceived(profile)
        // The base class handles the profile first, and then the user avatar is shown.
        view.setUserAvatar(user.avatarUrl())
        val highlighted = highlightedComment
        val cursor: String = if (highlighted != null) highlighted.id() else ""
        currentMember = Member(profile)
        val before: Int
        val after: Int
        // Example: with a highlighted comment, the cursor is its id and 5 comments on each side
        // are loaded. Without one, the cursor is empty and the last 9 comments are requested.
        if (AppUtils.isNotBlank(cursor)) {
            before = 5
            after = 5
        } else {
            before = 9
            after = 0
        }
        // A folder must be bound before the profile arrives. In a non-group folder, the signed-in
        // user is added to members so their own comments resolve, and it is marked as owner when
        // the folder has shared permission.
        if (folder!!.isGroupFolder()) {
            loadCommentsOrReplies(cursor, before, after)
        } else {
            val me = Member(user)
            if (folder!!.isSharedPermission()) {
                me.setOwnerRole("owner")
                me.setMe(true)
                me.setPrimary(true)
            }
            members.add(me)
            view.showCommentInput()
            loadCommentsOrReplies(cursor, before, after)
        }
    }

    override fun onWebLinkClicked(url: String) {
        view.openWebLink(url)
    }

    override fun onDeepLinkClicked(link: String) {
        view.openDeepLink(link)
    }

    override fun currentFolder(): Folder2? = folder

    override fun onViewNextClicked(page: CommentsPage) {
        // A reply-page marker asks for 9 newer replies under its parent comment. Any other marker
        // asks for 9 newer top-level comments of the bound target.
        resetHighlight()
        val index = items.indexOf(page)
        page.isLoading = true
        view.refreshItem(index)
        if (page.isReplyPage) {
            loadPage(0, 9, ContentType.COMMENTS.toString(), page.parentId(), page.nextCursor(), false)
        } else {
            loadPage(0, 9, type, entityId, page.nextCursor(), false)
        }
    }

    /**
     * Fills the author data of each comment on the page from members. Every entry in members is
     * cast to Member.
     */
    fun applyAuthors(page: CommentsPage) {
        for (comment in page.comments()) {
            for (contact in members) {
                val member = contact as Member
                // && binds tighter than ||. A member is marked as the signed-in user when its
                // non-blank contact token or its user token equals the user's token.
                if (AppUtils.isNotBlank(member.contactToken()) && member.contactToken() == user.userToken()
                    || member.userToken() == user.userToken()
                ) {
                    member.setMe(true)
                }
                // A member is the comment's author when its non-blank contact token or its user
                // token equals authorId. Example: authorId "t1" matches a member whose
                // contactToken is "t1".
                if ((!AppUtils.isNotBlank(member.contactToken()) || member.contactToken() != comment.authorId())
                    && member.userToken() != comment.authorId()
                ) {
                    continue
                }
                // The user's own comments take the profile's avatar and name. An author whose
                // member has no profile keeps its name and is flagged as a former member. Comments
                // with no matching member are left unchanged.
                if (comment.authorId() == user.userToken()) {
                    comment.setAvatarUrl(user.avatarUrl())
                    comment.authorName = user.displayName()
                } else {
                    comment.setAvatarUrl(member.avatarUrl())
                    if (member.hasProfile) {
                        comment.authorName = member.displayName()
                    } else {
                        comment.isFormerMember = true
                    }
                }
                break
            }
            // In a non-group folder (or with no folder) every comment gets the "editor" role. In a
            // group folder, only comments by currentMember do.
            val currentFolder = folder
            if (currentFolder != null && !currentFolder.isGroupFolder()) {
                comment.role = "editor"
            } else {
                val member = currentMember
                if (member != null && member.userToken() == comment.authorId()) {
                    comment.role = "editor"
                }
            }
        }
    }

    override fun onEditComment(comment: Comment) {
        val contentType = analyticsContentType()
        val tracker = analytics
        if (!tracker.disabled) {
            val params = AnalyticsTracker.categoryActionBundle(contentType, null)
            tracker.analytics.logEvent("comment_edited", params)
        }
        // Any pending reply is cancelled first, so the input bar stops targeting a reply thread.
        // Polling is stopped while editing, and onSaveEdit or onCancelEdit starts it again.
        cancelReply(true)
        editMode = 1
        comment.isEditing = true
        editingComment = comment
        view.enterEditMode()
        view.hideInputBar()
        (listUpdater as CommentsAdapter).refreshComments()
        pollingObserver?.dispose()
    }

    fun addFolderSuggestion() {
        val currentFolder = folder
        // The folder mention is added only when the folder has settings and mentions are not
        // disabled. It goes in at the top, and only once.
        if (currentFolder != null && currentFolder.settings() != null && !folder!!.settings().isMentionsDisabled()) {
            val list = suggestions
            val folderMention = Constants.FOLDER_MENTION
            if (!list.contains(folderMention)) {
                list.add(0, folderMention)
            }
        }
    }

    override fun onSendComment(text: String, contacts: List<ContactItem>) {
        // A send goes to the bound entity, unless a reply is pending. In that case it is posted to
        // the COMMENTS type under the reply target's id, and the reply event is logged instead of
        // the add event.
        var targetType = type
        var targetId = entityId
        val contentType = analyticsContentType()
        val reply = replyTarget
        val tracker = analytics
        if (reply != null) {
            targetType = ContentType.COMMENTS.toString()
            targetId = reply.id()
            if (!tracker.disabled) {
                val params = AnalyticsTracker.categoryActionBundle(contentType, null)
                tracker.analytics.logEvent("comment_replied", params)
            }
        } else if (!tracker.disabled) {
            val params = AnalyticsTracker.categoryActionBundle(contentType, null)
            tracker.analytics.logEvent("comment_added", params)
        }
        view.showSendProgress()
        // Polling stays stopped until the send completes, so a count poll does not run between the
        // post and the list update.
        pollingObserver?.dispose()
        val mentions = mentionTokens(contacts)
        val pair = extractInvalidMention(text, mentions)
        val commentText = pair.text
        val requestId = AppUtils.generateRandomOpId()
        val invalidUser = pair.invalidUser
        // When the text mentions someone who is not among the chosen contacts, that user is looked
        // up first and SendCommentMapper builds the post. userService must be set on this path.
        // Otherwise the trimmed text is posted directly and only newly added mentions are logged.
        val request = if (AppUtils.isNotBlank(invalidUser)) {
            userService!!.findUser(invalidUser, requestId)
                .flatMap(SendCommentMapper(this, mentions, contentType, targetType, targetId, commentText, requestId) as io.reactivex.functions.Function<com.tallatia.tallatia.mystuff.data.UserProfile, Observable<Any>>)
        } else {
            trackMentions(contentType, ArrayList<String>(), mentions, false)
            commentService.addComment(targetType, targetId, commentText.trim(), mentions, requestId)
        }
        val scheduled = request.subscribeOn(ioScheduler).observeOn(mainScheduler)
        // The target is captured here, because replyTarget is cleared inside the result before it
        // would be read again.
        val sentType = targetType
        val sentId = targetId
        val observer = object : ApiObserver() {
            override fun onDone() {}

            override fun onResult(result: Any) {
                val page = result as CommentsPage
                val presenter = this@CommentsPresenter
                presenter.view.hideReplyBanner()
                presenter.view.hideSendProgress()
                presenter.view.updateCommentCount(page.totalComments)
                val parentId = sentId
                // The response is expected to carry the new comment first. Its id is the cursor
                // for any gap-filling load.
                val firstComment = page.comments()[0]
                val parent: Comment? = presenter.listHelper!!.findComment(parentId)
                presenter.replyTarget = null
                val commentsType = ContentType.COMMENTS
                val commentsTypeName = commentsType.toString()
                val postedType = sentType
                // Whether the comment was a reply is decided from the posted type, not from
                // replyTarget, which is cleared just above.
                val isReply = postedType == commentsTypeName
                val list = presenter.items
                run update@{
                    if (isReply) {
                        val index = list.indexOf(parent)
                        if (parent != null && index >= 0) {
                            // The parent's reply count takes the total from the response, when the
                            // parent is on screen.
                            parent.setRepliesCount(page.total())
                        }
                        // If the parent is missing or collapsed, the new reply is not inserted.
                        // Instead the newest 2 replies are loaded under the parent.
                        if (parent == null || !parent.repliesExpanded) {
                            presenter.loadPage(2, 0, commentsType.toString(), parentId, "", false)
                            return@update
                        }
                        if (index >= 0) {
                            val start = index + 1
                            var replyCount = 0
                            var hasNextMarker = false
                            // Counts the reply rows directly under the parent. A marker that has a
                            // next page is passed over and noted, and the scan stops at any other
                            // row.
                            for (next in list.subList(start, list.size)) {
                                if (next is Comment && next.isReply()) {
                                    replyCount++
                                    continue
                                }
                                if (next !is CommentsPage || !next.hasNext) {
                                    break
                                }
                                hasNextMarker = true
                            }
                            // shown is the position the new reply would have if nothing were
                            // missing. Example: shownReplies 3 with 2 reply rows gives 6. An
                            // offset of 9 means 3 replies are missing, so they are loaded before
                            // the new reply. An offset of 14 means 8 are missing, which is over 5,
                            // so the rows are cleared, the thread collapses and 2 replies on each
                            // side of the new one are loaded.
                            val shown = parent.shownReplies + replyCount + 1
                            if (page.offset() > shown) {
                                val missing = page.offset() - shown
                                if (missing > 5) {
                                    if (hasNextMarker) {
                                        // When a next-page marker was seen, 2 more rows are
                                        // cleared with the replies.
                                        replyCount += 2
                                    }
                                    // The end index passed here is start + replyCount.
                                    list.subList(start, start + replyCount).clear()
                                    presenter.view.removeRows(start, replyCount)
                                    parent.repliesExpanded = false
                                    presenter.loadPage(2, 2, ContentType.COMMENTS.toString(), parentId, firstComment.id(), false)
                                    return@update
                                }
                                presenter.loadPage(missing, 0, ContentType.COMMENTS.toString(), parentId, firstComment.id(), false)
                                return@update
                            }
                        }
                    } else {
                        presenter.addedCount++
                        presenter.fetchedCount++
                        if (page.offset() > presenter.fetchedCount) {
                            val missing = page.offset() - presenter.fetchedCount
                            if (missing > 10) {
                                presenter.loadPage(9, 9, postedType, parentId, firstComment.id(), true)
                                list.clear()
                                return@update
                            }
                            presenter.loadPage(missing, 0, postedType, parentId, firstComment.id(), true)
                            return@update
                        }
                    }
                    val comments = ContentType.COMMENTS
                    // For a top-level send with no gap, fetchedCount becomes the response's offset
                    // plus its size.
                    if (postedType != comments.toString()) {
                        val offset = page.offset()
                        presenter.fetchedCount = page.comments().size + offset
                    }
                    presenter.applyAuthors(page)
                    // Replies are placed under their parent by the helper, and top-level comments
                    // are appended at the end.
                    if (postedType == comments.toString()) {
                        presenter.listHelper!!.insertReplies(presenter.folder, parentId, page)
                    } else {
                        presenter.appendPage(page)
                    }
                    // The local count is raised and pushed to each listener. For each listener,
                    // only the item, the roll or the folder form is called, in that order of
                    // preference.
                    presenter.commentCount++
                    if (AppUtils.isNotEmpty(presenter.commentCountListeners)) {
                        for (listener in presenter.commentCountListeners!!) {
                            val currentItem = presenter.item
                            if (currentItem != null) {
                                listener.onItemCommentsChanged(presenter.commentCount, currentItem)
                                continue
                            }
                            val currentRoll = presenter.roll
                            if (currentRoll != null) {
                                listener.onRollCommentsChanged(currentRoll, presenter.commentCount)
                                continue
                            }
                            val currentFolder = presenter.folder
                            if (currentFolder != null) {
                                listener.onFolderCommentsChanged(currentFolder, presenter.commentCount)
                            }
                        }
                    }
                    // The list is scrolled to its last row and polling resumes. This only happens
                    // when no gap-filling load was started above.
                    presenter.view.scrollToPosition(list.size - 1)
                    presenter.schedulePolling()
                }
                // sending is cleared once the request has completed.
                presenter.sending = false
            }

            // The progress is hidden and sending is cleared. A 404 leaves polling stopped, and any
            // other error restarts it.
            override fun onApiError(error: ErrorResponse) {
                val presenter = this@CommentsPresenter
                presenter.view.hideSendProgress()
                presenter.sending = false
                if (!handleError(presenter, error)) {
                    presenter.schedulePolling()
                }
            }
        }
        scheduled.subscribe(observer)
        addDisposable(observer)
    }

    fun openDirectMention(mention: ItemGroup) {
        // Runs DirectMentionAction on the main scheduler 500 ms later. The observer is added to
        // the presenter's disposables.
        val timer = Completable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribeOn(timerScheduler).observeOn(mainScheduler)
        val action = DirectMentionAction(this, mention)
        val observer = CallbackCompletableObserver(action)
        timer.subscribe(observer)
        addDisposable(observer)
    }

    override fun onSaveEdit(text: String, comment: Comment, contacts: List<ContactItem>) {
        // Mentions are handled as in onSendComment. With an unknown mention, the user is looked up
        // first and EditCommentMapper builds the edit. Otherwise only mentions missing from the
        // comment's old list are logged, as updates.
        view.showProgress()
        val mentions = mentionTokens(contacts)
        val pair = extractInvalidMention(text, mentions)
        val commentText = pair.text
        val requestId = AppUtils.generateRandomOpId()
        val invalidUser = pair.invalidUser
        val request = if (AppUtils.isNotBlank(invalidUser)) {
            userService!!.findUser(invalidUser, requestId)
                .flatMap(EditCommentMapper(this, mentions, comment, commentText, requestId) as io.reactivex.functions.Function<com.tallatia.tallatia.mystuff.data.UserProfile, Observable<Any>>)
        } else {
            trackMentions(analyticsContentType(), comment.mentions(), mentions, true)
            commentService.editComment(type, entityId, comment.id(), mentions, commentText, requestId)
        }
        val scheduled = request.subscribeOn(ioScheduler).observeOn(mainScheduler)
        val observer = object : ApiObserver() {
            override fun onDone() {}

            override fun onResult(result: Any) {
                val page = result as CommentsPage
                val presenter = this@CommentsPresenter
                presenter.view.hideProgress()
                presenter.applyAuthors(page)
                // The first comment of the response replaces the edited one at the same index, so
                // the comment must still be in items. A reply keeps level 1 and the old parent and
                // root ids, so it stays inside its thread.
                val updated = page.comments()[0]
                if (comment.isReply()) {
                    updated.level = 1
                    updated.setParentId(comment.parentId())
                    updated.setRootId(comment.rootId())
                }
                val list = presenter.items
                list[list.indexOf(comment)] = updated
                // The new object is not flagged as editing, so refreshing the list shows it as a
                // normal row.
                presenter.editMode = 0
                presenter.view.exitEditMode()
                presenter.view.hideKeyboard()
                (presenter.listUpdater as CommentsAdapter).refreshComments()
                presenter.schedulePolling()
                presenter.sending = false
            }

            override fun onApiError(error: ErrorResponse) {
                val presenter = this@CommentsPresenter
                presenter.view.hideProgress()
                // On failure, the old comment is unflagged and shown again, and polling restarts
                // unless the error was a 404.
                presenter.editMode = 0
                comment.isEditing = false
                presenter.view.exitEditMode()
                (presenter.listUpdater as CommentsAdapter).refreshComments()
                if (!handleError(presenter, error)) {
                    presenter.schedulePolling()
                }
            }
        }
        scheduled.subscribe(observer)
        addDisposable(observer)
    }

    override fun bindInputRow(row: PickerView.InputRow, position: Int) {
        // The row is first reset to enabled and opaque, then disabled and dimmed to 45% while a
        // comment is being edited.
        val page = items[position] as CommentsPage
        val holder = row as ReplyInputViewHolder
        val itemView = holder.itemView
        itemView.isEnabled = true
        itemView.alpha = 1.0f
        itemView.tag = page
        val avatarUrl = user.avatarUrl()
        holder.binding.avatar.image.setAvatarUrl(avatarUrl)
        if (editMode == 0) {
            itemView.isEnabled = true
        } else {
            itemView.isEnabled = false
            itemView.alpha = 0.45f
        }
    }

    // Polls every 10 seconds while the last comment is less than a minute old, otherwise every 30 seconds.
    fun schedulePolling() {
        // The earlier subscriber is disposed first, so only one polling stream from this presenter
        // runs at a time.
        pollingObserver?.dispose()
        pollingObserver = CountCallback(this)
        val last = lastComment()
        // createdAt is compared with the current time in milliseconds. Example: a last comment 30
        // s old gives 10-second ticks, and one 2 minutes old, or no comment at all, gives
        // 30-second ticks.
        val interval: Long = if (last != null && System.currentTimeMillis() - last.createdAt() < 60000L) 10 else 30
        val ticks = Observable.interval(interval, interval, TimeUnit.SECONDS, ioScheduler)
        val polling = ticks.flatMap(PollFunction(4, this)).observeOn(mainScheduler)
        val observer = pollingObserver!!
        polling.subscribe(observer)
        addPollingDisposable(observer)
    }

    // Loads up to [before] comments older and [after] comments newer than [cursor].
    fun loadPage(before: Int, after: Int, contentType: String, id: String, cursor: String?, scrollToEnd: Boolean) {
        // Each request gets a new operation id. The callback receives the request's parameters,
        // including scrollToEnd, for placing the page it gets back.
        val request = commentService.fetchComments(contentType, id, cursor, before, after, AppUtils.generateRandomOpId())
            .subscribeOn(ioScheduler).observeOn(mainScheduler)
        val callback = CommentsPageCallback(this, contentType, id, cursor, after, scrollToEnd)
        request.subscribe(callback)
        addDisposable(callback)
    }

    fun loadCommentsOrReplies(cursor: String, before: Int, after: Int) {
        val highlighted = highlightedComment
        // A highlighted reply is loaded through its parent: 5 on each side of the parent id within
        // the bound entity, handled by RepliesLoadCallback. Any other case uses the given window.
        if (highlighted != null && highlighted.isReply()) {
            val request = commentService.fetchComments(type, entityId, highlightedComment!!.parentId(), 5, 5, AppUtils.generateRandomOpId())
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
            val callback = RepliesLoadCallback(this)
            request.subscribe(callback)
            addDisposable(callback)
        } else {
            loadPage(before, after, type, entityId, cursor, false)
        }
    }

    fun loadReplies(comment: Comment) {
        // The row shows its loading state first. Then the newest 2 replies are requested, with an
        // empty cursor, under this comment.
        comment.loadingReplies = true
        val updater = listUpdater
        val index = items.indexOf(comment)
        (updater as CommentsAdapter).updateItem(index)
        loadPage(2, 0, ContentType.COMMENTS.toString(), comment.id(), "", false)
    }

    override fun onEmailClicked(email: String) {
        view.composeEmail(email)
    }

    override fun onDismissKeyboard() {
        view.hideKeyboard()
    }

    fun analyticsContentType(): String? {
        val currentItem = item
        if (currentItem != null) {
            // The item's type name, "roll" or "folder", in that order of preference. Null when
            // nothing is bound.
            return AnalyticsTracker.itemTypeName(currentItem.itemType())
        }
        if (roll != null) {
            return "roll"
        }
        if (folder != null) {
            return "folder"
        }
        return null
    }

    override fun currentSuggestions(): ArrayList<ContactItem> = suggestions

    fun highlightedIndex(): Int {
        // Position of the highlighted comment, matched by id, or -1 when it is not in the list.
        // highlightedComment must be non-null.
        var i = 0
        while (true) {
            val list = items
            if (i >= list.size) {
                return -1
            }
            val entry = list[i]
            if (entry is Comment && entry.id() == highlightedComment!!.id()) {
                return i
            }
            i++
        }
    }

    override fun onReact(comment: Comment, reaction: String) {
        view.showProgress()
        val commentId = comment.id()
        val requestId = AppUtils.generateRandomOpId()
        val request = commentService.react(reaction, commentId, requestId).subscribeOn(ioScheduler).observeOn(mainScheduler)
        val observer = object : ApiObserver() {
            override fun onDone() {}

            override fun onResult(result: Any) {
                // The reaction summary on the comment is replaced. Its row is refreshed only if
                // the comment is still in the list, because the list may have changed during the
                // request.
                val summary = result as ReactionSummary
                val presenter = this@CommentsPresenter
                presenter.view.hideProgress()
                comment.setReaction(summary)
                val list = presenter.items
                val index = list.indexOf(comment)
                if (index >= 0 && index < list.size) {
                    presenter.view.refreshItem(index)
                }
            }

            override fun onApiError(error: ErrorResponse) {
                val presenter = this@CommentsPresenter
                presenter.view.hideProgress()
                presenter.view.showError(error)
            }
        }
        request.subscribe(observer)
        addDisposable(observer)
    }

    fun lastComment(): Comment? {
        // Scans from the end past the marker rows. Null when the list holds no comments.
        val list = items
        val iterator = list.listIterator(list.size)
        while (iterator.hasPrevious()) {
            val previous = iterator.previous()
            if (previous is Comment) {
                return previous
            }
        }
        return null
    }

    override fun bindLoadMoreRow(row: PickerView.LoadMoreRow, position: Int) {
        val page = items[position] as CommentsPage
        val holder = row as LoadMoreViewHolder
        val binding = holder.binding
        binding.loadMoreText.isEnabled = true
        binding.progress.visibility = View.GONE
        val itemView = holder.itemView
        itemView.alpha = 1.0f
        itemView.tag = page
        // Example for a next marker: total 30, offset 12 and loadedCount 9 give 10 remaining. A
        // previous marker with offset 12 shows 11.
        val hasNext = page.hasNext
        val textBinding = holder.binding
        if (hasNext) {
            val remaining = page.total() - page.offset() - page.loadedCount + 1
            val text = textBinding.loadMoreText
            val resources = text.resources
            text.text = resources.getString(R.string.list_item_comment_view_next, remaining)
        } else if (page.hasPrevious) {
            val previous = page.offset() - 1
            val text = textBinding.loadMoreText
            val resources = text.resources
            text.text = resources.getString(R.string.list_item_comments_view_previous, previous)
        }
        if (page.isLoading) {
            val rowBinding = holder.binding
            rowBinding.loadMoreText.isEnabled = false
            rowBinding.progress.visibility = View.VISIBLE
        } else {
            val rowBinding = holder.binding
            rowBinding.loadMoreText.isEnabled = true
            rowBinding.progress.visibility = View.GONE
        }
        // This last block decides the row's state. When not editing, the text is disabled and
        // progress shows only while loading. While editing, the row is dimmed and disabled and
        // shows progress whatever its loading state.
        if (editMode == 0) {
            val rowBinding = holder.binding
            rowBinding.loadMoreText.isEnabled = !page.isLoading
            rowBinding.progress.visibility = if (page.isLoading) View.VISIBLE else View.GONE
        } else {
            itemView.alpha = 0.45f
            val rowBinding = holder.binding
            rowBinding.loadMoreText.isEnabled = false
            rowBinding.progress.visibility = View.VISIBLE
        }
    }

    fun appendPage(page: CommentsPage) {
        // The empty state depends only on this page having no comments, even when the list already
        // holds rows.
        if (AppUtils.isEmptyList(page.comments())) {
            view.showEmptyState()
        } else {
            view.hideEmptyState()
        }
        val helper = listHelper!!
        val cursor = page.previousCursor()
        val helperItems = helper.items
        val empty = AppUtils.isEmptyList(helperItems)
        val updater = helper.updater
        // On an empty list, the page is framed by markers: a previous marker when there is a
        // previous cursor, and a next marker when there is a next cursor. On a non-empty list, the
        // comments are appended without markers.
        if (empty) {
            val size = page.comments().size
            if (AppUtils.isNotBlank(cursor)) {
                val marker = page.marker(size)
                marker.hasPrevious = true
                helperItems.add(marker)
            }
            helperItems.addAll(page.comments())
            if (AppUtils.isNotBlank(page.nextCursor())) {
                val marker = page.marker(size)
                marker.hasNext = true
                helperItems.add(marker)
            }
            (updater as CommentsAdapter).refreshComments()
        } else {
            helperItems.addAll(page.comments())
            (updater as CommentsAdapter).refreshComments()
        }
        schedulePolling()
        view.onCommentsLoaded()
    }

    override fun onLinkPreview(preview: LinkPreview?) {
        if (preview != null) {
            view.showLinkPreview(preview)
        }
    }

    override fun mentionedUserList(): ArrayList<UserProfile> = mentionedUsers

    fun resetHighlight() {
        // The view's highlight is always cleared. The row is refreshed at the comment's old
        // position, found before the field is cleared.
        view.clearHighlight()
        if (highlightedComment != null) {
            val index = highlightedIndex()
            highlightedComment = null
            view.refreshItem(index)
        }
    }

    override fun requestScroll(position: Int, offset: Int) {
        hasPendingScroll = true
        pendingScrollPosition = position
        pendingScrollOffset = offset
    }

    fun trackMentions(contentType: String?, previous: List<String>, current: List<String>, isUpdate: Boolean) {
        // Only mentions not already in previous are logged. Example: previous ["@ann"] and current
        // ["@ann", "@folder", "@bob"] log mention_folder and mention_user.
        val added = ArrayList(current)
        added.removeAll(previous)
        if (AppUtils.isEmptyList(added)) {
            return
        }
        val action: String
        if (isUpdate) {
            action = "update"
        } else {
            action = "create"
        }
        val mentionsFolder = added.contains("@folder")
        val tracker = analytics
        if (mentionsFolder) {
            if (!tracker.disabled) {
                val params = AnalyticsTracker.categoryActionBundle(contentType, action)
                tracker.analytics.logEvent("mention_folder", params)
            }
            if (added.size > 1 && !tracker.disabled) {
                val params = AnalyticsTracker.categoryActionBundle(contentType, action)
                tracker.analytics.logEvent("mention_user", params)
            }
        } else if (AppUtils.isNotEmpty(added) && !tracker.disabled) {
            val params = AnalyticsTracker.categoryActionBundle(contentType, action)
            tracker.analytics.logEvent("mention_user", params)
        }
    }

    override fun onUrlClicked(url: String) {
        // The URL is kept so onDeepLink can open it once the handler reports it as a deep link.
        clickedUrl = url
        mentionService.handleUrl(url, this)
    }

    override fun onReplyToThread(page: CommentsPage) {
        // The placeholder Comment carries only the thread's parent id, which is enough for
        // onSendComment. The banner is shown only when that parent is on screen.
        val target = Comment()
        replyTarget = target
        target.setId(page.parentId())
        if (listHelper!!.findComment(page.parentId()) != null) {
            view.showReplyBanner(true)
        }
        view.focusInput()
        view.updateInputHint()
    }

    override fun bindCommentRow(row: PickerView.CommentRow, position: Int) {
        val comment = items[position] as Comment
        val currentFolder = folder
        val holder = row as CommentRowViewHolder
        val model = CommentItemModel(comment, currentFolder)
        val binding = holder.binding
        binding.setItem(model)
        binding.executePendingBindings()
        // Every optional view is reset first, so a recycled row keeps nothing from an earlier
        // binding.
        binding.optionsButton.visibility = View.VISIBLE
        binding.commentText.visibility = View.VISIBLE
        binding.reactionsView.visibility = View.VISIBLE
        binding.timeText.visibility = View.VISIBLE
        binding.editContainer.visibility = View.GONE
        binding.repliesLine.visibility = View.GONE
        binding.repliesIcon.visibility = View.GONE
        binding.previewContainer.visibility = View.GONE
        binding.cancelEditButton.visibility = View.GONE
        binding.saveEditButton.visibility = View.GONE
        binding.hideRepliesText.visibility = View.GONE
        binding.replyIndicator.visibility = View.GONE
        binding.editedLabel.visibility = View.GONE
        binding.deletedLabel.visibility = View.GONE
        binding.viewPreviousContainer.visibility = View.GONE
        binding.repliesCountText.visibility = View.GONE
        val constraints = ConstraintSet()
        val container = binding.container
        constraints.clone(container)
        val optionsButton: View = binding.optionsButton
        // The options button is re-anchored to the top and bottom of highlightView.
        constraints.clear(optionsButton.id, ConstraintSet.TOP)
        constraints.clear(optionsButton.id, ConstraintSet.BOTTOM)
        val optionsButtonId = optionsButton.id
        val anchor: View = binding.highlightView
        constraints.connect(optionsButtonId, ConstraintSet.TOP, anchor.id, ConstraintSet.TOP, 0)
        constraints.connect(optionsButton.id, ConstraintSet.BOTTOM, anchor.id, ConstraintSet.BOTTOM, 0)
        constraints.applyTo(container)
        holder.bindContainer(container)
        val itemView = holder.itemView
        itemView.alpha = 1.0f
        itemView.tag = comment
        val createdAt = comment.createdAt()
        binding.timeText.setTextAndTimer(createdAt.toString())
        val allowed = commentingAllowed
        val optionsView: View = binding.optionsButton
        // The options button shows for the user's own comments, or for anyone's when the folder
        // lets the user manage comments. Otherwise it is INVISIBLE, which keeps its space. Without
        // commenting rights, it is always hidden.
        if (allowed) {
            if (comment.userToken() != user.userToken()) {
                val shownFolder = folder
                if (shownFolder == null || !shownFolder.canManageComments()) {
                    binding.optionsButton.visibility = View.INVISIBLE
                } else {
                    optionsView.visibility = View.VISIBLE
                }
            } else {
                optionsView.visibility = View.VISIBLE
            }
        } else {
            binding.optionsButton.visibility = View.INVISIBLE
        }
        val formerMember = comment.isFormerMember
        val avatar = binding.avatar
        // A former member is shown with the former-member name, or as deleted, and always with the
        // default avatar. A deleted comment also loses its options button.
        if (formerMember) {
            if (comment.isDeleted()) {
                holder.showDeleted(comment.isReply())
            } else {
                holder.bindContent(view.formerMemberName(), comment.text(), comment.mentions())
            }
            binding.avatar.image.setImageResource(R.drawable.circle_user_standard_with_white_bg)
        } else if (comment.isDeleted()) {
            holder.showDeleted(comment.isReply())
            binding.avatar.image.setImageResource(R.drawable.circle_user_standard_with_white_bg)
            binding.optionsButton.visibility = View.INVISIBLE
        } else {
            holder.bindContent(comment.authorName, comment.text(), comment.mentions())
            val avatarUrl = comment.avatarUrl()
            avatar.image.loadAvatar(avatarUrl)
        }
        val canReply = commentingAllowed
        val reactions: View = binding.reactionsView
        val time: View = binding.timeText
        val rootContainer = binding.container
        // Three layouts. Without commenting rights: plain padding, no indent, no actions. A reply:
        // smaller bottom padding, no actions, and a smaller avatar with a top margin. A top-level
        // comment: normal padding, with the time flush left.
        if (!canReply) {
            val root: View = binding.container
            root.setPadding(
                0, 0, 0,
                root.resources.getDimensionPixelOffset(R.dimen.list_item_comment_padding_bottom)
            )
            holder.resetIndent()
            holder.hideActions()
        } else if (comment.isReply()) {
            rootContainer.setPadding(
                0, 0, 0,
                rootContainer.resources.getDimensionPixelOffset(R.dimen.list_item_reply_comment_padding_bottom)
            )
            holder.hideActions()
            (avatar.image.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                avatar.image.resources.getDimensionPixelOffset(R.dimen.list_item_comment_reply_avatar_top_margin)
            val image: View = avatar.image
            val avatarSize = image.resources.getDimensionPixelOffset(R.dimen.list_item_comment_reply_avatar_size)
            image.layoutParams.height = avatarSize
            image.layoutParams.width = avatarSize
        } else {
            val root: View = binding.container
            root.setPadding(
                0, 0, 0,
                root.resources.getDimensionPixelOffset(R.dimen.list_item_comment_padding_bottom)
            )
            holder.resetIndent()
            (time.layoutParams as ConstraintLayout.LayoutParams).leftMargin = 0
            reactions.visibility = View.VISIBLE
        }
        val replies = comment.repliesCount()
        val repliesText = binding.repliesCountText
        val repliesLine: View = binding.repliesLine
        if (replies > 0) {
            repliesLine.visibility = View.VISIBLE
            val count = comment.repliesCount()
            binding.repliesIcon.visibility = View.VISIBLE
            repliesText.visibility = View.VISIBLE
            val resources = repliesText.resources
            repliesText.text = resources.getQuantityString(R.plurals.list_item_comments_no_of_replies, count, count)
        }
        val expanded = comment.repliesExpanded
        val previousText = binding.viewPreviousText
        // An expanded thread shows "hide replies" instead of the count. It also offers older
        // replies while a previous cursor remains, labelled with shownReplies minus one.
        if (expanded) {
            binding.repliesCountText.isEnabled = false
            val count = comment.repliesCount()
            val hideText = binding.hideRepliesText
            val resources = hideText.resources
            hideText.text = resources.getQuantityString(R.plurals.list_item_comments_hide_replies, count, count)
            hideText.visibility = View.VISIBLE
            repliesText.visibility = View.GONE
            if (AppUtils.isNotBlank(comment.previousRepliesCursor)) {
                val previous = comment.shownReplies - 1
                binding.viewPreviousContainer.visibility = View.VISIBLE
                val previousResources = previousText.resources
                previousText.text = previousResources.getString(R.string.list_item_comments_view_previous, previous)
            }
        }
        // Outside edit mode, links that are already loading are disabled. The comment being edited
        // gets the edit box, and every other row is dimmed.
        if (editMode == 0) {
            if (comment.loadingPrevious) {
                previousText.isEnabled = false
            }
            if (comment.loadingReplies) {
                binding.repliesCountText.isEnabled = false
            }
        } else if (comment.isEditing) {
            var text = comment.text()
            // rawText is used when present, and one trailing space is added. The cursor is later
            // placed at the end of the text.
            if (AppUtils.isNotBlank(comment.rawText)) {
                text = comment.rawText
            }
            val mentions = comment.mentions()
            binding.editContainer.visibility = View.VISIBLE
            binding.commentText.visibility = View.GONE
            val input = binding.editInput
            val popupListener = holder.popupWindowListener
            input.setText("$text ")
            val contactListener = input.listener
            val selected: HashSet<ContactItem>?
            if (contactListener != null) {
                selected = contactListener.selectedContacts()
            } else {
                selected = null
            }
            if (AppUtils.isNotEmpty(mentions)) {
                // Mentions in the edit box are rebuilt as spans: folder mentions, known selected
                // members, and otherwise invalid spans. They are exclusive at both ends, so typing
                // at the edges does not extend them.
                val matcher = MentionPatterns.MENTION_PATTERN.matcher(input.editableText.toString())
                while (matcher.find()) {
                    val matchedText = matcher.group()
                    // Only matches listed among the comment's own mentions get a span, and other
                    // matches stay plain text. The "@folder" mention is matched in any case.
                    if (mentions.contains(matchedText)) {
                        var spanned: Boolean
                        if (matchedText.equals("@folder", ignoreCase = true)) {
                            val editable: Spannable = input.editableText
                            val validColor = input.defaultValidColor
                            editable.setSpan(FolderMentionSpan(validColor, popupListener), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spanned = true
                        } else {
                            spanned = false
                        }
                        // A match that is not the folder mention is compared, case-insensitively,
                        // with "@" plus each selected contact's mention name. Each selected
                        // contact is cast to Member. A match with no selected contact is marked as
                        // invalid.
                        if (selected != null && !spanned && !selected.isEmpty()) {
                            for (contact in selected) {
                                if (("@" + mentionName(contact)).equals(matchedText, ignoreCase = true)) {
                                    val editable: Spannable = input.editableText
                                    val validColor = input.defaultValidColor
                                    val member = contact as Member
                                    editable.setSpan(
                                        MemberMentionSpan(validColor, popupListener, member), matcher.start(),
                                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spanned = true
                                }
                            }
                        }
                        if (!spanned) {
                            val editable: Spannable = input.editableText
                            val invalidColor = input.defaultInvalidColor
                            editable.setSpan(
                                InvalidMentionSpan(invalidColor, popupListener, matchedText), matcher.start(),
                                matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
            input.gravity = Gravity.TOP or Gravity.LEFT
            // The cursor goes to the end of the text, and the input takes focus.
            input.setSelection(input.length())
            input.requestFocus()
            binding.cancelEditButton.visibility = View.VISIBLE
            binding.saveEditButton.visibility = View.VISIBLE
            repliesLine.visibility = View.GONE
            reactions.visibility = View.GONE
            time.visibility = View.GONE
            optionsView.isEnabled = false
            holder.hideActions()
        } else {
            itemView.alpha = 0.45f
            holder.dim(rootContainer)
        }
        val highlighted = highlightedComment
        val highlight: View = binding.highlightView
        if (highlighted != null && comment.id() == highlightedComment!!.id()) {
            highlight.isSelected = true
            // The highlight is cleared after 15 seconds.
            val timer = Completable.timer(15L, TimeUnit.SECONDS, Schedulers.computation()).subscribeOn(ioScheduler).observeOn(mainScheduler)
            val action = PresenterAction(4, this)
            val observer = CallbackCompletableObserver(action)
            timer.subscribe(observer)
            addDisposable(observer)
        } else {
            highlight.isSelected = false
            view.clearHighlight()
        }
    }

    override fun itemCount(): Int = items.size

    override fun addMentionedUser(mentioned: UserProfile) {
        mentionedUsers.add(mentioned)
    }

    override fun attachCountListeners(listeners: ArrayList<MyStuffListener>) {
        commentCountListeners = listeners
    }

    override fun highlightComment(comment: Comment?) {
        highlightedComment = comment
    }

    override fun onTextChanged(text: String) {
        // Lengths are counted on the trimmed text. Example: 980 characters shows 20 remaining.
        // Send stays enabled for any non-blank text up to 1000 characters, and 1001 shows -1 and
        // disables it.
        val trimmed = text.trim()
        if (trimmed.length >= 950) {
            view.showCharacterCount()
            view.setRemainingCharacters(1000 - trimmed.length)
        } else {
            view.hideCharacterCount()
            view.hideCharacterWarning()
        }
        if (!AppUtils.isBlank(trimmed) && trimmed.length <= 1000) {
            view.enableSend()
        } else {
            view.disableSend()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 1 for a comment. For a page marker: 2 when it has a previous page (checked first), 4 for
        // a reply loader, and 3 otherwise. 0 for anything else.
        val entry = items[position]
        if (entry is Comment) {
            return 1
        }
        if (entry is CommentsPage) {
            if (entry.hasPrevious) {
                return 2
            }
            if (entry.isReplyLoader) {
                return 4
            }
            return 3
        }
        return 0
    }

    override fun bindRoll(roll: Wrap?) {
        // Null is ignored. Each bind method overwrites type, entityId, the count and the title, so
        // the last bind decides the target.
        if (roll != null) {
            this.roll = roll
            type = ContentType.ROLLS.toString()
            entityId = roll.id()
            commentCount = roll.commentCount()
            title = roll.title()
        }
    }

    override fun bindFolder(folder: Folder2?) {
        if (folder != null) {
            this.folder = folder
            type = ContentType.FOLDERS.toString()
            entityId = folder.id()
            commentCount = folder.commentCount()
            title = folder.title()
            // Only a folder sets the commenting flags: read-only folders cannot be commented on,
            // and isUnrestricted selects the group input in onResume.
            commentingAllowed = !folder.isReadOnly()
            isUnrestricted = !folder.isRestricted()
        }
    }

    override fun bindItem(item: MyStuffItem?) {
        if (item != null) {
            this.item = item
            type = ContentType.ITEMS.toString()
            entityId = item.id()
            commentCount = item.commentCount()
            title = item.title()
        }
    }

    override fun cancelReply(hideKeyboard: Boolean) {
        replyTarget = null
        view.hideReplyBanner()
        view.updateInputHint()
        if (hideKeyboard) {
            view.hideKeyboard()
        }
    }

    override fun onReplyClicked(comment: Comment) {
        // While a reply is already pending, tapping reply only dismisses the keyboard and keeps
        // the old target. Otherwise the thread is also loaded, if it has replies and is collapsed.
        if (replyTarget != null) {
            onDismissKeyboard()
        } else {
            replyTarget = comment
            view.showReplyBanner(true)
            view.focusInput()
            view.updateInputHint()
            if (comment.repliesCount() > 0 && !comment.repliesExpanded) {
                loadReplies(comment)
            }
        }
    }

    override fun onDeleteComment(comment: Comment) {
        val contentType = analyticsContentType()
        val tracker = analytics
        if (!tracker.disabled) {
            val params = AnalyticsTracker.categoryActionBundle(contentType, null)
            tracker.analytics.logEvent("comment_removed", params)
        }
        // The delete is sent against the bound entity, even for a reply.
        val targetType = type
        val targetId = entityId
        val commentId = comment.id()
        val requestId = AppUtils.generateRandomOpId()
        val request = commentService.deleteComment(targetType, targetId, commentId, requestId).subscribeOn(ioScheduler).observeOn(mainScheduler)
        val observer = object : ApiObserver() {
            override fun onDone() {}

            override fun onResult(result: Any) {
                result as CommentsPage
                val presenter = this@CommentsPresenter
                val helper = presenter.listHelper
                // The comment is marked deleted in place and its row is refreshed, instead of
                // removing the row.
                val index = helper!!.indexOfComment(comment.id())
                if (index != -1) {
                    (helper.items[index] as Comment).markDeleted()
                }
                val updater = presenter.listUpdater
                val position = presenter.items.indexOf(comment)
                (updater as CommentsAdapter).updateItem(position)
            }

            override fun onApiError(error: ErrorResponse) {
                handleError(this@CommentsPresenter, error)
            }
        }
        request.subscribe(observer)
        addDisposable(observer)
    }

    override fun resumeDirectMention() {
        val currentFolder = folder
        // Direct mentions are opened only in group folders.
        if (currentFolder != null && currentFolder.isGroupFolder()) {
            val mention = directMention
            if (mention != null) {
                openDirectMention(mention)
            }
        }
    }

    override fun clearDirectMention() {
        directMention = null
    }

    override fun onLayoutReady(ready: Boolean) {
        layoutReady = ready
        // A pending scroll is applied once, on the first ready layout after it was requested.
        if (ready && hasPendingScroll) {
            hasPendingScroll = false
            view.scrollToPositionWithOffset(pendingScrollPosition, pendingScrollOffset)
        }
    }

    override fun markSending(sending: Boolean) {
        this.sending = sending
    }

    override fun onResume() {
        super.onResume()
        val currentType = type
        val folders = ContentType.FOLDERS
        // The header is chosen by the target type. Folders get their own title view, and all other
        // types use the plain title.
        if (currentType == folders.toString()) {
            view.showFolderHeader()
        } else if (type == ContentType.ITEMS.toString()) {
            view.showItemHeader()
        } else if (type == ContentType.ROLLS.toString()) {
            view.showRollHeader()
        }
        if (type == folders.toString()) {
            view.showFolderTitle(title)
        } else {
            view.showTitle(title)
        }
        // With no comments yet, the input is focused at once.
        if (commentCount == 0) {
            view.focusInput()
        }
        if (replyTarget != null) {
            view.showReplyBanner(false)
        }
        if (AppUtils.isEmptyList(items)) {
            view.showEmptyState()
        }
        if (commentingAllowed) {
            // commentingAllowed becomes true only in bindFolder, so folder is set on this path.
            if (folder!!.isGroupFolder() && isUnrestricted) {
                view.showGroupInput()
            } else {
                view.showCommentInput()
                view.showMentionHint()
            }
        } else {
            view.hideCommentInput()
        }
        // profile may still be null here before it has arrived. In that case the avatar is set
        // later, in onProfileReceived.
        val currentUser = profile
        if (currentUser != null) {
            view.setUserAvatar(currentUser.avatarUrl())
        }
        view.refreshSuggestions()
        val currentFolder = folder
        if (currentFolder != null && currentFolder.isGroupFolder()) {
            val mention = directMention
            if (mention != null) {
                openDirectMention(mention)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The pending direct mention comes from storage. In a group folder the keyboard is hidden,
        // because onResume opens the mention.
        directMention = storage.find("direct_mentions")
        if (directMention != null) {
            val currentFolder = folder
            if (currentFolder != null && currentFolder.isGroupFolder()) {
                view.hideKeyboard()
            }
        }
    }

    override fun onHeartClicked(comment: Comment) {
        val reaction = comment.reaction()
        var current: String? = null
        // Acts as a toggle. A reaction of any type is removed through RemoveReactionCallback, and
        // with no reaction a heart is added.
        if (AppUtils.isNotBlank(if (reaction != null) comment.reaction().type() else null)) {
            if (comment.reaction() != null) {
                current = comment.reaction().type()
            }
            if (AppUtils.isNotBlank(current)) {
                view.showProgress()
                val commentId = comment.id()
                val requestId = AppUtils.generateRandomOpId()
                val request = commentService.removeReaction(commentId, current, requestId).subscribeOn(ioScheduler).observeOn(mainScheduler)
                val callback = RemoveReactionCallback(this, comment)
                request.subscribe(callback)
                addDisposable(callback)
            }
        } else {
            onReact(comment, "heart")
        }
    }

    override fun onPhoneClicked(phone: String) {
        view.dialPhone(phone)
    }

    override fun onCancelEdit(comment: Comment) {
        // Edit mode is left without saving, the list is refreshed, and polling starts again.
        editMode = 0
        comment.isEditing = false
        view.exitEditMode()
        view.hideKeyboard()
        (listUpdater as CommentsAdapter).refreshComments()
        schedulePolling()
    }

    override fun onMentionsDismissed() {
        storage.clearMentions()
    }

    override fun canComment(): Boolean = commentingAllowed

    override fun onViewPreviousRepliesClicked(comment: Comment) {
        resetHighlight()
        // The row shows its loading state first. Then 9 replies older than the stored cursor are
        // requested under this comment.
        comment.loadingPrevious = true
        val updater = listUpdater
        val index = items.indexOf(comment)
        (updater as CommentsAdapter).updateItem(index)
        loadPage(9, 0, ContentType.COMMENTS.toString(), comment.id(), comment.previousRepliesCursor, false)
    }

    override fun attachListUpdater(updater: CommentListUpdater) {
        // The helper gets the adapter and the same items list object. This must happen before any
        // load or send, because those paths dereference listHelper.
        listUpdater = updater
        val list = items
        val helper = CommentListHelper()
        helper.updater = updater
        helper.items = list
        listHelper = helper
    }

    override fun memberList(): ArrayList<ContactItem> = members

    override fun onShowRepliesClicked(comment: Comment) {
        resetHighlight()
        loadReplies(comment)
    }

    // ---------------------------------------------------------------------------------------
    // Dependencies set by CommentsFragment, and the names the page, polling and mapper callbacks
    // (app.comments.threading) use for the state above.
    // ---------------------------------------------------------------------------------------

    /** Looks up the user of a mention that matches no member before a comment is sent or saved. */
    @JvmField var userService: UserLookupService? = null

    /** The signed-in user, once the profile has arrived. */
    val user: User get() = profile

    /**
     * The base presenter's subscribe scheduler, used for the direct-mention timer.
     */
    val timerScheduler: io.reactivex.Scheduler get() = subscribeScheduler

    /** Polling is stopped through pollingObserver; its subscription lives as long as the view. */
    fun addPollingDisposable(disposable: io.reactivex.disposables.Disposable?) {
        addViewDisposable(disposable)
    }

    /** The list the page callbacks insert into: the helper made in attachListUpdater. */
    @JvmField var commentStore: CommentListUpdater? = null

    /** Set while the replies of the last comment should be expanded after a load. */
    @JvmField var hasMore = false

    /** The members of a group folder, offered as mention suggestions. */
    @JvmField val folderSuggestions: ArrayList<ContactItem> = members

    /**
     * Each of these forwards to its counterpart above without changing anything.
     */
    fun applyUserInfo(page: CommentsPage) = applyAuthors(page)

    fun appendComments(page: CommentsPage) = appendPage(page)

    fun findLastComment(): Comment? = lastComment()

    fun expandReplies(comment: Comment) = loadReplies(comment)

    fun indexOfCurrentComment(): Int = highlightedIndex()

    fun trackMentionEvents(contentType: String?, previous: List<String>, current: List<String>, isUpdate: Boolean) =
        trackMentions(contentType, previous, current, isUpdate)

    /** The "@" button: the mention goes in the input bar unless a comment is being edited. */
    fun shouldUpdateRangeLocally(): Boolean = editMode == 0

    /** While a comment is edited, the "@" goes in the row's edit box instead. */
    fun updateRange(start: Int, end: Int) {
        // The view inserts the mention into the edit box at the given range.
        view.insertMentionInEdit(start, end)
    }

    /** The send button of the input bar. */
    fun submitComment(text: String, contacts: List<ContactItem>) {
        // sending is set before the request starts. The send's result or error clears it.
        markSending(true)
        onSendComment(text, contacts)
    }

    /** Long-press menu of a comment: edit. */
    fun onCommentPrimaryAction(comment: Comment) = onEditComment(comment)

    /** Long-press menu of a comment: delete. */
    fun onCommentSecondaryAction(comment: Comment) = onDeleteComment(comment)

    // links a comment opens (UrlLinkHandler)
    override fun onInternalLink(url: String) = view.openWebLink(url)

    override fun onUnhandledLink(url: String) = view.openWebLink(url)

    override fun onSpecialLink(url: String) = view.openWebLink(url)

    /** The app's own link: opened by the app from the address that was tapped. */
    override fun onDeepLink(deepLink: deeplink.DeepLink?) {
        // The tapped URL is opened, not the DeepLink object. Nothing happens when no URL was
        // tapped.
        val url = lastUrl
        if (deepLink != null && url != null) {
            view.openDeepLink(url)
        }
    }

    /** The address last handed to the link handler (onUrlClicked). */
    private val lastUrl: String? get() = clickedUrl

    /**
     * Set by onUrlClicked and read through lastUrl.
     */
    @JvmField var clickedUrl: String? = null

    override fun onExternalLink(url: String) = view.openWebLink(url)

    companion object {
        @JvmStatic
        fun handleRequestError(presenter: CommentsPresenter, error: ErrorResponse): Boolean = handleError(presenter, error)

        @JvmStatic
        fun selectCurrentUser(presenter: CommentsPresenter) = markCurrentMember(presenter)

        /** The name a mention of the contact uses after its prefix: the member's handle. */
        @JvmStatic
        fun mentionName(contact: ContactItem): String = when (contact) {
            is Member -> contact.handle ?: ""
            is com.tallatia.tallatia.app.data.models.PublicProfile -> contact.handle
            else -> contact.email
        }
        // Returns true when the target of the request no longer exists.
        @JvmStatic
        fun handleError(presenter: CommentsPresenter, error: ErrorResponse): Boolean {
            val handled: Boolean
            // On a 404, polling is stopped and an error notice is shown. Callers do not restart
            // polling when this returns true. Any other error is shown and returns false.
            if (error.statusCode() == 404) {
                presenter.pollingObserver?.dispose()
                presenter.view.showNotice(error, NoticeType.ERROR, -1)
                handled = true
            } else {
                presenter.view.showError(error)
                handled = false
            }
            return handled
        }

        @JvmStatic
        fun markCurrentMember(presenter: CommentsPresenter) {
            // Every entry is cast to Member. Each member with the user's token is flagged as the
            // user, and the last such member becomes currentMember.
            val list = presenter.members
            if (AppUtils.isNotEmpty(list)) {
                for (contact in list) {
                    val member = contact as Member
                    if (member.userToken() == presenter.user.userToken()) {
                        presenter.currentMember = member
                        member.setMe(true)
                    }
                }
            }
        }

        // Returns the text and the last mention that is not among the known mention tokens.
        @JvmStatic
        fun extractInvalidMention(text: String, mentions: ArrayList<String>): CommentPair {
            // Only the last unknown mention is kept. Example: "hi @ann @zed" with tokens ["@ann"]
            // returns the text unchanged and invalidUser "zed". An unknown "@Folder" in any case
            // is rewritten to "@folder" and reports no invalid user. When every mention is known,
            // invalidUser is blank.
            var result = text
            val matcher = MentionPatterns.MENTION_PATTERN.matcher(text)
            var invalidUser = ""
            var unknownMention = ""
            while (matcher.find()) {
                val mentionText = matcher.group().replace("@", "")
                // mentionTokens include the "@" prefix, so the mention is compared with it.
                if (!mentions.contains("@" + mentionText)) {
                    unknownMention = mentionText
                }
            }
            if (AppUtils.isNotBlank(unknownMention) && unknownMention.equals("folder", ignoreCase = true)) {
                result = result.replace(unknownMention, "folder")
            } else {
                invalidUser = unknownMention
            }
            return CommentPair(result, invalidUser)
        }

        @JvmStatic
        fun mentionTokens(contacts: List<ContactItem>): ArrayList<String> {
            // One token per contact: its prefix followed by its mention name, such as "@ann" for
            // the prefix "@" and the handle "ann".
            val tokens = ArrayList<String>()
            for (contact in contacts) {
                tokens.add(contact.prefix + mentionName(contact))
            }
            return tokens
        }
    }
}
