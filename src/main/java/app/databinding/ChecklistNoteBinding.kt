/*
 * Binds one checklist note row. It has a card and an image whose size, visibility, colours and URL
 * come from a MyStuffItemAdapter, and taps on either view go to a ChecklistViewModel. Setters
 * record changes as bits in mDirtyFlags (1 for the view model, 2 for the note, 4 for a full
 * invalidate) and request a rebind. executeBindings then takes and clears those bits under the
 * object lock and applies only the views they cover. Click listeners are attached on passes that
 * carry bit 4, and both report to onClick through ClickCallback with source id 1 or 2.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.checklist.ui2.MyStuffItemAdapter
import callback.ClickCallback
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.common.customviews.NoteDraweeView
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import com.tallatia.tallatia.mystuff.data.ImageInfo
import events.NoteClickEvent
import util.AppUtils

public class ChecklistNoteBinding private constructor(
  bindingComponent: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>,
) : ChecklistItemBinding2(bindingComponent, view, bindings[1] as View, bindings[2] as NoteDraweeView),
    ClickCallback.Listener {
    /**
     * Starts with every bit set. The init block replaces it with 4 through invalidateAll, so the
     * first executeBindings binds the image and attaches both listeners.
     */
    private var mDirtyFlags: Long = -1L

    /** The base class's view model, under the name this class reads and sets it by. */
    private var mViewModel: ChecklistViewModel?
        get() = viewModel
        set(value) {
            viewModel = value
        }

    /**
     * Source id 2; it forwards taps on noteImage to onClick.
     */
    private val mCallback49: ClickCallback

    /**
     * Source id 1; it forwards taps on noteCard to onClick.
     */
    private val mCallback48: ClickCallback

    public constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null))

    init {
      noteCard.setTag(null)
      noteImage.setTag(null)
      (bindings[0] as ConstraintLayout).setTag(null)
      view.setTag(R.id.dataBinding, this)
      mCallback49 = ClickCallback(this, 2)
      mCallback48 = ClickCallback(this, 1)
      invalidateAll()
    }

    public override fun invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs, so any pending bits are dropped. Because 4 lies inside every
      // mask executeBindings tests, the next pass still rebinds everything.
      mDirtyFlags = 4L
    }
      requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
    synchronized (this) {
      // Any set bit counts as pending, including one a setter left before executeBindings ran.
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
     * Stores the adapter on the base class, marks bit 2 and schedules a rebind. The adapter's
     * values are read at bind time, not here.
     */
    public override fun setNote(note: MyStuffItemAdapter?) {
      this.note = note
    synchronized (this) {
      mDirtyFlags = mDirtyFlags or 2L
    }
      notifyPropertyChanged(51)
      requestRebind()
    }

    /**
     * Marks bit 1 only. No view is bound from the view model, so this change alone redraws nothing
     * and only affects later clicks.
     */
    public override fun setViewModel(viewModel: ChecklistViewModel?) {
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
      // Snapshot and clear under the lock, so a setter that runs during binding sets its bit for
      // the next pass instead of losing it.
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
      val adapter = this.note
      // Keeps bit 2 (note) and bit 4 (invalidate). For example, flags 1 gives 0 and skips the
      // image, while flags 2 or 4 gives a nonzero value.
      val bindFlags = dirtyFlags and 6L
      var itemColor: Int = 0
      var itemViewType: Int = 0
      var itemImageUrl: String? = null
      var adapterColors: ImageInfo? = null
      var itemImageVisibility: Int = 0
      // With a null note the defaults remain, so the image is bound with visibility 0
      // (View.VISIBLE), a null URL and zero sizes.
      if (bindFlags != 0L && adapter != null) {
        // The adapter's imageHeight and imageWidth travel in itemColor and itemViewType and become
        // the last two loadImage arguments.
        itemColor = adapter.imageHeight
        itemViewType = adapter.imageWidth
        itemImageVisibility = adapter.imageVisibility
        adapterColors = adapter.item?.imageInfo
        itemImageUrl = adapter.imageViewUrl
      }
      if (dirtyFlags and 4L != 0L) {
        noteCard.setOnClickListener(mCallback48)
        noteImage.setOnClickListener(mCallback49)
      }
      if (bindFlags != 0L) {
        noteImage.setVisibility(itemImageVisibility)
        // When the item has no image info, no colour call is made on noteImage.
        if (adapterColors != null) {
          AppUtils.applyImageColors(noteImage, adapterColors)
        }
        ImageDraweeView.loadImage(noteImage, itemImageUrl, itemViewType, itemColor)
      }
    }

    public override fun onClick(view: View, sourceId: Int) {
      when(sourceId) {
        1 -> {
          // A tap before a view model is set is ignored.
          val viewModel = mViewModel
          if (viewModel != null) {
            // noteCard taps call addNewTask with a null first argument and all three flags false.
            viewModel.addNewTask(null, false, false, false)
          }
        }
        2 -> {
          val viewModel1 = mViewModel
          if (viewModel1 != null) {
            // Notes open only once the folder has finished syncing
            if (viewModel1.requiresSync) {
              val folder = viewModel1.folder
              // When offlineStatus has no text, the sync check is passed over and the note opens
              // as if the folder were synced.
              if (AppUtils.hasText(folder?.offlineStatus)) {
                val currentFolder = viewModel1.folder
                if (currentFolder?.offlineStatus != "sync_complete") {
                  // Any status with text other than sync_complete emits syncPendingEvent and
                  // returns, so no note event is sent.
                  viewModel1.syncPendingEvent.emit(null)
                  return
                }
              }
            }
            val folder = viewModel1.folder
            // Both folder and item must be non-null; otherwise the tap ends without any event.
            if (folder != null) {
              val item = viewModel1.item
              if (item != null) {
                viewModel1.noteClickEvent.emit(NoteClickEvent(item, folder))
              }
            }
          }
        }
      }
    }

    companion object {
        /** Inflates checklist_image, the layout this binding belongs to. */
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup?, attachToParent: Boolean): ChecklistNoteBinding =
            androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.checklist_image, parent, attachToParent)
    }
}
