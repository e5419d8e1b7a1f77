package com.tallatia.tallatia.app.presentation.features.comments.presenters

import api.errors.ErrorResponse
import app.notice.NoticeType
import com.tallatia.tallatia.app.presentation.base.MvpView
import previews.LinkPreview

/**
 * The comments screen as CommentsPresenter drives it: the comment list, the input bar (reply
 * banner, character count, send button, mention suggestions), the header of the commented folder,
 * item or roll, and the links a comment opens.
 */
interface CommentsView : MvpView {

    // list
    fun refreshItem(position: Int)
    fun removeRows(start: Int, count: Int)
    fun scrollToPosition(position: Int)
    fun scrollToPositionWithOffset(position: Int, offset: Int)
    fun clearHighlight()
    fun onCommentsLoaded()
    fun showEmptyState()
    fun hideEmptyState()
    fun updateCommentCount(count: Int)
    fun formerMemberName(): String

    // header
    fun showFolderHeader()
    fun showItemHeader()
    fun showRollHeader()
    fun showFolderTitle(title: String)
    fun showTitle(title: String)

    // input bar
    fun showCommentInput()
    fun hideCommentInput()
    fun showGroupInput()
    fun hideInputBar()
    fun showMentionHint()
    fun mentionQuery(): String
    fun refreshSuggestions()
    fun setUserAvatar(avatarUrl: String?)
    fun showReplyBanner(animate: Boolean)
    fun hideReplyBanner()
    fun focusInput()
    fun updateInputHint()
    fun showCharacterCount()
    fun hideCharacterCount()
    fun hideCharacterWarning()
    fun setRemainingCharacters(remaining: Int)
    fun enableSend()
    fun disableSend()
    fun showSendProgress()
    fun hideSendProgress()
    fun enterEditMode()
    fun exitEditMode()
    fun hideKeyboard()
    fun showLinkPreview(preview: LinkPreview?)

    // progress and messages
    fun showProgress()
    fun hideProgress()
    fun showNotice(error: ErrorResponse, noticeType: NoticeType, requestCode: Int)

    // links in comments
    fun openWebLink(url: String)
    fun openDeepLink(link: String)
    fun composeEmail(email: String)
    fun dialPhone(phone: String)

    // as the page and polling callbacks (app.comments.threading) call it
    /** The rows changed in place; rebinds the whole list. */
    fun refresh()
    /** Scrolls to the row at position (the highlighted comment or the last loaded row). */
    fun setItemCount(position: Int)
    /** The entity has no comments: the empty text shows over the input, which takes the first one. */
    fun navigateBack()
    /** The member list of a group folder arrived: refreshes the mention suggestions. */
    fun showLoadingMore()
    /** count new comments arrived by polling. */
    fun showCount(count: Int)
    /** New comments were inserted by polling: scrolls to the newest one. */
    fun showDeleteConfirm()

    /** A pending direct mention: its "@handle" goes into the input bar. */
    fun insertMention(mention: com.tallatia.tallatia.app.data.models.ItemGroup)
    /** The "@" button while a comment is edited: "@" replaces start..end of the row's edit box. */
    fun insertMentionInEdit(start: Int, end: Int)
}
