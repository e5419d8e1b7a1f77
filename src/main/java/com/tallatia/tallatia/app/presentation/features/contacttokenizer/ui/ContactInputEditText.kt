/*
 * Turns text typed into a recipient field into tokens and marks the recognised ones with clickable
 * contact spans. Each edit passes through the TextWatcher callbacks. A deletion that ends inside a
 * span's word removes that span and its text, and typing a delimiter character runs processInput.
 * processInput matches email addresses and mentions against the listener's selected contacts, then
 * validates the remaining tokens either at once, when usernames are supported, or after a 500 ms
 * timer. getValidContacts and hasValidPopups later read the spans back out.
 */
package com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui

import app.invalidation.ipc.ActionRunnable
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import callbacks.ContactRunnable
import app.ui.util.ColorResolver
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Member
import app.contacts3.ContactItem
import app.contacts3.ContactSpan
import app.contacts3.DeviceContact
import app.contacts3.EmailContact
import app.contacts3.UserNameContact
import app.avatar.LinkTouchMovement
import app.avatar.MentionPatterns
import logging.Logger2
import mention.popup.MentionEditText
import app.mentions.ContactMentionEditText
import app.mentions.MentionTokenizer
import mention.popup.DelimiterTokenizer
import mention.popup.PopupShowRunnable
import mention.popup.MentionEditText.Companion as TokenSplitter
import app.ui.spans.CustomMessageMemberSpan
import app.ui.spans.PopupClickableSpan
import app.ui.spans.UserNameSpan
import app.ui.spans.UsernamePopupSpan
import contacts.tokenizer.ContactRefreshTask
import util.AppUtils
import util.NonUnderlinedClickableSpan
import java.util.Timer
import java.util.regex.Pattern

/**
 * The field is its own TextWatcher, registered in init, so its callbacks also run for the edits it
 * makes to itself. handlingTextChange and the parent's replacingTextInEditable keep those
 * self-edits from re-entering the same handling.
 */
public class ContactInputEditText(
  context: Context,
  attrs: AttributeSet,
) : ContactMentionEditText(context, attrs), TextWatcher {
  /**
   * A regex character class, matched against one character in afterTextChanged and also passed to
   * the tokenizers. By default any character other than an ASCII letter, digit or @ counts as a
   * delimiter, so typing a space after "bob" triggers processInput.
   */
  private var delimiters: String = "[^a-zA-Z0-9@]"
  /**
   * The three feature setters below only store the value. Changing supportsTeam after construction
   * does not swap the tokenizer until updateTokenizer or setDelimiters runs.
   */
  private var supportsEmail: Boolean = false
  private var supportsUsername: Boolean = false
  private var supportsTeam: Boolean = false

  /**
   * When true, each processInput pass ends with token validation, either immediately or debounced.
   */
  var findInvalidEntries: Boolean = true
  /**
   * When true, validateTokens only handles a token if some entry of identifiersList occurs at
   * index 0 of the whole text (case-insensitive). With an empty list, every token is skipped.
   */
  var findInvalidMentionsWithIdentifier: Boolean = false

  /**
   * Guards onTextChanged against the delete it performs itself, because that delete fires the
   * callback again.
   */
  private var handlingTextChange: Boolean = false

  /**
   * Tokens equal to an entry here are skipped by validateTokens. The list is also the prefix set
   * for findInvalidMentionsWithIdentifier.
   */
  private var identifiersList: ArrayList<String> = ArrayList()

  init {
    this.setThreshold(1)
    // supportsTeam is still false at this point, so a DelimiterTokenizer is installed first.
    this.updateTokenizer()
    this.addTextChangedListener(this)
    this.movementMethod = LinkTouchMovement()
  }

  /**
   * Appends to the current list, keeping earlier entries and any duplicates.
   */
  public fun setIdentifiersList(vararg identifiers: String) {
    for (id in identifiers) {
      this.identifiersList.add(id)
    }
  }

  /**
   * Stores the caller's instance itself, so later changes made by either side are seen by both.
   */
  public fun setIdentifiersList(list: ArrayList<String>) {
    this.identifiersList = list
  }

  public fun getIdentifiersList(): ArrayList<String> = this.identifiersList

  /**
   * Rebuilds the tokenizer so it splits on the new pattern. validateTokens and afterTextChanged
   * read the field directly.
   */
  public fun setDelimiters(value: String) {
    this.delimiters = value
    this.updateTokenizer()
  }

  public fun getDelimiters(): String = this.delimiters

  public fun setSupportsEmail(value: Boolean) { this.supportsEmail = value }
  public fun getSupportsEmail(): Boolean = this.supportsEmail

  public fun setSupportsUsername(value: Boolean) { this.supportsUsername = value }
  public fun getSupportsUsername(): Boolean = this.supportsUsername

  public fun setSupportsTeam(value: Boolean) { this.supportsTeam = value }
  public fun getSupportsTeam(): Boolean = this.supportsTeam

  // Watcher stuff
  override fun beforeTextChanged(charSequence: CharSequence?, changeStart: Int, removedCount: Int, addedCount: Int) {
    // Do nothing
  }

  /**
   * Only net deletions are handled, meaning more characters were removed than added.
   */
  override fun onTextChanged(charSequence: CharSequence?, changeStart: Int, removedCount: Int, addedCount: Int) {
    if (removedCount > addedCount && !this.handlingTextChange) {
      this.handlingTextChange = true
      // This is the index of the character left of the caret after the deletion. For example,
      // deleting the "c" of "abc" leaves the caret at 2, so index 1 ("b") is inspected.
      val beforeCaret = this.getSelectionEnd() - 1
      val listener = this.listener
      if (listener != null) {
        listener.clearSelection()
      }
      // A caret at position 0 or 1 skips the check.
      if (beforeCaret > 0) {
        val text = this.getText()
        // Only a letter or digit counts as being inside a token. A delimiter left of the caret
        // leaves the spans alone.
        if (Character.isLetter(text[beforeCaret]) || Character.isDigit(text[beforeCaret])) {
          val toss = this.getEditableText().getSpans(0, beforeCaret, NonUnderlinedClickableSpan::class.java)
          for (span in toss) {
            val start = this.getEditableText().getSpanStart(span)
            val end = this.getEditableText().getSpanEnd(span)
            // The span is removed before its text is deleted. Only a span covering that index (start
            // inclusive, end exclusive) is affected.
            if (start <= beforeCaret && beforeCaret < end) {
              this.getEditableText().removeSpan(span)
              this.getEditableText().delete(start, end)
            }
          }
        }
      }
      this.handlingTextChange = false
    }
  }

  /**
   * Runs processInput when the character left of the caret matches delimiters, unless the parent
   * flagged the edit as a replacement. The flag is cleared on every call, so it covers a single
   * change.
   */
  override fun afterTextChanged(editable: Editable?) {
    val end = this.getSelectionEnd()
    if (end > 0 && !this.replacingTextInEditable) {
      val lastChar = this.getEditableText()[end - 1].toString()
      // The default pattern already excludes @. This check keeps a custom pattern that matches @
      // from treating the start of a mention as the end of a token.
      if (Pattern.matches(this.delimiters, lastChar) && lastChar != "@") {
        this.processInput()
      }
    }
    this.replacingTextInEditable = false
  }

  public fun processInput() {
    if (this.supportsTeam) {
      this.showContactSuggestions()
    }
    val editable = this.getEditableText()
    if (this.supportsEmail) {
      val pattern = Patterns.EMAIL_ADDRESS
      val matcher = pattern.matcher(editable)
      // Every email address found anywhere in the text is checked. An address equal to a selected
      // Member's email gets that member's span, and the loop does not break, so every such member
      // gets one.
      while (matcher.find()) {
        val listener = this.listener
        if (listener != null) {
          val group = matcher.group()
          var processed = false
          val selectedContacts = listener.selectedContacts
          for (contact in selectedContacts) {
            if (contact is Member) {
              val email = contact.email
              if (email == group) {
                this.applyContactSpans(listener, contact, matcher.start(), matcher.end())
                processed = true
              }
            }
          }
          if (!processed) {
            val email = matcher.group()
            val contact: ContactItem = EmailContact(email)

            // Otherwise, an EmailContact already in the selected list gets the span. contains
            // relies on ContactItem equality.
            if (listener.selectedContacts.contains(contact)) {
              this.applyContactSpans(listener, contact, matcher.start(), matcher.end())
              continue
            }

            // With no selected match, the address gets a DeviceContact span whose first argument
            // is empty.
            val phone = matcher.group()
            val deviceContact: ContactItem = DeviceContact("", phone)
            this.applyContactSpans(listener, deviceContact, matcher.start(), matcher.end())
          }
        }
      }
    }

    // The whole field's trimmed text, not a single token, decides this branch. When the entire
    // text is a valid email, mentions are not scanned.
    var email = editable.toString().trim()
    if (this.supportsUsername && !AppUtils.isValidEmail(email)) {
      val usernamePattern = MentionPatterns.MENTION_PATTERN
      val matcher = usernamePattern.matcher(this.getEditableText().toString())
      val listener = this.listener

      if (listener != null) {
        while (matcher.find()) {
          var processed = false
          val begin = matcher.start()
          val close = matcher.end()
          val matchedUsername = matcher.group()
          val selectedContacts = listener.selectedContacts

          for (contact in selectedContacts) {
            // Mentions are compared case-insensitively with "@" plus the identifier. On a match
            // the text is rewritten to the contact's exact casing before the span is applied, and
            // only the first matching contact is used.
            if (matchedUsername.equals("@${contact.getIdentifier()}", ignoreCase = true)) {
              email = "@${contact.getIdentifier()}"
              this.replaceIdentifier(email, matchedUsername)
              this.applyContactSpans(listener, contact, begin, close)
              this.post(ContactRunnable(this, 1, contact))
              processed = true
              break
            }
          }
          // Unmatched mentions get the popup, posted so it runs after this pass, or the
          // invalid-username popup when highlighting is on and the name is not allowed.
          if (!processed && this.supportsKnownUserNames && (listener.isEmailAllowed(matchedUsername) || this.showUnknownUserNameWithProfileAndNotification)) {
            this.post(PopupShowRunnable(begin, close, this, matchedUsername))
          } else if (!processed && this.highlightsUnknownUserNames && !listener.isEmailAllowed(matchedUsername)) {
            this.showInvalidUsernamePopup(matchedUsername, begin, close)
          }
        }
      }
    }
    // Without username support, validation is debounced. Each call cancels the pending timer and
    // schedules a fresh one, so several delimiters typed within 500 ms lead to a single pass, 500
    // ms after the last.
    if(findInvalidEntries){
      if(this.supportsUsername){
        this.validateTokens()
      } else{
        timer?.cancel()
        timer = Timer()
        timer!!.schedule(ContactRefreshTask(this), 500)
      }
    }
  }

  /**
   * A new Timer, and with it a new background thread, is created for each scheduled pass. The next
   * processInput cancels it.
   */
  private var timer: Timer? = null

  /** Mentions of unknown user names get the invalid-username popup while typing. */
  var highlightsUnknownUserNames: Boolean = false

  /**
   * The debounced validation of processInput (ContactRefreshTask, on the timer's thread): the
   * contact spans are checked again on the UI thread.
   */
  public fun refreshContacts() {
    post { validateTokens() }
  }

  /**
   * Gives a span to each delimiter-separated token that no NonUnderlinedClickableSpan overlaps
   * yet. Any exception is logged, not thrown.
   */
  public fun validateTokens() {
    try {
      val dummyEditable = getEditableText()
      if (dummyEditable != null) {
        val text = dummyEditable.toString()
        val dummyTokens = TokenSplitter.tokenize(text, this.delimiters)
        for (dummyDelimitedToken in dummyTokens) {
          val dummyToken = dummyDelimitedToken.text
          if (dummyToken.isEmpty()) continue
          if (identifiersList.contains(dummyToken)) continue
          if (this.findInvalidMentionsWithIdentifier) {
            val match = text.findAnyOf(identifiersList, 0, true) ?: continue
            val startingIndex = match.first
            if(startingIndex != 0) continue
          }
          val begin = dummyDelimitedToken.index
          val close = begin + dummyToken.length
          // Tokens already covered are left as they are, which keeps repeated passes from stacking
          // spans.
          val spans = dummyEditable.getSpans(begin, close, NonUnderlinedClickableSpan::class.java)
          if (spans.isEmpty()) {
            val listener = this.listener
            if (listener != null) {
              var processed = false

              if (this.supportsUsername) {
                if (listener.isEmailAllowed(dummyToken)) {
                  // An allowed name without a leading @ gets one inserted, and the pass restarts
                  // because the insert shifts every later index. Each restart leaves one more
                  // token starting with @, so the recursion ends.
                  if (!dummyToken.startsWith("@", ignoreCase = false)) {
                    this.replaceSuggestion(begin, dummyToken, "@")
                    this.validateTokens()
                    return
                  }
                  run {
                    // Unlike in processInput, this match is exact and case-sensitive.
                    val dummyContact: ContactItem? =
                      this.listener?.selectedContacts?.firstOrNull { candidate ->
                        val atTokenText = "@" + candidate.getIdentifier()
                        atTokenText == dummyToken
                      }
                    if (dummyContact != null) {
                      this.applyContactSpans(listener, dummyContact, begin, close)
                      this.post(ContactRunnable(this, 1, dummyContact))
                    } else {
                      this.post(PopupShowRunnable(begin, close, this, dummyToken))
                    }
                  }
                  processed = true
                }
              }

              // When the flag is set, a name that is not allowed is spanned as a UserNameContact
              // and also gets the invalid popup.
              if (!processed && this.doesNotSupportUnKnownUserNames) {
                if (!listener.isEmailAllowed(dummyToken)) {
                  val dummyContact: ContactItem = UserNameContact(dummyToken)
                  this.applyContactSpans(listener, dummyContact, begin, close)
                  this.showInvalidUsernamePopup(dummyToken, begin, close)
                  continue
                }
              }
              if (!processed) {
                // The listener may supply a span. If it returns null, a UsernamePopupSpan with no
                // user name, in the removal colour, is used instead.
                val usernameSpan = listener.createSpan(this.defaultInvalidColor, dummyToken)
                if (usernameSpan != null) {
                  // With INCLUSIVE_INCLUSIVE, text typed at either edge of the token extends the
                  // span.
                  dummyEditable.setSpan(usernameSpan, begin, close, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                  if (usernameSpan is UsernamePopupSpan) {
                    val name = usernameSpan.userName
                    if (name != null) {
                      this.post(ActionRunnable(this, 2, name))
                    }
                  }
                  continue
                }

                dummyEditable.setSpan(
                  UsernamePopupSpan(ColorResolver.getColor(this.context, R.color.app_shortcut_remove), null),
                  begin, close, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
              }
            }
          }
        }
      }
    } catch (e: Exception) {
      Logger2.logException(e)
    }
  }

  /**
   * Both tokenizers are built from the current delimiters.
   */
  public fun updateTokenizer() {
    if (this.supportsTeam) {
      this.setTokenizer(MentionTokenizer(this.delimiters))
    } else {
      this.setTokenizer(DelimiterTokenizer(this.delimiters))
    }
  }

  /**
   * Collects the contacts of ContactSpans whose trimmed text still contains the contact's
   * identifier (case-insensitive), so a span whose text was edited away drops out. Duplicates are
   * removed by list equality.
   */
  public fun getValidContacts(): List<ContactItem> {
    val listToReturn = ArrayList<ContactItem>()
    val spans = this.getEditableText().getSpans(0, this.getEditableText().length, ClickableSpan::class.java)
    for (span in spans) {
      if (span is ContactSpan) {
        val begin = this.getEditableText().getSpanStart(span)
        val end = this.getEditableText().getSpanEnd(span)
        var enteredText = this.getEditableText().subSequence(begin, end).toString()
        enteredText = enteredText.trim()

        val contactSpan = span as ContactSpan

        if (enteredText.contains(contactSpan.contact.getIdentifier(), ignoreCase = true) && !listToReturn.contains(contactSpan.contact)) {
          listToReturn.add(contactSpan.contact)
        }
        // Members get the span text recorded even when the identifier check above failed.
        if(contactSpan.contact is Member){
          try{
            (span.contact as Member).setInputText(enteredText)
          } catch (e : Exception){
            Logger2.logException(e)
          }
        }
      }
    }

    return listToReturn
  }

  /**
   * Keeps the caret and the selection out of the inside of PopupClickableSpans.
   */
  public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
    val editable = this.getText()
    if (editable.length > 0) {
      if (selStart == selEnd) {
        val spans = this.getEditableText().getSpans(selEnd, selEnd, PopupClickableSpan::class.java)
        if (!spans.isEmpty()) {
          val span = spans[0]
          val begin = this.getEditableText().getSpanStart(span)
          val end = this.getEditableText().getSpanEnd(span)
          // A caret strictly inside a span moves to its end. For a span [4,10), a caret at 6 jumps
          // to 10, while a caret at 4 or 10 stays. The resulting selection change calls this
          // method again, which then reaches super.
          if (begin + 1 <= selEnd && selEnd < end) {
            this.setSelection(end)
            return
          }
        }
        super.onSelectionChanged(selStart, selEnd)
      } else {
        // A range selection is widened wherever an end falls inside a span: the start moves to the
        // span's start and the end to the span's end.
        var newStart = selStart
        var newEnd = selEnd
        val spans = this.getEditableText().getSpans(selStart, selEnd, PopupClickableSpan::class.java)
        if (!spans.isEmpty()) {
          for (span in spans) {
            var begin = this.getEditableText().getSpanStart(span)
            var end = this.getEditableText().getSpanEnd(span)
            if ((begin + 1 <= selStart) && (selStart < end) && (newStart > begin)) {
              newStart = begin
            }
            begin = this.getEditableText().getSpanStart(span)
            end = this.getEditableText().getSpanEnd(span)
            if ((begin + 1 <= selEnd) && (selEnd < end) && (newEnd < end)) {
              newEnd = end
            }
          }
        }
        if (newStart >= 0 && newEnd >= 0) {
          this.setSelection(newStart, newEnd)
        }
      }
    }
  }

  /**
   * Re-validates first, so the answer includes spans added by this pass. Returns true when at
   * least one UsernamePopupSpan or CustomMessageMemberSpan exists.
   */
  public fun hasValidPopups(): Boolean {
    this.validateTokens()
    var validPopups: Array<*> = this.getEditableText().getSpans(0, this.getEditableText().length, UsernamePopupSpan::class.java)
    if (validPopups.isEmpty()) {
      validPopups = this.getEditableText().getSpans(0, this.getEditableText().length, CustomMessageMemberSpan::class.java)
      if (validPopups.isEmpty()) {
        return false
      }
    }
    return true
  }

  public fun hasUserNameSpans(): Boolean {
    val spans = this.getEditableText().getSpans(0, this.getEditableText().length, UserNameSpan::class.java)
    return spans.isNotEmpty()
  }

  companion object {
    /** Read by ActionRunnable's case 2 (the invalid-username popup). */
    const val DEFAULT_VALUE = 0
  }

}
