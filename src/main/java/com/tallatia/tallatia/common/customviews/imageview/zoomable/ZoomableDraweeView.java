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

public class ZoomableDraweeView extends GestureDraweeView implements wo.e_2 {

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
        hq.b_2 imageLoader = null;
        if (AppUtils.isValidUrl(imageUrl)) {
            Logger.logInfo("ImageDraweeView - valid image url", imageUrl);
            imageLoader = hq.b_2.c(Uri.parse(imageUrl));
            imageLoader.g = true;
        } else {
            File file = new File(imageUrl);
            Logger.logInfo("ImageDraweeView - file url", imageUrl);
            if (file.exists()) {
                Uri fileUri = Uri.fromFile(file);
                hq.a_2 request = fileUri == null ? null : hq.b_2.c(fileUri).a();
                if (request != null) {
                    imageLoader = hq.b_2.b(request);
                }
            }
        }

        if (imageLoader != null) {
            hq.a_2 request = imageLoader.a();
            wo.b_2 controller = so.b_2.a.get();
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
            canvas.drawColor(j3.b_2.d_2.a(getContext(), android.R.color.black));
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
