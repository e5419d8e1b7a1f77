/*
 * Shows text with styled mention spans and lets the back key close a popup reported through
 * onPopupDisplayed. applyMentionSpans scans the text for matches of the mention pattern. Each
 * accepted match gets one kind of span, chosen in a fixed order: the folder mention, a former-user
 * mention, a selected member token, a selected public profile, or else a plain handle span. Tokens
 * and profiles come from the TokenListProvider given to setListener, so it must be set before any
 * span can be applied. onKey dismisses the stored popup on back.
 */
package app.avatar

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import app.avatar2.AvatarSpan
import app.comments.listeners.AvatarPopupWindow
import app.comments.listeners.UserPickListener
import app.ui.spans.MemberSpan
import app.ui.spans.PublicProfileSpan
import app.ui.spans.UserHandleSpan
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import util.AppUtils

class MentionTextView : AppCompatTextView, View.OnKeyListener, PopupWindowListener {

    /**
     * Both colors are resolved once at construction; primaryColor marks the folder mention and
     * root members, textTitleColor every other member, profile and handle.
     */
    private val textTitleColor: Int = ContextCompat.getColor(context, R.color.text_title)
    private val primaryColor: Int = ContextCompat.getColor(context, R.color.primary)
    private var listener: TokenListProvider? = null
    /**
     * Last popup reported through onPopupDisplayed; onKey reads it to decide whether the back key
     * is consumed.
     */
    private var popupWindow: AvatarPopupWindow? = null
    private var publicProfileListener: UserPickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setListener(listener: TokenListProvider?) {
        this.listener = listener
    }

    fun setPublicProfileListener(publicProfileListener: UserPickListener) {
        this.publicProfileListener = publicProfileListener
    }

    fun applyMentionSpans(spannableString: SpannableString, includedValidUserNames: List<String>) {
        // With no listener, or no selected tokens, no span is added, but the text is still set at
        // the end.
        val selectedTokens = listener?.getSelectedTokens()
        if (selectedTokens != null) {
            if (spannableString.toString().contains("@")) {
                val text = spannableString.toString()
                val matcher = MentionPatterns.MENTION_PATTERN.matcher(text)

                // A match gets no span unless it is in includedValidUserNames, except in the
                // former-user case, which only needs the list to hold "@former-user".
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val mentionUserEmail = matcher.group()
                    // Matches only the "@folder" mention, and only once "@folder" is in the
                    // valid names.
                    if (mentionUserEmail == "@folder" && includedValidUserNames.contains("@folder")) {
                        spannableString.setSpan(
                            AvatarSpan(primaryColor, this),
                            matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    } else if (mentionUserEmail.contains("@former-user") && includedValidUserNames.contains(
                            "@former-user"
                        )
                    ) {
                        spannableString.setSpan(
                            StyleSpan(Typeface.ITALIC),
                            matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else if (includedValidUserNames.contains(mentionUserEmail)) {
                        var memberSpanFound = false
                        // A token matches when "@" plus its email equals the match, so a token
                        // with email bob matches "@bob". The loop does not stop at the first hit,
                        // so every matching token adds its own MemberSpan.
                        for (contactItem in selectedTokens) {
                            if ("@" + contactItem.email == mentionUserEmail) {
                                // Each token whose email matches must be a GroupFolderMember, or
                                // this cast throws.
                                val groupFolderMember = contactItem as GroupFolderMember
                                val color = if (groupFolderMember.isRoot) primaryColor else textTitleColor
                                spannableString.setSpan(
                                    MemberSpan(color, this, groupFolderMember),
                                    start,
                                    end,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                memberSpanFound = true
                            }
                        }
                        if (!memberSpanFound) {
                            // listener is non-null here because selectedTokens was read from it.
                            val publicProfiles = listener!!.selectedPublicProfiles
                            if (AppUtils.isNotEmpty(publicProfiles)) {
                                var publicProfileFound = false
                                for (publicProfile in publicProfiles!!) {
                                    // Profiles are matched by handle, the same way members are
                                    // matched by email.
                                    if ("@" + publicProfile!!.handle == mentionUserEmail) {
                                        spannableString.setSpan(
                                            PublicProfileSpan(
                                                textTitleColor,
                                                this,
                                                publicProfile,
                                                false
                                            ),
                                            start,
                                            end,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                        )
                                        publicProfileFound = true
                                    }
                                }
                                // No profile matched, so this falls back to the plain handle span
                                // used when there are no public profiles.
                                if (!publicProfileFound) {
                                    spannableString.setSpan(
                                        UserHandleSpan(textTitleColor, this, mentionUserEmail),
                                        start,
                                        end,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                }
                            } else {
                                spannableString.setSpan(
                                    UserHandleSpan(textTitleColor, this, mentionUserEmail),
                                    start,
                                    end,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                    }
                }
            }
        }
        // setSpan changed the caller's SpannableString in place, so the caller's object carries
        // the same spans as the displayed text.
        super.setText(spannableString)
    }

    /**
     * Only the release of the back key while the stored popup is showing is consumed. Key-down and
     * every other key return false, so normal handling goes on.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
                return true
            }
        }
        return false
    }

    /**
     * Keeps a reference to the given popup so that the back key can dismiss it.
     *
     * @param popupWindow The displayed popup window
     */
    override fun onPopupDisplayed(popupWindow: PopupWindow?) {
        // The argument must be an AvatarPopupWindow, or this cast throws.
        this.popupWindow = popupWindow as AvatarPopupWindow
    }
}
