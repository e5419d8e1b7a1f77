/*
 * Binds the add/edit team screen to an EditTeamViewModel and a TeamContext. Setters mark bits in
 * mDirtyFlags (1 view model, 2 team form, 4 full invalidate) and request a rebind. executeBindings
 * takes the bits under the lock and decides, for each group of views, which bits matter. The name,
 * description and image follow the view model, the title and cancel label follow the form, and the
 * image card and save label follow any change. Text typed into the two inputs flows back into the
 * view model through inverse binding listeners. A tap on the save label hands the view model's
 * media picker options to its imageEvent.
 */
package app.databinding

import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import callback.ClickCallback
import adapters.BindingAdapters2
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.teams.edit.ui.EditTeamViewModel
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import com.google.android.material.appbar.MaterialToolbar
import editteam.ui.TeamContext
import util.AppUtils

public class EditTeamBinding2 private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>,
) : EditTeamBinding(bindingComponent, view, bindings[7] as AppCompatEditText,
    bindings[6] as AppCompatEditText, bindings[11] as AppCompatTextView,
    bindings[4] as ImageDraweeView, bindings[3] as CardView, bindings[5] as AppCompatTextView,
    bindings[2] as AppCompatTextView, bindings[1] as MaterialToolbar), ClickCallback.Listener {
    /**
     * Copies nameInput's text into viewModel.teamName on each change. It is attached only on
     * passes with bit 4 set.
     */
    private val nameInputandroidTextAttrChanged: InverseBindingListener = NameTextWatcher()

    private val descriptionInputandroidTextAttrChanged: InverseBindingListener = DescriptionTextWatcher()

    /**
     * Begins with every bit set and is reset to 4 by the init call to invalidateAll.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * The only click callback, source id 1, attached to saveLabel.
     */
    private val mCallback21: ClickCallback

    /**
     * Maps 13 view slots. Index 0 is the root, 1 to 7 are the views this binding tags and binds,
     * and 8 to 12 come from sViewsWithIds.
     */
    public constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds))

    init {
      (bindings[0] as ConstraintLayout).setTag(null)
      nameInput.setTag(null)
      descriptionInput.setTag(null)
      teamImage.setTag(null)
      imageCard.setTag(null)
      saveLabel.setTag(null)
      cancelLabel.setTag(null)
      toolbar.setTag(null)
      view.setTag(R.id.dataBinding, this)
      mCallback21 = ClickCallback(this, 1)
      invalidateAll()
    }

    public override fun invalidateAll() {
    synchronized (this) {
      // Sets only the invalidate bit. Since 4 lies inside every mask executeBindings tests (7, 5,
      // 4 and 6), every view group is rebound.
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
     * Marks bit 2; the form's team and context are read during executeBindings.
     */
    public override fun setTeamForm(teamForm: TeamContext?) {
      mTeamForm = teamForm
    synchronized (this) {
      mDirtyFlags = mDirtyFlags or 2L
    }
      notifyPropertyChanged(51)
      requestRebind()
    }

    /**
     * Marks bit 1. The inverse listeners also read this field, so edits typed before a view model
     * exists are dropped.
     */
    public override fun setViewModel(viewModel: EditTeamViewModel?) {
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
      // Take and clear the bits under the lock, so a concurrent setter's bit survives into the
      // next pass.
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
      val viewModel = mViewModel
      val teamForm = mTeamForm
      val bindFlags = dirtyFlags and 7L
      var teamDescription: String? = null
      var teamName: String? = null
      var teamImageFilePath: String? = null
      var saveVisibility = 0
      var saveText: String? = null
      var title: String? = null
      var cancelVisibility = 0
      if (bindFlags != 0L) {
        // Name and description are read only when bit 1 or 4 is set. A form-only change (flags 2)
        // leaves them null, but it also skips applying them below.
        if (dirtyFlags and 5L != 0L && viewModel != null) {
          teamDescription = viewModel.teamDescription
          teamName = viewModel.teamName
        }
        // The image path is read on every pass with any bit set, because the image card and save
        // label depend on it even for form-only changes.
        teamImageFilePath = viewModel?.imageUri
        if (teamForm != null) {
          // Example: a new team (team null) with no image path hides the image card and gets the
          // choose-photo label. An existing team or a picked image shows the card with the
          // choose-new-image label. With no form, visibility stays 0 (View.VISIBLE) and the text
          // stays null.
          saveVisibility = if (teamForm.team == null && teamImageFilePath.isNullOrEmpty()) {
            View.GONE
          } else {
            View.VISIBLE
          }
          saveText = if (teamForm.team == null && teamImageFilePath.isNullOrEmpty()) {
            teamForm.context.getString(R.string.label_choose_team_photo)
          } else {
            teamForm.context.getString(R.string.label_generic_image_selector_choose_new_image)
          }
        }
        if (dirtyFlags and 6L != 0L && teamForm != null) {
          // These depend only on whether the form has a team. A new team gets the add title and a
          // visible cancel label; an existing one gets the edit title and a hidden cancel label.
          title = if (teamForm.team == null) {
            teamForm.context.getString(R.string.label_add_team_title)
          } else {
            teamForm.context.getString(R.string.label_edit_team)
          }
          cancelVisibility = if (teamForm.team == null) View.VISIBLE else View.GONE
        }
      }
      if (dirtyFlags and 5L != 0L) {
        BindingAdapters2.setText(nameInput, teamName)
        BindingAdapters2.setText(descriptionInput, teamDescription)
        // An empty or missing path causes no load call, so Uri.parse is never given an empty
        // string.
        if (AppUtils.hasText(teamImageFilePath)) {
          teamImage.loadUri(Uri.parse(teamImageFilePath))
        }
      }
      if (dirtyFlags and 4L != 0L) {
        // Attached only on invalidate passes, so a later setViewModel does not attach them again.
        // The watchers look up mViewModel each time the text changes.
        BindingAdapters2.setTextWatcher(nameInput, null, nameInputandroidTextAttrChanged)
        BindingAdapters2.setTextWatcher(descriptionInput, null, descriptionInputandroidTextAttrChanged)
        saveLabel.setOnClickListener(mCallback21)
      }
      if (bindFlags != 0L) {
        imageCard.setVisibility(saveVisibility)
        BindingAdapters2.setText(saveLabel, saveText)
      }
      if (dirtyFlags and 6L != 0L) {
        cancelLabel.setVisibility(cancelVisibility)
        toolbar.setTitle(title)
      }
    }

    public override fun onClick(view: View, sourceId: Int) {
      // sourceId is not checked because mCallback21 is the only callback. A tap with no view model
      // does nothing.
      val viewModel = mViewModel
      if (viewModel != null) {
        // Publishes the view model's mediaPickerOptions through imageEvent.
        viewModel.imageEvent.value = viewModel.mediaPickerOptions
      }
    }

    public companion object {
      public val sViewsWithIds: SparseIntArray
      init {
        val sparseIntArray = SparseIntArray()
        // Views that have ids but no binding expressions get slots 8 to 12. Slot 11, the name
        // error text, is also passed to the base constructor.
        sparseIntArray.put(R.id.team_photo_header, 8)
        sparseIntArray.put(R.id.team_avatar_layout, 9)
        sparseIntArray.put(R.id.team_name_header, 10)
        sparseIntArray.put(R.id.team_name_error_text, 11)
        sparseIntArray.put(R.id.team_description_header, 12)
        sViewsWithIds = sparseIntArray
      }
    }

    private inner class NameTextWatcher internal constructor() : InverseBindingListener {
        public override fun onChange() {
        val text = nameInput.getText().toString()
        val viewModel = mViewModel
        // Skip update if components is not ready
        if ((viewModel == null)) return
        // This write sets no dirty bit, so this binding does not push the value back into the
        // input.
        viewModel.teamName = text
        }
    }
    private inner class DescriptionTextWatcher internal constructor() : InverseBindingListener {
        public override fun onChange() {
        val text = descriptionInput.getText().toString()
        val viewModel = mViewModel
        // Skip update if components is not ready
        if ((viewModel == null)) return
        // Same path as the name watcher: no dirty bit is set and the input is not rewritten.
        viewModel.teamDescription = text
        }
    }
}
