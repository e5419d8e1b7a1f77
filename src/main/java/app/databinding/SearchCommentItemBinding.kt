/*
 * Binds one comment search result. The row shows an image and a bolded commenter handle, followed
 * by either the comment text or a highlighted snippet of its match, plus a title saying what the
 * comment was left on. Setters mark bits in mDirtyFlags (1 view model, 2 CommentCardInfo, 4 full
 * invalidate) and request a rebind. executeBindings takes and clears those bits under the lock and
 * rebuilds the row only when bit 2 or 4 is set. Two click callbacks send taps on the row and on
 * the container back to the SearchViewModel, each with the card's comment.
 */
package app.databinding

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickCallback
import app.imageload.CommentCardInfo
import app.imageload.ImageBinder
import app.sorting.Highlights
import app.ui.util.ellipsize
import adapters.BindingAdapters2
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.ui.SearchCommentHighlightTextView
import com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import ui.contracts.ContentType

public class SearchCommentItemBinding private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>,
) : SearchMystuffItemBinding(bindingComponent, view, bindings[1] as ImageDraweeView,
    bindings[2] as SearchCommentHighlightTextView, bindings[3] as AppCompatTextView,
    bindings[4] as FrameLayout), ClickCallback.Listener {
    private var mDirtyFlags: Long = -1L

    /**
     * The root ConstraintLayout from slot 0, kept as a public field.
     */
    public val rootLayout: ConstraintLayout

    /**
     * Source id 2, attached to mContainer; source id 1 below goes on rootLayout.
     */
    private val mCallback12: ClickCallback

    private val mCallback11: ClickCallback

    /**
     * Six slots: 0 is the root, 1 to 4 go to the base constructor, and 5 is the divider from
     * sViewsWithIds.
     */
    public constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds))

    init {
      mImage.setTag(null)
      mCommentText.setTag(null)
      mTitle.setTag(null)
      mContainer.setTag(null)
      rootLayout = bindings[0] as ConstraintLayout
      rootLayout.setTag(null)
      view.setTag(R.id.dataBinding, this)
      mCallback12 = ClickCallback(this, 2)
      mCallback11 = ClickCallback(this, 1)
      invalidateAll()
    }

    public override fun invalidateAll() {
    synchronized (this) {
      // Only bit 4 remains, which lies inside both masks executeBindings tests, so the whole row
      // and its listeners are rebound.
      mDirtyFlags = 4L
    }
      requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false
      }
    }
      return true
    }

    public override fun onFieldChange(
      localFieldId: Int,
      fieldId: Int,
      obj: Any?,
    ): Boolean = false

    /**
     * Marks bit 2. The card supplies both the comment and the Context used to build the title
     * strings.
     */
    public override fun setEditingPermission(editingPermission: CommentCardInfo?) {
      mEditingPermissionInclude = editingPermission
    synchronized (this) {
      mDirtyFlags = mDirtyFlags or 2L
    }
      notifyPropertyChanged(51)
      requestRebind()
    }

    /**
     * Marks bit 1. No view reads the view model, so this alone redraws nothing and only affects
     * clicks.
     */
    public override fun setViewModel(viewModel: SearchViewModel?) {
      mViewModel = viewModel
    synchronized (this) {
      mDirtyFlags = mDirtyFlags or 1L
    }
      notifyPropertyChanged(56)
      requestRebind()
    }

    public override fun executeBindings() {
      val dirtyFlags: Long
    synchronized (this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
      val editingPermission = mEditingPermissionInclude
      // Keeps bit 2 or 4. For example, flags 1 yields 0 and the row is left exactly as it was.
      val bindFlags = dirtyFlags and 6L
      var comment: Comment? = null
      var commentText: String? = null
      var highlights: Highlights? = null
      var userHandle: String? = null
      var titleSpan: Spanned? = null
      if (bindFlags != 0L) {
        var resultTypeString: String? = null
        if (editingPermission != null) {
          val cardComment = editingPermission.comment
          comment = cardComment
          val context = editingPermission.context
          // entityType is compared with the ContentType names. Folders use the entity title
          // unshortened, while items and rolls add the folder title and ellipsize both. A null or
          // other type gives an empty title.
          if (cardComment.entityType != null && cardComment.entityType == ContentType.FOLDERS.toString()) {
            resultTypeString = context.getString(R.string.label_comment_on_folder,
                    cardComment.entityTitle)
          } else if (cardComment.entityType != null && cardComment.entityType == ContentType.ITEMS.toString()) {
            resultTypeString = context.getString(R.string.label_comment_on_item,
                    cardComment.entityTitle?.let { it.ellipsize() },
                    cardComment.folderTitle?.let { it.ellipsize() })
          } else if (cardComment.entityType != null && cardComment.entityType == ContentType.ROLLS.toString()) {
            resultTypeString = context.getString(R.string.label_comment_on_roll,
                    cardComment.entityTitle?.let { it.ellipsize() },
                    cardComment.folderTitle?.let { it.ellipsize() })
          } else {
            resultTypeString = ""
          }
        }
        if (comment != null) {
          commentText = comment.text
          highlights = comment.highlights
          userHandle = comment.commenterUsername
        }
        // Html.fromHtml parses the string, so any markup in the resource or in the titles is shown
        // as formatting.
        titleSpan = Html.fromHtml(resultTypeString)
      }
      if (bindFlags != 0L) {
        ImageBinder.bind(mImage, comment)
        val commentView = mCommentText
        // Both values fall back to empty text whenever this block runs; a binding without
        // editingPermission reaches here with them still null.
        val text = commentText ?: ""
        val handle = userHandle ?: ""
        val builder = SpannableStringBuilder()
        // append returns the same builder, so the bold span covers exactly the handle's characters
        // and not the two spaces after it.
        builder.append(handle).append("  ").setSpan(StyleSpan(Typeface.BOLD), 0, handle.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // A list with at least one entry switches to snippet mode, and only its first match is
        // used.
        if (!highlights?.matches.isNullOrEmpty()) {
          val matches = highlights?.matches
          if (matches != null) {
            // Removes every brace character, so a match such as {{red}} car becomes red car for
            // comparison with the raw comment text.
            val plainMatch = Regex("[\\{{\\}\\}]").replace(matches[0], "")
            var snippet: String
            // If the comment opens with the match (compared case-sensitively), the marked match is
            // shown whole.
            if (text.startsWith(plainMatch, false)) {
              snippet = matches[0]
            } else {
              // Otherwise the snippet is the comment's first word, an ellipsis, then the last
              // seven words of the marked match.
              snippet = TallatiaFontHighlightTextView.firstWord(text) + "\u2026" +
                      TallatiaFontHighlightTextView.trailingWords(7, matches[0])
              // Shorten the highlighted part until the snippet fits
              if (!commentView.fitsOnOneLine(handle + "  " + snippet)) {
                // Trace: the loop rebuilds with 6, 5, 4 and then 3 trailing words and stops at the
                // first that fits. After building 3 words, wordCount is 2 and the loop ends, so 3
                // words is the shortest snippet even if it still overflows.
                var wordCount = 6
                while (!commentView.fitsOnOneLine(handle + "  " + snippet) && wordCount > 2) {
                  snippet = TallatiaFontHighlightTextView.firstWord(text) + "\u2026" +
                          TallatiaFontHighlightTextView.trailingWords(wordCount, matches[0])
                  wordCount--
                }
              }
            }
            // A trailing ellipsis is added unless the comment ends with the match. The highlighted
            // result is appended after the bold handle.
            commentView.setText(builder.append(commentView.buildHighlightedText(
                    if (!text.endsWith(plainMatch)) snippet + "\u2026" else snippet, false)))
          }
        } else {
          // With no matches, the full comment text follows the handle.
          builder.append(text)
          commentView.setText(builder)
        }
        BindingAdapters2.setText(mTitle, titleSpan)
      }
      if (dirtyFlags and 4L != 0L) {
        // Listeners are attached only on passes with bit 4 set.
        mContainer.setOnClickListener(mCallback12)
        rootLayout.setOnClickListener(mCallback11)
      }
    }

    public override fun onClick(view: View, sourceId: Int) {
      when(sourceId) {
        1 -> {
          val viewModel = mViewModel
          val editingPermission = mEditingPermissionInclude
          // Needs both a view model and a card; otherwise the row tap is ignored.
          if (viewModel != null && editingPermission != null) {
            viewModel.openResult(editingPermission.comment)
          }
        }
        2 -> {
          val viewModel1 = mViewModel
          val editingPermission1 = mEditingPermissionInclude
          if (viewModel1 != null && editingPermission1 != null) {
            // Container taps select the comment through onItemSelected instead of opening it.
            viewModel1.onItemSelected(editingPermission1.comment)
          }
        }
      }
    }

    public companion object {
      public val sViewsWithIds: SparseIntArray
      init {
        val sparseIntArray = SparseIntArray()
        // The divider has an id but no bindings, so it only gets slot 5.
        sparseIntArray.put(R.id.divider, 5)
        sViewsWithIds = sparseIntArray
      }
    }
}
