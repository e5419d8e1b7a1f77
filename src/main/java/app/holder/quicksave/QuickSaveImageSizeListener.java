package app.holder.quicksave;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

/**
 * Passes the size of the quick-save card's image, once it is loaded (from a local uri or from a
 * url), to the presenter, which uploads the image with that width and height.
 */
public final class QuickSaveImageSizeListener implements ImageDraweeView.ImageSizeListener {

    private final QuickSaveViewHolder holder;

    public QuickSaveImageSizeListener(@NonNull QuickSaveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageSize(int[] dimensions) {
        // setProgress takes the image width and setFilterModeValue its height.
        holder.presenter.setProgress(dimensions[0]);
        holder.presenter.setFilterModeValue(dimensions[1]);
    }
}
