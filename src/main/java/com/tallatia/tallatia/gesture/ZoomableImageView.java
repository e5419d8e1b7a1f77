package com.tallatia.tallatia.gesture;

import android.view.GestureDetector;

import androidx.annotation.NonNull;

/**
 * An image view the user can zoom: its zoom is held by a {@link ZoomController}, and taps on it
 * (single, double) go to the listener set here.
 */
public interface ZoomableImageView {

    @NonNull
    ZoomController getZoomableController();

    void setTapListener(@NonNull GestureDetector.SimpleOnGestureListener tapListener);
}
