package folderview

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView

/**
 * Sizes the folder header's branding logo once its image size is known: the logo keeps its
 * aspect ratio at the view's current height.
 */
class BrandingLogoSizeListener(private val holder: FolderInfoHolder) : ImageDraweeView.ImageSizeListener {
    override fun onImageSize(dimensions: IntArray) {
        val logo = holder.binding.folderCustomBrandsContainerLayout ?: return
        val width = dimensions[0]
        val height = dimensions[1]
        if (width <= 0 || height <= 0) return
        val params = logo.layoutParams ?: return
        val viewHeight = if (logo.height > 0) logo.height else height
        params.width = viewHeight * width / height
        logo.layoutParams = params
    }
}
