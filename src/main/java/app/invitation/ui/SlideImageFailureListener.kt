package app.invitation.ui

import app.slideshow.SlideViewHolder
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.AppUtils

/**
 * Image load failure of a slide: retries from the item's local copy when the presenter has one, otherwise
 * shows the error that fits the image state (pending -> processing, failed -> unsupported format, else a
 * generic image error).
 */
class SlideImageFailureListener(private val viewHolder: SlideViewHolder) : ImageDraweeView.FailureListener {

    override fun onFailure(id: String?, t: Throwable?) {
        val item = viewHolder.itemView.tag as MyStuffItem
        val myStuffItem = viewHolder.presenter.refreshSize(item)
        if (myStuffItem == null || AppUtils.isBlank(myStuffItem.path)) {
            val info = item.imageInfo
            // Pending is checked before failed, so a pending image always shows the processing error.
            if (info.isPending) {
                viewHolder.showProcessingError()
            } else if (info.isFailed) {
                viewHolder.showUnsupportedFormatError()
            } else {
                viewHolder.showImageError()
            }
        } else {
            viewHolder.loadImage(myStuffItem.path!!)
        }
    }
}
