/*
 * Binds one pending upload row. Setters store the view model and an upload item holder and mark
 * dirty bits, and executeBindings derives the row's buttons, badges, texts and paddings from the
 * holder's UploadRequest and enables retry outside the trash folder. Five click callbacks share
 * onClick, which tells them apart by id. The thumbnail looks up the upload among pending uploads,
 * the icon and badge publish upload details, retry republishes the section and replaces the stored
 * request, and cancel starts a delayed retry mapper. Listeners and root padding are set only on
 * full invalidation.
 */
package app.databinding

import adapters.BindingAdapters2
import adapters.ViewAdapters as DimensionBindingAdapter
import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ProgressAwareConstraintLayout
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import com.tallatia.tallatia.common.ItemTypeImageDraweeView
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import app.ui.common.FileSizeFormatter
import app.zentavo.members.SwitchingCallable
import app.uploads.pending.ShowRemovedUploadFunction
import app.uploads.pending.UploadRemovalDelayFunction
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.uploads.pending.PendingUploadCallable
import app.uploads.pending.UploadIndexLookup
import app.uploads.pending.PendingUploadRetryMapper
import app.uploads.pending.UploadItemHolder
import upload.ScheduleUploadWrapper
import java.util.concurrent.TimeUnit

/**
 * The base class receives slots 0 to 11 of the mapped array, slot 11 being the progress bar
 * registered in sViewsWithIds; slot 12 is mapped but not handed on.
 */
class PendingUploadItemBinding private constructor(
    view: View, bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : PendingUploadsBinding2(
    bindingComponent,
    view,
    bindings[0] as ProgressAwareConstraintLayout,
    bindings[8] as AppCompatButton,
    bindings[9] as AppCompatButton,
    bindings[10] as AppCompatTextView,
    bindings[2] as AppCompatImageView,
    bindings[6] as TallatiaFontTextView,
    bindings[4] as AppCompatImageView,
    bindings[11] as ProgressBar,
    bindings[3] as AppCompatImageView,
    bindings[7] as TallatiaFontTextView,
    bindings[5] as TallatiaFontTextView,
    bindings[1] as ItemTypeImageDraweeView
), ClickListener.Listener {
    /**
     * Dirty bits are 0x1 view model, 0x2 upload item and 0x4 full invalidation; executeBindings
     * ORs higher bits only into its local copy to record branch choices, and those never reach
     * this field.
     */
    var mDirtyFlags: Long = -1

    /** Bound views under the names this class reads them by. */
    private val mboundView0: ProgressAwareConstraintLayout
        get() = rootLayout

    // callbacks
    val mCallback5: ClickListener
    val mCallback4: ClickListener
    val mCallback1: ClickListener
    val mCallback3: ClickListener
    val mCallback2: ClickListener

    /**
     * Collects 13 view slots; the ids in sViewsWithIds fill slots 11 and 12.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        view,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds)
    )

    init {
        mboundView0.setTag(null)
        retryButton.setTag(null)
        cancelButton.setTag(null)
        statusText.setTag(null)
        iconImage.setTag(null)
        titleText.setTag(null)
        thumbnailBadge.setTag(null)
        closeImage.setTag(null)
        dateText.setTag(null)
        sizeText.setTag(null)
        thumbnailImage.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Ids 1 to 5 select the branch taken in onClick; which view gets which callback is decided
        // in executeBindings.
        mCallback5 = ClickListener(this, 5)
        mCallback4 = ClickListener(this, 4)
        mCallback1 = ClickListener(this, 1)
        mCallback3 = ClickListener(this, 3)
        mCallback2 = ClickListener(this, 2)
        // Sets only 0x4, which falls inside both the 0x5 and 0x6 masks, so the first pass binds
        // every view and attaches the listeners.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }

    override fun setUploadItem(UploadItem: UploadItemHolder?) {
        this.uploadItem = UploadItem
        synchronized(this) {
            // Bit 0x2 lies in the 0x6 mask only, so a new holder rebinds the row's views but
            // leaves listeners, root padding and retry's enabled state alone.
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: ShowPendingUploadsViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            // Bit 0x1 lies only in the 0x5 mask, so a new view model changes only whether retry is
            // enabled.
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(56)
        super.requestRebind()
    }

    /**
     * Called by the five view listeners with their ids; each branch does nothing until both view
     * model and upload item are set.
     */
    override fun onClick(sourceView: View?, callbackId: Int) {
        when (callbackId) {
            1 -> {
                // localize variables for thread safety
                val viewModel: ShowPendingUploadsViewModel? = viewModel
                val uploadItem: UploadItemHolder? = uploadItem
                if (viewModel != null && uploadItem != null) {
                    val uploadItemModel: UploadRequest = uploadItem.model
                    // The callable runs on the io scheduler and its result is delivered on the
                    // computation scheduler.
                    val source = Observable.fromCallable(SwitchingCallable(2, viewModel))
                        .subscribeOn(viewModel.ioScheduler)
                        .observeOn(viewModel.computationScheduler)
                    // The folder's pending uploads are searched for this row's upload, and the
                    // list and its index are handed on to the media viewer.
                    val resultHandler = UploadIndexLookup(viewModel, uploadItemModel)
                    @Suppress("UNCHECKED_CAST")
                    val observer = source.subscribe { uploads -> resultHandler(uploads as List<UploadRequest>) }
                    viewModel.addDisposable(observer)
                }
            }
            // The icon's and the badge's callbacks, ids 2 and 3, both publish the row's request on
            // uploadDetailsLiveData; setValue needs the main thread, where view clicks arrive.
            2 -> {
                val viewModel: ShowPendingUploadsViewModel? = viewModel
                val uploadItem: UploadItemHolder? = uploadItem
                if (viewModel != null && uploadItem != null) {
                    val uploadItemModel: UploadRequest = uploadItem.model
                    viewModel.uploadDetailsLiveData.setValue(uploadItemModel)
                }
            }
            3 -> {
                val viewModel: ShowPendingUploadsViewModel? = viewModel
                val uploadItem: UploadItemHolder? = uploadItem
                if (viewModel != null && uploadItem != null) {
                    val uploadItemModel: UploadRequest = uploadItem.model
                    viewModel.uploadDetailsLiveData.setValue(uploadItemModel)
                }
            }
            4 -> {
                val viewModel: ShowPendingUploadsViewModel? = viewModel
                val uploadItem: UploadItemHolder? = uploadItem
                if (viewModel != null && uploadItem != null) {
                    val uploadItemModel: UploadRequest = uploadItem.model
                    // viewModel.isEmptyState || viewModel.isTrashState
                    var isCurrentStateRequired = true
                    // Both !! reads require emptyState and trashState to hold a value; for
                    // example, emptyState false with trashState true gives true, and both false
                    // give false.
                    if (!viewModel.emptyState.value!!) {
                        if (!viewModel.trashState.value!!) {
                            isCurrentStateRequired = false
                        }
                    }
                    val sectionsList = arrayListOf(
                        ScheduleUploadWrapper(uploadItemModel, isCurrentStateRequired)
                    )
                    // The row's request is republished at once as a one-entry section list, before
                    // the background work starts.
                    viewModel.sectionsLiveData.setValue(sectionsList)
                    val source = Observable.fromCallable(PendingUploadCallable(viewModel, uploadItemModel, 0))
                        .subscribeOn(viewModel.ioScheduler)
                        .observeOn(viewModel.computationScheduler)
                    // Once the stored request is replaced, the row is shown again after the
                    // removal delay.
                    val approvalHandler = ShowRemovedUploadFunction(viewModel, uploadItemModel)
                    val observer = source
                        .flatMap { UploadRemovalDelayFunction(Unit) }
                        .subscribe { tick -> approvalHandler(tick) }
                    viewModel.addDisposable(observer)
                }
            }
            5 -> {
                val viewModel: ShowPendingUploadsViewModel? = viewModel
                val uploadItem: UploadItemHolder? = uploadItem
                if (viewModel != null && uploadItem != null) {
                    val uploadItemModel: UploadRequest = uploadItem.model
                    // The cancel button's callback publishes on uploadDetailLiveData, a different
                    // holder from uploadDetailsLiveData, and turns on loading before the delayed
                    // work.
                    viewModel.uploadDetailLiveData.setValue(uploadItemModel)
                    viewModel.loadingState.setValue(true)
                    // After 500 ms the single tick is mapped by PendingUploadRetryMapper into an
                    // observable; with delayErrors false the first error ends it, and subscribe
                    // has no handlers, so only side effects matter.
                    val timer = Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(viewModel.mainScheduler)
                    val retryMapper = PendingUploadRetryMapper(viewModel, uploadItemModel)
                    viewModel.addDisposable(
                        timer.flatMap({ tick -> retryMapper(tick) as ObservableSource<Any> }, false)
                            .subscribeOn(viewModel.ioScheduler)
                            .observeOn(viewModel.computationScheduler)
                            .subscribe()
                    )
                }
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // localize variables for thread safety
        val viewModel: ShowPendingUploadsViewModel? = viewModel
        val uploadItem: UploadItemHolder? = uploadItem
        // 0x4 is set only by invalidateAll, so the status text's visibility is recorded in the
        // local bits only on a full pass.
        val rootDirtyFlags = dirtyFlags and 0x4L
        if (rootDirtyFlags != 0L) {
            if (rootDirtyFlags != 0L) {
                dirtyFlags = dirtyFlags or if (statusText.getVisibility() == View.VISIBLE) 0x40L else 0x20L
            }
        }
        // viewModel.isTrashFolder ? false : true
        val viewModelIsTrashFolderFalseTrue: Boolean = if (dirtyFlags and 0x5L != 0L) {
            !(viewModel?.isTrashFolder ?: false)
        } else {
            false
        }
        // 0x6 covers the holder and full invalidation; the per-row values below are computed and
        // applied under it, and a null holder leaves the visibilities at 0, which is View.VISIBLE.
        val uploadItemDirtyFlags = dirtyFlags and 0x6L
        var thumbnailDimenId = R.dimen.zero_dp
        var iconImageVisibility = 0
        var retryButtonVisibility = 0
        var dateTextVisibility = 0
        var cancelButtonVisibility = 0
        // uploadItem.model.lastKnownError.errorList[0].problem
        var uploadItemErrorProblem: String? = null
        var thumbnailBadgeVisibility = 0
        var uploadItemModel: UploadRequest? = null
        var uploadSizeText: String? = null
        var uploadTitle: String? = null
        var closeImageVisibility = 0
        var thumbnailPadding = 0.0f
        var uploadItemModelIsNotPicture = false
        var statusTextVisibility = 0
        if (uploadItemDirtyFlags != 0L) {
            if (uploadItem != null) {
                // The close icon starts INVISIBLE and is shown further down only for a pending
                // upload that needs no approval.
                closeImageVisibility = View.INVISIBLE
                iconImageVisibility =
                    if (uploadItem.model.isInProgress()) View.VISIBLE else View.INVISIBLE
                val approvalModel: UploadRequest = uploadItem.model
                // For example, a request that requires approval and is neither failed nor in
                // progress shows retry; once it is in progress, retry turns INVISIBLE.
                retryButtonVisibility = if (approvalModel.requireApproval && !approvalModel.isFailed()
                    && !approvalModel.isInProgress()
                ) View.VISIBLE else View.INVISIBLE
                val progressModel: UploadRequest = uploadItem.model
                val progress = progressModel.progress
                val context = uploadItem.context
                // the progress text is shown only while preparing, processing or uploading
                dateTextVisibility =
                    if (progress == null || !progress.startsWith(context.getString(R.string.label_upload_progress_preparing), false)
                        && !progressModel.progress.startsWith(context.getString(R.string.label_upload_progress_processing), false)
                        && !progressModel.progress.startsWith(context.getString(R.string.label_upload_progress_uploading), false)
                    ) View.GONE else View.VISIBLE
                cancelButtonVisibility =
                    if (uploadItem.model.isFailed()) View.VISIBLE else View.INVISIBLE
                val errorModel: UploadRequest = uploadItem.model
                val lastKnownError = errorModel.lastKnownError
                val errorList = lastKnownError?.getErrorList()
                // The status text takes the first error's problem; with no error or an empty list
                // it gets an empty string, and below it is set to GONE.
                uploadItemErrorProblem = if (lastKnownError != null && errorList != null && !errorList.isEmpty()) {
                    errorList[0].getProblem()
                } else {
                    ""
                }
                thumbnailBadgeVisibility =
                    if (uploadItem.model.isInProgress()) View.VISIBLE else View.INVISIBLE
                val pendingModel: UploadRequest = uploadItem.model
                if (pendingModel.isPending() && !pendingModel.requireApproval) {
                    closeImageVisibility = View.VISIBLE
                }
                val statusError = uploadItem.model.lastKnownError
                val statusErrorList = statusError?.getErrorList()
                statusTextVisibility = if (statusError != null && statusErrorList != null && !statusErrorList.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // uploadItemModel stays null for a null holder, so the title remains null and the
                // size is formatted from 0.
                uploadItemModel = uploadItem.model
            }
            var uploadItemModelIsPicture = false
            var uploadItemModelSizeOfUpload = 0L
            if (uploadItemModel != null) {
                uploadItemModelIsPicture = uploadItemModel.isPicture()
                uploadItemModelSizeOfUpload = uploadItemModel.sizeOfUpload
                uploadTitle = uploadItemModel.getTitle()
            }
            if (uploadItemDirtyFlags != 0L) {
                dirtyFlags = dirtyFlags or if (uploadItemModelIsPicture) 0x10L else 0x8L
            }
            uploadItemModelIsNotPicture = !uploadItemModelIsPicture
            val resources: Resources
            // Pictures keep the zero_dp padding id and other types switch to the non-picture
            // padding; getDimension returns pixels as a float, which toPixelSize turns into the
            // int setPadding takes.
            if (uploadItemModelIsPicture) {
                resources = thumbnailImage.getResources()
            } else {
                resources = thumbnailImage.getResources()
                thumbnailDimenId = R.dimen.pending_upload_non_picture_thumbnail_image_padding
            }
            thumbnailPadding = resources.getDimension(thumbnailDimenId)
            // The size is formatted with the title view's context; titleText shows this size,
            // while sizeText is given the title.
            uploadSizeText = FileSizeFormatter.formatFileSize(titleText.getContext(), uploadItemModelSizeOfUpload)
            if (dirtyFlags and 0x6L != 0L) {
                // Bit 0x100 marks a non-picture upload and gates reading uploadType just below.
                dirtyFlags = dirtyFlags or if (uploadItemModelIsNotPicture) 0x100L else 0x80L
            }
        }
        val uploadItemModelUploadType: String? =
            if (dirtyFlags and 0x100L != 0L && uploadItemModel != null) uploadItemModel.uploadType else null
        val bindingDirtyFlags = dirtyFlags and 0x6L
        // uploadItem.model.isPicture ? null : uploadItem.model.uploadType
        val thumbnailUploadType: String? = if (bindingDirtyFlags != 0L) {
            if (uploadItemModelIsNotPicture) uploadItemModelUploadType else null
        } else {
            null
        }
        // statusText's visibility is read here before this pass sets it further down, so the
        // padding follows the text's earlier visibility: zero_dp when visible, the image margin
        // otherwise.
        if (dirtyFlags and 0x4L != 0L) {
            val mboundView0: View = this.mboundView0
            val bottomPadding: Float = if (statusText.getVisibility() == View.VISIBLE) {
                this.mboundView0.getResources().getDimension(R.dimen.zero_dp)
            } else {
                this.mboundView0.getResources().getDimension(R.dimen.pending_upload_image_margin)
            }
            val bottomPaddingPixels = DimensionBindingAdapter.toPixelSize(bottomPadding)
            mboundView0.setPadding(
                mboundView0.getPaddingLeft(),
                mboundView0.getPaddingTop(),
                mboundView0.getPaddingRight(),
                bottomPaddingPixels
            )
            // The ids are retry 4, cancel 5, icon 2, badge 3 and thumbnail 1, matching the
            // branches of onClick.
            retryButton.setOnClickListener(mCallback4)
            cancelButton.setOnClickListener(mCallback5)
            iconImage.setOnClickListener(mCallback2)
            thumbnailBadge.setOnClickListener(mCallback3)
            thumbnailImage.setOnClickListener(mCallback1)
        }
        if (bindingDirtyFlags != 0L) {
            retryButton.setVisibility(retryButtonVisibility)
            cancelButton.setVisibility(cancelButtonVisibility)
            BindingAdapters2.setTextIfChanged(statusText, uploadItemErrorProblem)
            statusText.setVisibility(statusTextVisibility)
            iconImage.setVisibility(iconImageVisibility)
            BindingAdapters2.setTextIfChanged(titleText, uploadSizeText)
            thumbnailBadge.setVisibility(thumbnailBadgeVisibility)
            closeImage.setVisibility(closeImageVisibility)
            dateText.setVisibility(dateTextVisibility)
            BindingAdapters2.setTextIfChanged(sizeText, uploadTitle)
            val thumbnailImageView: View = thumbnailImage
            val thumbnailPaddingPixels = DimensionBindingAdapter.toPixelSize(thumbnailPadding)
            // The same padding goes on all four sides of the thumbnail.
            thumbnailImageView.setPadding(
                thumbnailPaddingPixels,
                thumbnailPaddingPixels,
                thumbnailPaddingPixels,
                thumbnailPaddingPixels
            )
            if (thumbnailUploadType != null) {
                thumbnailImage.setUploadType(thumbnailUploadType)
            }
        }
        if (dirtyFlags and 0x5L != 0L) {
            // Retry is disabled inside the trash folder and enabled elsewhere, including when no
            // view model is set.
            retryButton.setEnabled(viewModelIsTrashFolderFalseTrue)
        }
    }

    companion object {
        /**
         * Maps the progress bar's id to slot 11 and the approved icon's id to slot 12 of the array
         * filled by mapBindings.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.pending_upload_progress_bar, 11)
            sViewsWithIds.put(R.id.pending_upload_approved_icon, 12)
        }
    }
}
