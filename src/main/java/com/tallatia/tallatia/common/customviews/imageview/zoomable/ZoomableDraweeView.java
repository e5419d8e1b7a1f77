/*
 * Shows one image in a GestureDraweeView, loading it through Fresco from a URL or an existing
 * local file path. The final outcome goes to an optional ImageStateListener. setImageUrl registers
 * the view as controller listener, so onFinalImageSet and onFailure turn Fresco's callbacks into
 * onSuccess and onFailure; the other callbacks do nothing. onDraw paints the canvas black before
 * the image, and a drawing exception is also reported as a failure.
 */
package com.tallatia.tallatia.common.customviews.imageview.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import gesture.GestureDraweeView;

import logging.Logger;

import util.AppUtils;

import java.io.File;
import androidx.core.content.ContextCompat;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ZoomableDraweeView extends GestureDraweeView implements ControllerListener {

    /**
     * Optional: each callback checks it for null, so with no listener the results are simply
     * dropped.
     */
    public ImageStateListener stateListener;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the image from the given url.
     */
    public final void setImageUrl(@NonNull String imageUrl) {
        imageUrl = AppUtils.isBlank(imageUrl) ? "" : imageUrl;
        imageUrl = AppUtils.isBlank(imageUrl) ? "" : imageUrl;
        ImageRequestBuilder imageLoader = null;
        // Uses the same source choice as ImageDraweeView.createImageLoader, and each branch also
        // logs the URL or path.
        if (AppUtils.isValidUrl(imageUrl)) {
            Logger.logInfo("ImageDraweeView - valid image url", imageUrl);
            imageLoader = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
            imageLoader.setProgressiveRenderingEnabled(true);
        } else {
            File file = new File(imageUrl);
            Logger.logInfo("ImageDraweeView - file url", imageUrl);
            // A path to a missing file builds no request, so no load starts, the old controller
            // stays and stateListener hears nothing.
            if (file.exists()) {
                Uri fileUri = Uri.fromFile(file);
                ImageRequest request = fileUri == null ? null : ImageRequestBuilder.newBuilderWithSource(fileUri).build();
                if (request != null) {
                    imageLoader = ImageRequestBuilder.fromRequest(request);
                }
            }
        }

        if (imageLoader != null) {
            ImageRequest request = imageLoader.build();
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(request);
            // This view is registered as the listener so the load result reaches stateListener
            // through onFailure and onFinalImageSet.
            controller.setControllerListener(this);
            controller.setOldController(getController());
            controller.setAutoPlayAnimations(true);
            setController(controller.build());
        }
    }

    @Override
    public final void onFailure(String id, Throwable throwable) {
        if (stateListener != null) {
            stateListener.onFailure();
        }
    }

    @Override
    public final void onIntermediateImageSet(String id, Object imageInfo) {

    }

    @Override
    public final void onRelease(String id) {

    }

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        if (stateListener != null) {
            stateListener.onSuccess();
        }

    }

    @Override
    public final void onSubmit(String id, Object callerContext) {

    }

    @Override
    public final void onIntermediateImageFailed(String id, Throwable throwable) {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            canvas.save();
            // Fills the whole canvas black behind the image that super.onDraw then draws.
            canvas.drawColor(ContextCompat.getColor(getContext(), android.R.color.black));
            canvas.restore();
            super.onDraw(canvas);
        } catch (Exception e) {
            // Exceptions thrown while drawing do not leave onDraw. They are logged and reported as
            // a failure each time a draw throws.
            Logger.logError("failed to draw image on canvas " + e);
            if (stateListener != null) {
                stateListener.onFailure();
            }
        }
    }

    public final void loadImage(@NonNull String imageUrl) {
        setImageUrl(imageUrl);
    }

    public void setImageStateListener(ImageStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface ImageStateListener {

        void onSuccess();

        void onFailure();
    }
}
