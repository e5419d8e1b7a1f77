/*
 * Combines three callback roles in one class: a mapping function, a no-argument action, and a
 * factory of video track info for the track selector. The constructor captures a target and an
 * argument, and each interface method casts them to the types it needs. Only apply reads index,
 * choosing between an item-update branch and a candidate-list branch. create measures each video
 * track against the viewport and flags the tracks small enough to suit it, while run posts an item
 * group to a details screen event. If the captured values have the wrong types, the cast fails
 * when the method is called.
 */
package app.data.folder

import android.graphics.Point
import collect.ImmutableCollection
import collect.ImmutableList
import com.tallatia.tallatia.app.data.models.FavoriteCandidateCheck
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.DetailsViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import functions.Action
import functions.Function
import observers.SilentSingleObserver
import reactive.Single
import session.SessionUtils
import source.TrackGroup
import trackselection.DefaultTrackSelector
import util.Util

/**
 * Shared callback whose behaviour is chosen by [index]; [target] and [argument]
 * carry the captured values of the selected body.
 */
class DispatchingCallback(
    @JvmField val target: Any?,
    @JvmField val index: Int,
    @JvmField val argument: Any?
) : Function<Any, Any>, Action, DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.VideoTrackInfo> {

    /**
     * Takes the selector parameters from target and the per-renderer mixed MIME type support from
     * argument. argument must therefore hold at least rendererIndex + 1 entries, and
     * formatSupports must hold one entry per track.
     */
    override fun create(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupports: IntArray
    ): ImmutableList<DefaultTrackSelector.VideoTrackInfo> {
        val parameters = target as DefaultTrackSelector.Parameters
        val mixedMimeTypeSupports = argument as IntArray
        val mixedMimeTypeSupport = mixedMimeTypeSupports[rendererIndex]
        val viewportWidth = parameters.viewportWidth
        // Stays at Int.MAX_VALUE unless both viewport sides are set and some track is large
        // enough; that sentinel marks every track as suitable in the second loop.
        var maxVideoPixelsToRetain = Int.MAX_VALUE
        if (viewportWidth != Int.MAX_VALUE) {
            val viewportHeight = parameters.viewportHeight
            if (viewportHeight != Int.MAX_VALUE) {
                for (trackIndex in 0 until trackGroup.length) {
                    val format = trackGroup.formats[trackIndex]
                    val videoWidth = format.width
                    // Tracks whose width or height is not positive are skipped in this sizing
                    // pass.
                    if (videoWidth > 0) {
                        val videoHeight = format.height
                        if (videoHeight > 0) {
                            val maxWidth: Int
                            val maxHeight: Int
                            // Swap the viewport sides when the orientation may change and the video doesn't match it
                            if (parameters.viewportOrientationMayChange &&
                                (videoWidth > videoHeight) != (viewportWidth > viewportHeight)
                            ) {
                                // Example: a 1080x1920 portrait viewport with a 1920x1080 video
                                // gives maxWidth 1920 and maxHeight 1080.
                                maxHeight = viewportWidth
                                maxWidth = viewportHeight
                            } else {
                                maxWidth = viewportWidth
                                maxHeight = viewportHeight
                            }
                            // Cross-multiplying compares aspect ratios without dividing: a
                            // relatively wider video pins the width to maxWidth and scales the
                            // height, otherwise the reverse. Example: a 1000x500 video in an
                            // 800x800 box gives 800000 against 400000, so the fitted size is
                            // 800x400.
                            val scaledWidth = videoWidth * maxHeight
                            val scaledHeight = videoHeight * maxWidth
                            val maxVideoSize = if (scaledWidth >= scaledHeight) {
                                Point(maxWidth, Util.ceilDivide(scaledHeight, videoWidth))
                            } else {
                                Point(Util.ceilDivide(scaledWidth, videoHeight), maxHeight)
                            }
                            val width = format.width
                            val pixelCount = width * videoHeight
                            // A track qualifies when both of its sides reach 98% of the fitted
                            // size, and the smallest qualifying pixel count becomes the limit.
                            // Example: in a 1920x1080 viewport a 1280x720 track fails (1280 <
                            // 1881), while a 1920x1080 track sets the limit to 2073600.
                            if (width >= (maxVideoSize.x * 0.98f).toInt() &&
                                videoHeight >= (maxVideoSize.y * 0.98f).toInt() &&
                                pixelCount < maxVideoPixelsToRetain
                            ) {
                                maxVideoPixelsToRetain = pixelCount
                            }
                        }
                    }
                }
            }
        }
        val builder = ImmutableCollection.Builder<DefaultTrackSelector.VideoTrackInfo>()
        for (trackIndex in 0 until trackGroup.length) {
            val pixelCount = trackGroup.formats[trackIndex].pixelCount
            // Once a limit exists, a track whose pixel count is unknown (-1) or above the limit is
            // unsuitable.
            val isSuitableForViewport = maxVideoPixelsToRetain == Int.MAX_VALUE ||
                pixelCount != -1 && pixelCount <= maxVideoPixelsToRetain
            builder.add(
                DefaultTrackSelector.VideoTrackInfo(
                    rendererIndex,
                    trackGroup,
                    trackIndex,
                    parameters,
                    formatSupports[trackIndex],
                    mixedMimeTypeSupport,
                    isSuitableForViewport
                )
            )
        }
        return builder.build()
    }

    /**
     * Index 0 writes the item's fields remotely and then through the local dao, and returns the
     * item wrapped in a Single; if the remote call throws, the local row stays unchanged. Any
     * other index trims the candidate list and starts a reload of the folder options.
     */
    override fun apply(value: Any): Any {
        return when (index) {
            0 -> {
                val repository = target as FolderRepositoryImpl
                val itemToken = argument as String
                val item = value as MyStuffItem
                repository.remoteDataSource.updateItem(
                    itemToken,
                    item.title,
                    item.description,
                    item.type.value,
                    item.attributes
                )
                val title = item.title
                val description = item.description
                val type = item.type.value
                val attributes = item.attributes
                repository.localDataSource.dao.updateItem(itemToken, title, description, type, attributes)
                Single.just(item)
            }
            else -> {
                val fragment = target as FolderViewFragment
                val list = argument as MutableList<Any?>
                val check = value as FavoriteCandidateCheck
                // The list must be non-empty when the check is not a candidate, because
                // removeAt(0) throws on an empty list.
                if (!check.isCandidate) {
                    list.removeAt(0)
                }
                val model = fragment.viewModel
                val folderOptionsRepo = model.folderOptionsRepo
                // The reload runs on the IO scheduler and delivers its result on the main
                // scheduler. The silent observer ignores the result and is registered with the
                // view model so that it is disposed along with it. The list is returned without
                // waiting for the reload.
                val single = folderOptionsRepo.getFolderOptions(SessionUtils.getUserToken(), "Retrieve Folder")
                    .subscribeOn(model.ioScheduler)
                    .observeOn(model.mainScheduler)
                val observer = SilentSingleObserver()
                single.subscribe(observer)
                model.addDisposable(observer)
                Single.just(list)
            }
        }
    }

    /**
     * Only an item group whose action equals that exact string reaches checkOutInfoEvent; any
     * other group is ignored.
     */
    override fun run() {
        val detailsViewModel = target as DetailsViewModel
        val itemGroup = argument as ItemGroup
        if (itemGroup.action.equals("check_out_item_information")) {
            detailsViewModel.checkOutInfoEvent.setValue(itemGroup)
        }
    }
}
