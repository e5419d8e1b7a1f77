/*
 * Binds a preview screen that shows either a chosen image or a solid colour for a folder, with a
 * caption, and wires its save and cancel buttons to a view model. Each setter stores its value,
 * sets its bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock and updates only the views whose inputs changed. The image data
 * drives everything visible, while the view model is read only when a button is clicked. Both
 * click listeners route back through onClick with a flag naming the button, and the save path
 * starts a background save on the view model's scope.
 */
package app.databinding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapter
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagepreview.PreviewFolderImageViewModel
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import com.tallatia.tallatia.mystuff.data.ImageInfo
import imagepreview.PreviewImageArgs
import imagepreview.saveFolderImage
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import kotlinx.coroutines.launch
import callback.ClickListener
import util.AppUtils

/**
 * The mapped views array comes from mapBindings: indices 0 to 5 are the bound views handed to the
 * base class or tagged in init, and indices 6 to 8 come from sViewsWithIds.
 */
class FragmentPreviewImageBinding private constructor (bindingComponent: DataBindingComponent?, root: View,
        os: Array<Any?>) : ImagePreviewBinding(bindingComponent, root,
        os[5]as AppCompatButton, os[2]as AppCompatImageView, os[1]as ImageDraweeView, os[3]as AppCompatTextView, os[4]as AppCompatButton), ClickListener.ClickHandler {
    /**
     * Pending-change bits are 0x1 for the view model, 0x2 for the image data and 0x4 for a full
     * refresh that also attaches the click listeners; zero means nothing is waiting. The value
     * starts with all bits set and is replaced by 0x4 when init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /** The base class's view model, under the name this class reads and sets it by. */
    private var mViewModel: PreviewFolderImageViewModel?
        get() = viewModel
        set(value) {
            viewModel = value
        }
    /**
     * Save-button listener, created in init with flag 1 so its clicks reach the save branch of
     * onClick.
     */
    @JvmField
    val mChangeImageListener: ClickListener
    /**
     * Cancel-button listener, created in init with flag 2 so its clicks reach the close branch of
     * onClick.
     */
    @JvmField
    val mClearImageListener: ClickListener

    /**
     * Public entry point; mapBindings walks root and collects 9 views into the array that the
     * private constructor unpacks.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    /**
     * Replaces the pending bits with 0x4 rather than adding to them. executeBindings tests image
     * data with mask 0x6, so this single bit still refreshes the image views as well as attaching
     * the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Marks bit 0x2 so the next executeBindings recomputes every preview view from the new args; a
     * null value takes the empty branch there.
     */
    override fun setImageData(imageData: PreviewImageArgs?) {
        this.imageData = imageData
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(51)
        requestRebind()
    }

    /**
     * Marks bit 0x1. executeBindings draws nothing from the view model; onClick reads it at click
     * time.
     */
    override fun setViewModel(viewModel: PreviewFolderImageViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(56)
        requestRebind()
    }

    /**
     * No observable fields are bound, so a field change never triggers a rebind here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The pending bits are copied and cleared under the lock first, so a setter that runs during
     * the bind sets fresh bits and schedules another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val imageData = this.imageData
        // Nonzero when the image data changed (0x2) or a full refresh was asked for (0x4).
        val imageDataFlags = dirtyFlags and 0x6L
        var previewImageVisibility = 0
        var previewViewUrl: SuggestedLink? = null
        var colorDrawable: ColorDrawable? = null
        val previewViewVisibility: Int
        val previewViewUri: String?
        val additionalText: String?
        if (imageDataFlags != 0L && imageData != null) {
            // The image area is shown when any of item, imageUri or imageUrl is set; otherwise it
            // is hidden and the colour swatch may be used instead.
            val hasImage = imageData.item != null || imageData.imageUri != null || imageData.imageUrl != null
            var colorVisibility = View.GONE
            previewViewVisibility = if (hasImage) View.VISIBLE else View.GONE
            val selectedColor = imageData.selectedColor
            // The drawable is built from the first three entries whenever a colour array exists,
            // so [255, 0, 0] gives opaque red. The swatch is made visible below only when the
            // array has exactly three entries.
            colorDrawable = if (selectedColor != null) {
                ColorDrawable(Color.rgb(selectedColor[0], selectedColor[1], selectedColor[2]))
            } else {
                null
            }
            // A local URI wins over a remote URL when both are set.
            previewViewUri = imageData.imageUri ?: imageData.imageUrl
            val selectedColor2 = imageData.selectedColor
            if (selectedColor2 != null && selectedColor2.size == 3) {
                colorVisibility = View.VISIBLE
            }
            val item = imageData.item
            if (item != null) {
                previewViewUrl = item
            }
            val context = imageData.context
            // This uses the same test as hasImage: with any image the caption gets the image
            // helper text, otherwise the colour helper text.
            additionalText = if (imageData.item != null || imageData.imageUri != null || imageData.imageUrl != null) {
                context.resources.getString(R.string.label_preview_change_folder_image_helper_text)
            } else {
                context.resources.getString(R.string.label_preview_change_folder_color_helper_text)
            }
            previewImageVisibility = colorVisibility
        } else {
            // With no image data both visibilities stay 0, which is View.VISIBLE, the drawable is
            // null and the caption is cleared.
            previewViewVisibility = 0
            previewViewUrl = null
            additionalText = null
            previewViewUri = null
        }
        // Listeners are attached only on a full refresh, which init triggers once.
        if ((dirtyFlags and 0x4L) != 0L) {
            cancelButton.setOnClickListener(mClearImageListener)
            saveButton.setOnClickListener(mChangeImageListener)
        }
        if (imageDataFlags != 0L) {
            previewImage.setImageDrawable(colorDrawable)
            previewImage.visibility = previewImageVisibility
            previewView.visibility = previewViewVisibility
            // A suggested item is loaded by its preview URL. loadImage is used when AppUtils
            // reports the item as animated from its content type and file name, and loadUrl
            // otherwise.
            if (previewViewUrl != null) {
                if (AppUtils.isAnimatedImage(previewViewUrl.source?.contentTypeValue, previewViewUrl.fileName)) {
                    previewView.loadImage(previewViewUrl.previewUrl)
                } else {
                    previewView.loadUrl(previewViewUrl.previewUrl)
                }
            }
            // The URI or URL load is issued after any item load, so with both present the view
            // receives two requests in that order.
            if (AppUtils.isNotEmpty(previewViewUri)) {
                previewView.loadUri(Uri.parse(previewViewUri))
            }
            TextBindingAdapter.setText(captionText, additionalText)
        }
    }

    /**
     * Dispatches on the flag given to each ClickListener in init. Other flags are ignored, and
     * nothing happens while the view model is null.
     */
    override fun onClick(sender: View, flag: Int) {
        when (flag) {
            // Cancel fires the view model's close event.
            2 -> {
                val ViewModel = mViewModel
                if (ViewModel != null) {
                    ViewModel.closeEvent.call()
                }
            }
            // Save does nothing without a target folder; otherwise it gathers the current
            // selection from the view model and hands it to saveFolderImage.
            1 -> {
                val ViewModel = mViewModel
                if (ViewModel != null) {
                    val newContainerTitle = ViewModel.folder
                    if (newContainerTitle != null) {
                        val selectedColor = ViewModel.selectedImageColor
                        var mediaType = "image"
                        // A three-entry colour selects the "color" media type; anything else,
                        // including no colour, is saved as "image".
                        if (selectedColor != null && selectedColor.size == 3) {
                            mediaType = "color"
                        }
                        val suggestionImageData = ViewModel.selectedSuggestion
                        var imageUrl: String? = null
                        // A chosen suggestion takes precedence: its full image URL is used, or
                        // null if it has no image info. The view model's own image URL is read
                        // only when no suggestion is selected, and licensed is true only for a
                        // premium suggestion.
                        if (suggestionImageData != null) {
                            val result = suggestionImageData.imageInfo
                            if (result != null) {
                                imageUrl = result.fullUrl
                            }
                        } else {
                            imageUrl = ViewModel.selectedImageUrl
                        }
                        val licensed: Boolean = suggestionImageData != null && suggestionImageData.isPremium
                        val imageUri: String? = ViewModel.selectedImageUri
                        val colorArray: IntArray? = ViewModel.selectedImageColor
                        // The state flag is set to true on the clicking thread before the
                        // coroutine starts. saveFolderImage then runs on the view model's
                        // background dispatcher and is cancelled along with the view model's
                        // scope.
                        ViewModel.flagStates.value = true
                        ViewModel.viewModelScope.launch(ViewModel.backgroundDispatcher) {
                            saveFolderImage(ViewModel, newContainerTitle, mediaType, imageUrl, imageUri, colorArray, licensed)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * These layout ids are found during mapping but get no bindings; they are stored at array
     * indices 6 to 8, after the bound views.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.fragment_preview_image_created_title, 6)
            sViewsWithIds.put(R.id.fragment_preview_image_created_divider_view, 7)
            sViewsWithIds.put(R.id.fragment_preview_image_image_layout, 8)
        }
    }

    /**
     * Clears the tags the binding layout put on the bound views and registers this binding on the
     * root. Both listeners are created before invalidateAll schedules the first full bind that
     * attaches them.
     */
    init {
        cancelButton.setTag(null)
        previewImage.setTag(null)
        previewView.setTag(null)
        captionText.setTag(null)
        saveButton.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        root.setTag(R.id.dataBinding, this)
        mChangeImageListener = ClickListener(this, 1)
        mClearImageListener = ClickListener(this, 2)
        invalidateAll()
    }
}
