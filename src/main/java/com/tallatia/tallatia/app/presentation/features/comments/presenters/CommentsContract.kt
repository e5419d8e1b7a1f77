/*
 * Declares the calls the comments screen makes, grouped by what they serve: binding the folder,
 * item or roll being commented on, feeding the list its rows, actions on a single comment, the
 * input bar, mention suggestions and links in comment text. Every method is abstract, so all
 * behaviour and any required call order live in the implementing presenter.
 */
package com.tallatia.tallatia.app.presentation.features.comments.presenters

import app.comments.threading.CommentListUpdater
import app.contacts3.ContactItem
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.CommentsPage
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.base.MvpPresenter
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.UserProfile
import previews.LinkPreview
import ui.contracts.MyStuffListener
import ui.contracts.PickerView

/**
 * What the comments screen (its list adapter, rows, input bar and mention popup) asks of
 * CommentsPresenter.
 */
interface CommentsContract : MvpPresenter<CommentsView> {

    // what is commented on
    fun bindFolder(folder: Folder2?)
    /**
     * bindFolder, bindItem and bindRoll each take a nullable target, one for each kind of
     * commented entity.
     */
    fun bindItem(item: MyStuffItem?)
    fun bindRoll(roll: Wrap?)
    fun currentFolder(): Folder2?
    fun canComment(): Boolean
    fun attachCountListeners(listeners: ArrayList<MyStuffListener>)
    fun attachListUpdater(updater: CommentListUpdater)

    // list rows
    fun itemCount(): Int
    /**
     * getItemViewType reports which row kind sits at a position. The comment, load-more and input
     * rows each have their own bind method that takes that position.
     */
    fun getItemViewType(position: Int): Int
    fun bindCommentRow(row: PickerView.CommentRow, position: Int)
    fun bindLoadMoreRow(row: PickerView.LoadMoreRow, position: Int)
    fun bindInputRow(row: PickerView.InputRow, position: Int)
    /**
     * isLayoutReady reads back the flag that onLayoutReady sets.
     */
    fun isLayoutReady(): Boolean
    fun onLayoutReady(ready: Boolean)
    fun requestScroll(position: Int, offset: Int)
    fun highlightComment(comment: Comment?)
    fun onViewPreviousClicked(page: CommentsPage)
    fun onViewNextClicked(page: CommentsPage)
    fun onReplyToThread(page: CommentsPage)
    fun onShowRepliesClicked(comment: Comment)
    fun onHideRepliesClicked(comment: Comment)
    fun onViewPreviousRepliesClicked(comment: Comment)

    // comment actions
    fun onReplyClicked(comment: Comment)
    fun cancelReply(hideKeyboard: Boolean)
    fun onEditComment(comment: Comment)
    fun onCancelEdit(comment: Comment)
    /**
     * Edits, like onSendComment, carry a list of ContactItems alongside the plain text.
     */
    fun onSaveEdit(text: String, comment: Comment, contacts: List<ContactItem>)
    fun onDeleteComment(comment: Comment)
    fun onReact(comment: Comment, reaction: String)
    fun onHeartClicked(comment: Comment)

    // input bar
    fun onTextChanged(text: String)
    fun onSendComment(text: String, contacts: List<ContactItem>)
    /**
     * isSending reads back the state that markSending sets.
     */
    fun isSending(): Boolean
    fun markSending(sending: Boolean)
    fun onDismissKeyboard()
    fun onLinkPreview(preview: LinkPreview?)

    // mentions
    fun allContacts(): ArrayList<ContactItem>
    fun memberList(): ArrayList<ContactItem>
    fun currentSuggestions(): ArrayList<ContactItem>
    fun onSuggestionsLoaded(contacts: ArrayList<ContactItem>)
    /**
     * Mentions are checked by username string but added as a UserProfile.
     */
    fun isMentioned(username: String): Boolean
    fun mentionedUserList(): ArrayList<UserProfile>
    fun addMentionedUser(mentioned: UserProfile)
    fun onMentionsDismissed()
    fun onDirectMention(mention: ItemGroup)
    fun resumeDirectMention()
    fun clearDirectMention()

    // links in comments
    fun onUrlClicked(url: String)
    /**
     * Each link kind has a CommentsView counterpart taking the same string: openWebLink,
     * openDeepLink, composeEmail and dialPhone.
     */
    fun onWebLinkClicked(url: String)
    fun onDeepLinkClicked(link: String)
    fun onEmailClicked(email: String)
    fun onPhoneClicked(phone: String)
}
