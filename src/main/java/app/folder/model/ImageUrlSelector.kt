/*
 * Picks which URL, dimensions and label to show for a MyStuffItem image or video, according to a
 * quality level read from user settings for the current network type. updateQuality sets the
 * shared quality string that isBestQuality and isMediumQuality test. The pick methods choose a
 * first or fallback size, while the choose methods step from the size currently shown to the next
 * candidate. Every result is a MediaSize built by the companion helpers or inline, or an empty
 * MediaSize when nothing fits.
 */
package app.folder.model

import android.content.Context
import app.callbacks3.SettingsStore
import app.checklist.ui2.AppContextHolder
import app.util.NetworkUtils
import com.tallatia.tallatia.app.data.models.PreferenceItem
import com.tallatia.tallatia.app.data.models.VideoInfo
import com.tallatia.tallatia.app.data.models.VideoVersion
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.AppUtils.findSettingByKey
import util.AppUtils.isNotBlank

class ImageUrlSelector(
    val context: Context,
    val settings: SettingsStore,
    appContextHolder: AppContextHolder
) {
    /**
     * Starts as "good_quality", which neither isBestQuality nor isMediumQuality accepts, so until
     * updateQuality stores another value every chooser takes its else branch.
     */
    var quality: String = "good_quality"
    /**
     * Screen width in pixels, from dp width times density and then truncated: 411 dp at density
     * 2.625 gives 1078. Width comes from context, and density comes from appContextHolder's
     * context.
     */
    val maxWidth = (context.resources.configuration.screenWidthDp *
            appContextHolder.context.resources.displayMetrics.density).toInt()
    /**
     * The same conversion for height: 891 dp at density 2.625 gives 2338.875, truncated to 2338.
     */
    val maxHeight = (context.resources.configuration.screenHeightDp *
            appContextHolder.context.resources.displayMetrics.density).toInt()

    // Choose best rendition for video type
    fun chooseBestRendition(currentSize: MediaSize, item: MyStuffItem): MediaSize {
        // Steps from the rendition now shown to the next one for the quality. Best goes source,
        // then 720, then 360; medium goes 360, then 720, then source; the else branch goes 720,
        // then 360, then source. If currentSize matches no step, or the next version is missing,
        // the empty size below is returned.
        val size = MediaSize()
        val video = item.videoInfo

        // For an incomplete or missing video, the returned size carries the source URL and its
        // label.
        if (video == null || !video.isComplete) {
            // An item with no source gives the empty size. The empty size is also returned when
            // either path is blank or currentSize already shows the source URL.
            val source = item.source ?: return size
            if (isNotBlank(currentSize.path) && isNotBlank(source.url)
                && currentSize.path != source.url
            ) {
                // The new path and the label are written to the returned size
                if (source.url != null) {
                    size.path = source.url
                } else {
                    size.path = source.aliasUrl
                }
                size.label = source.label
            }
            return size
        }

        when {
            // Example: current path equals item.source.url and both versions exist, so the 720
            // version is returned; without a 720 version, the 360 one is returned.
            isBestQuality -> {
                if (item.source != null && isNotBlank(currentSize.path) && isNotBlank(item.source.url)
                    && currentSize.path == item.source.url
                ) {
                    if (video.get720Version() != null) {
                        return toSizeFromRendition(video.get720Version()!!)
                    }
                    if (video.get360Version() != null) {
                        return toSizeFromRendition(video.get360Version()!!)
                    }
                } else if (video.get720Version() != null && isNotBlank(currentSize.path) && isNotBlank(video.get720Version()?.url)
                    && currentSize.path == video.get720Version()?.url && video.get360Version() != null
                ) {
                    return toSizeFromRendition(video.get360Version()!!)
                }
            }
            isMediumQuality -> {
                if (video.get360Version() != null
                    && isNotBlank(currentSize.path)
                    && isNotBlank(video.get360Version()?.url)
                ) {
                    // From 360, medium quality moves up to 720 only if a 720 version exists;
                    // otherwise the next check runs.
                    if (currentSize.path == video.get360Version()?.url && video.get720Version() != null) {
                        return toSizeFromRendition(video.get720Version()!!)
                    }
                }
                if (video.get720Version() != null
                    && isNotBlank(currentSize.path)
                    && isNotBlank(video.get720Version()?.url)
                ) {
                    // From 720, medium quality moves back to the source URL and label; the
                    // returned size keeps width and height at 0.
                    if (currentSize.path == video.get720Version()?.url && item.source != null && isNotBlank(item.source.url)) {
                        size.dimensions = ""
                        size.path = item.source.url
                        size.label = item.source.label
                    }
                }
            }
            else -> {
                if (video.get720Version() != null
                    && isNotBlank(currentSize.path)
                    && isNotBlank(video.get720Version()?.url)
                ) {
                    // The else branch steps down from 720 to 360 first, and only from 360 goes to
                    // the source.
                    if (currentSize.path == video.get720Version()?.url && video.get360Version() != null) {
                        return toSizeFromRendition(video.get360Version()!!)
                    }
                }
                if (video.get360Version() != null && isNotBlank(currentSize.path)
                    && isNotBlank(video.get360Version()?.url)
                ) {
                    if (currentSize.path == video.get360Version()?.url && item.source != null && isNotBlank(item.source.url)) {
                        size.dimensions = ""
                        size.path = item.source.url
                        size.label = item.source.label
                    }
                }
            }
        }

        return size
    }

    // Choose best image size available
    fun chooseBestSize(currentSize: MediaSize, item: MyStuffItem): MediaSize {
        // Steps from the image URL now shown. Best goes alias, then full, then medium. Medium goes
        // from medium to full, and otherwise to the alias. The else branch goes from full to
        // medium, and otherwise to the alias. Unmatched cases return an empty MediaSize.
        val size = MediaSize()
        val mediaUrl = item.imageInfo
        when {
            isBestQuality -> {
                if (item.isImage && item.source != null) {
                    if (isNotBlank(currentSize.path) &&
                            isNotBlank(item.source.aliasUrl) &&
                        currentSize.path == item.source.aliasUrl
                    ) {
                        return toSizeFromMediaUrl(mediaUrl)
                    }
                }
                if (!item.isImage) {
                    if (isNotBlank(currentSize.path) &&
                            isNotBlank(mediaUrl.fullUrl) &&
                        currentSize.path == mediaUrl.fullUrl
                    ) {
                        return toSizeFromMediaPreview(mediaUrl)
                    }
                }
                // This check also covers images, so an image showing its full URL steps down to
                // the medium preview as well.
                if (isNotBlank(currentSize.path) &&
                        isNotBlank(mediaUrl.fullUrl) &&
                    currentSize.path == mediaUrl.fullUrl
                ) {
                    return toSizeFromMediaPreview(mediaUrl)
                }

            }

            isMediumQuality -> {
                if (isNotBlank(currentSize.path) &&
                        isNotBlank(mediaUrl.mediumUrl) &&
                    currentSize.path == mediaUrl.mediumUrl
                ) {
                    return toSizeFromMediaUrl(mediaUrl)
                }
                // Reached whenever the medium URL was not the one shown, so an image with an alias
                // URL gets its original-size alias even if that alias is already current.
                if (item.isImage && item.source != null && isNotBlank(item.source.aliasUrl)) {
                    return toSizeFromItem(item)
                }
            }

            else -> {
                if (isNotBlank(currentSize.path) &&
                        isNotBlank(mediaUrl.fullUrl) &&
                    currentSize.path == mediaUrl.fullUrl
                ) {
                    return toSizeFromMediaPreview(mediaUrl)
                }
                // As with medium quality, this fallback does not compare against currentSize.
                if (item.isImage && item.source != null && isNotBlank(item.source.aliasUrl)) {
                    return toSizeFromItem(item)
                }
            }
        }
        return size
    }

    // update the quality from the image quality setting for the current network
    fun updateQuality(mobileOrg: Boolean) {
        // With no user preferences, quality stays unchanged. The key depends on two flags,
        // cellular connection and mobileOrg: on cellular with mobileOrg false, for example,
        // "image_quality_cellular" is read.
        settings.getUserPrefs()?.let { userPrefs ->
            val setting: PreferenceItem? = if (NetworkUtils.isMobileConnected(context)) {
                if (mobileOrg) {
                    findSettingByKey(
                        "image_quality_organizations_cellular",
                        userPrefs.getGroups()
                    )
                } else {
                    findSettingByKey(
                        "image_quality_cellular",
                        userPrefs.getGroups()
                    )
                }
            } else {
                if (mobileOrg) {
                    findSettingByKey(
                        "image_quality_organizations_wifi_desktop",
                        userPrefs.getGroups()
                    )
                } else {
                    findSettingByKey(
                        "image_quality_wifi_desktop",
                        userPrefs.getGroups()
                    )
                }
            }

            // A missing setting or a non-String value leaves quality as it was, so an earlier
            // value carries over.
            if (setting != null && setting.currentValue is String) {
                quality = setting.currentValue as String
            }
        }
    }

    // Choose smart primary source size
    fun pickPrimarySize(item: MyStuffItem): MediaSize {
        // Returns the first URL present, in quality order. Best tries the image alias with
        // original dimensions, then full, then medium. Medium tries medium, full, then alias. The
        // else branch tries full, medium, then alias. With none present, an empty MediaSize comes
        // back.
        val mediaUrl = item.imageInfo
        when {
            isBestQuality -> {
                if (item.isImage && item.source != null && isNotBlank(item.source.aliasUrl)) {
                    return toSizeFromItem(item)
                }
                if (!item.isImage && isNotBlank(mediaUrl.fullUrl)) {
                    return toSizeFromMediaUrl(mediaUrl)
                }
                if (isNotBlank(mediaUrl.fullUrl)) {
                    return toSizeFromMediaUrl(mediaUrl)
                }
                if (isNotBlank(mediaUrl.mediumUrl)) {
                    return toSizeFromMediaPreview(mediaUrl)
                }
            }

            isMediumQuality -> {
                if (isNotBlank(mediaUrl.mediumUrl)) {
                    return toSizeFromMediaPreview(mediaUrl)
                }
                if (isNotBlank(mediaUrl.fullUrl)) {
                    return toSizeFromMediaUrl(mediaUrl)
                }
                if (item.isImage && item.source != null && isNotBlank(item.source.aliasUrl)) {
                    return toSizeFromItem(item)
                }
            }

            else -> {
                if (isNotBlank(mediaUrl.fullUrl)) {
                    return toSizeFromMediaUrl(mediaUrl)
                }
                if (isNotBlank(mediaUrl.mediumUrl)) {
                    return toSizeFromMediaPreview(mediaUrl)
                }
                if (item.isImage && item.source != null && isNotBlank(item.source.aliasUrl)) {
                    return toSizeFromItem(item)
                }
            }
        }
        return MediaSize()
    }

    // Choose smart alt source size
    fun pickFallbackSize(item: MyStuffItem): MediaSize {
        // A null imageInfo gives an empty size at once. Each candidate pairs a URL with matching
        // dimensions: extraStringOne with full, extraStringTwo with medium, extraStringThree with
        // thumb, and source.originalUrl with the original image size. Labels are always empty.
        val mediaUrl = item.imageInfo ?: return MediaSize()
        when {
            // For best quality, the extra strings are tried only for non-images, so an image
            // without an originalUrl ends with the empty size.
            isBestQuality -> {
                if (item.isImage && item.source != null && isNotBlank(item.source.originalUrl)) {
                    return MediaSize(
                        item.imageInfo.originalImageWidth,
                        item.imageInfo.originalImageHeight,
                        item.source.originalUrl,
                        ""
                    )
                }
                if (!item.isImage && isNotBlank(mediaUrl.extraStringOne)) {
                    return MediaSize(
                        item.imageInfo.fullWidth,
                        item.imageInfo.fullHeight,
                        mediaUrl.extraStringOne,
                        ""
                    )
                }
                if (!item.isImage && isNotBlank(mediaUrl.extraStringTwo)) {
                    return MediaSize(
                        item.imageInfo.mediumWidth,
                        item.imageInfo.mediumHeight,
                        mediaUrl.extraStringTwo,
                        ""
                    )
                }
                if (!item.isImage && isNotBlank(mediaUrl.extraStringThree)) {
                    return MediaSize(
                        item.imageInfo.thumbWidth,
                        item.imageInfo.thumbHeight,
                        mediaUrl.extraStringThree, ""
                    )
                }
            }

            // Medium tries extraStringTwo, then extraStringOne, then the image's originalUrl. The
            // else branch tries One, then Two, then originalUrl. extraStringThree is read only for
            // best quality.
            isMediumQuality -> {
                if (isNotBlank(mediaUrl.extraStringTwo)) {
                    return MediaSize(
                        item.imageInfo.mediumWidth,
                        item.imageInfo.mediumHeight,
                        mediaUrl.extraStringTwo,
                        ""
                    )
                }
                if (isNotBlank(mediaUrl.extraStringOne)) {
                    return MediaSize(
                        item.imageInfo.fullWidth,
                        item.imageInfo.fullHeight,
                        mediaUrl.extraStringOne,
                        ""
                    )
                }
                if (item.isImage && item.source != null && isNotBlank(item.source.originalUrl)) {
                    return MediaSize(
                        item.imageInfo.originalImageWidth,
                        item.imageInfo.originalImageHeight,
                        item.source.originalUrl,
                        ""
                    )
                }
            }

            else -> {
                if (isNotBlank(mediaUrl.extraStringOne)) {
                    return MediaSize(
                        item.imageInfo.fullWidth,
                        item.imageInfo.fullHeight,
                        mediaUrl.extraStringOne,
                        ""
                    )
                }
                if (isNotBlank(mediaUrl.extraStringTwo)) {
                    return MediaSize(
                        item.imageInfo.mediumWidth,
                        item.imageInfo.mediumHeight,
                        mediaUrl.extraStringTwo,
                        ""
                    )
                }
                if (item.isImage && item.source != null && isNotBlank(item.source.originalUrl)) {
                    return MediaSize(
                        item.imageInfo.originalImageWidth,
                        item.imageInfo.originalImageHeight,
                        item.source.originalUrl,
                        ""
                    )
                }
            }
        }
        return MediaSize()
    }

    // Choose an option based on the selected quality
    fun pickSizeFromCurrent(item: MyStuffItem): MediaSize {
        // Chooses the starting video size. A complete video, or any item without a source (video
        // may then be null), goes to the rendition branch. An incomplete or missing video that has
        // a source uses source.url, or aliasUrl when url is null.
        val size = MediaSize()
        val video: VideoInfo? = item.videoInfo
        // && binds tighter than ||, so this reads as (video present and complete) or (no source).
        if (video != null && video.isComplete || item.source == null) {
            // Handle video rendition selection
            when {
                isBestQuality -> {
                    // Best quality prefers the source URL, giving a size with path and label but
                    // zero width and height and empty dimensions; only without a non-blank source
                    // URL does it fall back to 720, then 360.
                    if (item.source != null && isNotBlank(item.source.url)) {
                        size.path = item.source.url
                        size.label = item.source.label
                    } else {
                        if (video != null && video.get720Version() != null) {
                            return toSizeFromRendition(video.get720Version()!!)
                        }
                        if (video != null && video.get360Version() != null) {
                            return toSizeFromRendition(video.get360Version()!!)
                        }
                    }
                }

                // Medium tries 360, then 720, then the source URL. The else branch tries 720, then
                // 360, then the source. With none of these, the empty size is returned.
                isMediumQuality -> {
                    if (video != null && video.get360Version() != null) {
                        return toSizeFromRendition(video.get360Version()!!)
                    }
                    if (video != null && video.get720Version() != null) {
                        return toSizeFromRendition(video.get720Version()!!)
                    }
                    if (item.source != null && isNotBlank(item.source.url)) {
                        size.path = item.source.url
                        size.label = item.source.label
                    }
                }

                else -> {
                    if (video != null && video.get720Version() != null) {
                        return toSizeFromRendition(video.get720Version()!!)
                    }
                    if (video != null && video.get360Version() != null) {
                        return toSizeFromRendition(video.get360Version()!!)
                    }
                    if (item.source != null && isNotBlank(item.source.url)) {
                        size.path = item.source.url
                        size.label = item.source.label
                    }
                }
            }
        } else {
            // Use the source url, or its alias
            if (item.source.url != null) {
                size.path = item.source.url
            } else {
                size.path = item.source.aliasUrl
            }
            size.label = item.source.label
        }
        return size
    }

    /**
     * An exact, case-sensitive comparison with the string stored by updateQuality.
     */
    val isMediumQuality: Boolean
        get() = quality == "medium_quality"

    val isBestQuality: Boolean
        get() = quality == "best_quality"

    // Video version object, get the width/height
    companion object {
        /**
         * Stores redirectedVideoUrl in label, so for renditions label carries a second URL rather
         * than display text.
         */
        @JvmStatic
        fun toSizeFromRendition(video: VideoVersion): MediaSize {
            return MediaSize(video.width, video.height, video.url, video.redirectedVideoUrl)
        }
        /**
         * Puts localVideoUrl into both path and label.
         */
        @JvmStatic
        fun toSizeFromRenditionAlt(video: VideoVersion): MediaSize {
            return MediaSize(
                video.width, video.height, video.localVideoUrl, video.localVideoUrl
            )
        }
        // When having to choose an alternative present, then return new object created
        @JvmStatic
        fun toSizeFromItem(item: MyStuffItem): MediaSize {
            // Pairs the source alias URL with the original image dimensions; a null source gives a
            // null path.
            return MediaSize(
                item.imageInfo.originalImageWidth, item.imageInfo.originalImageHeight,
                item.source?.aliasUrl, ""
            )
        }
        // replace with updated media url
        @JvmStatic
        fun toSizeFromMediaPreview(mediaInfo: ImageInfo): MediaSize {
            // Medium preview URL with medium dimensions and an empty label.
            return MediaSize(
                mediaInfo.mediumWidth, mediaInfo.mediumHeight, mediaInfo.mediumUrl, ""
            )

        }
        // replace with updated media url
        @JvmStatic
        fun toSizeFromMediaUrl(mediaInfo: ImageInfo): MediaSize {
            return MediaSize(
                mediaInfo.fullWidth, mediaInfo.fullHeight, mediaInfo.fullUrl, ""
            )
        }
    }
}
