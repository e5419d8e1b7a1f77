/*
 * Shows one page's image in the media viewer, and falls back to an error caption when the image
 * can't be loaded. The presenter calls the share callbacks. onMediaShared starts a load, and its
 * failure handler asks the presenter to merge the media with the item kept in the view's tag. It
 * then retries with the merged path, or picks an error text from the item's image state. The page
 * also turns off pager swiping while zoomed, and hands double taps to a ZoomGestureListener.
 */
package app.photoviewer.holders;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tallatia.tallatia.R;
import app.checklist.ui2.TaskTouchListener;
import app.databinding.ZoomableImageBinding;
import app.folder.model.MediaSize;
import com.tallatia.tallatia.common.customviews.imageview.zoomable.ZoomableDraweeView;
import com.tallatia.tallatia.gesture.ZoomController;
import com.tallatia.tallatia.gesture.ZoomableImageView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import util.AppUtils;

import logging.Logger2;
import mediaviewer.MediaViewerActions;
import mediaviewer.MediaPagesPresenter;

import java.io.File;

public final class ImageViewHolder extends RecyclerView.ViewHolder implements MediaViewerActions.ShareCallbacks {

    public final ZoomableImageBinding binding;
    public final MediaPagesPresenter presenter;
    /**
     * The binding's root becomes the holder's itemView, and its tag holds the current MyStuffItem.
     */
    public ImageViewHolder(@NonNull ZoomableImageBinding binding, @NonNull MediaPagesPresenter presenter) {
        super(binding.getRoot());

        this.binding = binding;
        this.presenter = presenter;

        // While the viewer does not swipe (a zoomed image), the pager must not take the page's drags.
        View.OnTouchListener gestureListener = (view, event) -> {
            if (!presenter.isSwipeEnabled() && view.getParent() != null) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Returning false lets the touch go on to the views below, so pinch and pan on the
            // image still work.
            return false;
        };

        binding.getRoot().setOnTouchListener(gestureListener);

        ZoomableImageView image = binding.zoomableImage;
        // The image's controller must be a ZoomController, or this cast throws.
        ZoomController controller = (ZoomController)image.getZoomableController();

        ZoomGestureListener listener = new ZoomGestureListener(controller);

        image.setTapListener(listener);
    }

    @Override
    public void onMediaShared(@NonNull final MediaSize mediaSize) {
        ZoomableImageBinding imageBinding = binding;

        // The spinner stays visible until the load reports success, or until an error view
        // replaces it.
        imageBinding.progressBar.setVisibility(View.VISIBLE);

        ZoomableDraweeView zoomDraweeView = imageBinding.zoomableImage;
        zoomDraweeView.loadImage(mediaSize.path);

        imageBinding.captionText.setVisibility(View.GONE);
        zoomDraweeView.setVisibility(View.VISIBLE);

        zoomDraweeView.setImageStateListener(new ZoomableDraweeView.ImageStateListener() {
            @Override
            public void onSuccess() {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                Logger2.e("failed to load image");

                // The tag must already hold a MyStuffItem, set through onValueChanged, before a
                // load can fail.
                MediaSize media = presenter.mergeMedia(mediaSize,(MyStuffItem) itemView.getTag());

                // Example: if the merged media still has a blank path and the item's ImageInfo is
                // pending, the "processing" error is shown. A failed state shows the
                // unsupported-format text, and any other state shows the generic error.
                if(AppUtils.isBlank(media.path)){
                    ImageInfo info = ((MyStuffItem)itemView.getTag()).getImageInfo();

                    if(info.isPending()){
                        onClose();
                    } else if ( info.isFailed()) {
                        onOpen();
                    }else{
                        onShown();
                    }
                }else{
                    // A non-blank merged path starts a new load with a fresh listener, so another
                    // failure goes through this handler again.
                    onMediaShared(media);
                }
            }
        });
    }


    @Override
    public void onClose() {
        binding.captionText.setText(R.string.error_image_processing_cannot_load_media);

        // Sets the message first, then swaps the image for the caption.
        showErrorView();
    }


    @Override
    public void onShown() {
        binding.captionText.setText(R.string.error_cannot_load_image_generic);

        showErrorView();
    }

    @Override
    public void onFileOpened(@NonNull final ImageInfo imageInfo) {
        // Sets the image view's background from the item's ImageInfo through AppUtils.
        AppUtils.setItemBackground(binding.zoomableImage,imageInfo);
    }

    @Override
    public void onFileSaved(@NonNull final File file) {
        ZoomableImageBinding imageBinding = binding;

        ZoomableDraweeView zoomDraweeView = imageBinding.zoomableImage;

        // Load the local file through a new controller that reuses the current one
        Uri uri = Uri.fromFile(file);
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        requestBuilder.setProgressiveRenderingEnabled(true);
        ImageRequest request = requestBuilder.build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(request);
        // Passing the current controller lets the pipeline reuse it rather than build a new one.
        controllerBuilder.setOldController(zoomDraweeView.getController());
        // Animated images start playing on their own once loaded.
        controllerBuilder.setAutoPlayAnimations(true);
        zoomDraweeView.setController(controllerBuilder.build());

        // The spinner is hidden right away, without waiting for the file to finish decoding.
        imageBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onOpen() {
        ZoomableImageBinding imageBinding = binding;

        imageBinding.captionText.setText(R.string.error_unsupported_image_format);

        showErrorView();
    }

    /**
     * Each error path ends here: spinner and image hidden, caption shown.
     */
    public void showErrorView() {
        ZoomableImageBinding imageBinding = binding;

        imageBinding.progressBar.setVisibility(View.GONE);

        imageBinding.captionText.setVisibility(View.VISIBLE);
        imageBinding.zoomableImage.setVisibility(View.GONE);
    }

    @Override
    public void onValueChanged(@NonNull final Object item) {
        // Stores the item that onFailure later reads back and casts to MyStuffItem.
        itemView.setTag(item);
    }
}
