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

    public ImageStateListener stateListener;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the image from the given url.
     */
    public final void setImageUrl(@NonNull String imageUrl) {
        // A blank url turns into "", which is taken as a missing file, so no controller is set and
        // the previous image stays.
        imageUrl = AppUtils.isBlank(imageUrl) ? "" : imageUrl;
        imageUrl = AppUtils.isBlank(imageUrl) ? "" : imageUrl;
        ImageRequestBuilder imageLoader = null;
        if (AppUtils.isValidUrl(imageUrl)) {
            Logger.logInfo("ImageDraweeView - valid image url", imageUrl);
            imageLoader = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl));
            imageLoader.g = true;
        } else {
            File file = new File(imageUrl);
            Logger.logInfo("ImageDraweeView - file url", imageUrl);
            if (file.exists()) {
                Uri fileUri = Uri.fromFile(file);
                ImageRequest request = fileUri == null ? null : ImageRequestBuilder.newBuilderWithSource(fileUri).a();
                if (request != null) {
                    imageLoader = ImageRequestBuilder.fromRequest(request);
                }
            }
        }

        if (imageLoader != null) {
            ImageRequest request = imageLoader.a();
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.d = request;
            // This view is registered as the listener so the load result reaches stateListener
            // through g0 and f.
            controller.e = this;
            controller.g = getController();
            controller.f = true;
            setController(controller.a());
        }
    }

    @Override
    public final void g0(String id, Throwable throwable) {
        if (stateListener != null) {
            stateListener.onFailure();
        }
    }

    @Override
    public final void a(Object imageInfo, String id) {

    }

    @Override
    public final void c(String id) {

    }

    @Override
    public final void f(String id, Object imageInfo, Animatable animatable) {
        if (stateListener != null) {
            stateListener.onSuccess();
        }

    }

    @Override
    public final void g(Object callerContext, String id) {

    }

    @Override
    public final void h(String id, Throwable throwable) {

    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            // The whole canvas is filled black before the image is drawn, so transparent or
            // letterboxed areas show black.
            canvas.save();
            canvas.drawColor(ContextCompat.getColor(getContext(), android.R.color.black));
            canvas.restore();
            super.onDraw(canvas);
        } catch (Exception e) {
            Logger.logError("failed to draw image on canvas " + e);
            if (stateListener != null) {
                stateListener.onFailure();
            }
        }
    }

    public void setImageStateListener(ImageStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface ImageStateListener {

        void onSuccess();

        void onFailure();
    }
}
