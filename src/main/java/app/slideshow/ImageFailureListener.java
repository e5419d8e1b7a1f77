/*
 * Handles a failed load of a slide's temporary image: it reads the item from the holder's view
 * tag, asks the holder's presenter for a refreshed size, and loads that size's path into the
 * temporary view when the path is not blank; otherwise nothing changes.
 */
package app.slideshow;

import android.view.View;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.folder.model.MediaSize;

import util.AppUtils;

public final class ImageFailureListener implements ImageDraweeView.FailureListener {

    public final SlideViewHolder holder;

    public ImageFailureListener(SlideViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFailure(String imageIdTag, Throwable error) {
        View itemView = this.holder.itemView;
        MyStuffItem item = (MyStuffItem) itemView.getTag();

        MediaSize fallbackSize = this.holder.presenter.refreshSize(item);
        if (fallbackSize != null && AppUtils.isNotBlank(fallbackSize.path)) {
            this.holder.loadTemporaryImage(fallbackSize.path);
        }
    }
}
