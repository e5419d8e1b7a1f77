/*
 * Failure listener that ignores the failed URL and error and swaps its view to ImageBinder's
 * placeholder when the image load fails.
 */
package app.imageload;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public final class ImagePlaceholderListener implements ImageDraweeView.FailureListener {
    public final ImageDraweeView view;

    public ImagePlaceholderListener(ImageDraweeView view) {
        this.view = view;
    }

    @Override
    public final void onFailure(String url, Throwable t) {
        ImageBinder.showPlaceholder(view);
    }
}
