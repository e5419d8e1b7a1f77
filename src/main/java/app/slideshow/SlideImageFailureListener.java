package app.slideshow;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import util.AppUtils;

/**
 * A slide's image failed to load: when the item has a local copy (other than the address that
 * just failed) the slide loads that instead; otherwise the slide shows the error that fits the
 * image's state (still processing, unsupported format, or a plain load error).
 */
public final class SlideImageFailureListener implements ImageDraweeView.FailureListener {

    private final SlideViewHolder holder;

    public SlideImageFailureListener(SlideViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        Object tag = holder.itemView.getTag();
        MyStuffItem item = tag instanceof MyStuffItem ? (MyStuffItem) tag : null;
        String localPath = item != null ? item.getLocalLinkUrl() : null;
        if (AppUtils.isBlank(localPath) || localPath.equals(holder.imageView.getTag())) {
            ImageInfo info = item != null ? item.getImageInfo() : null;
            // Pending is checked before failed, so a pending image always shows the processing
            // error.
            if (info != null && info.isPending()) {
                holder.showProcessingError();
            } else if (info != null && info.isFailed()) {
                holder.showUnsupportedFormatError();
            } else {
                holder.showImageError();
            }
        } else {
            holder.loadImage(localPath);
        }
    }
}
