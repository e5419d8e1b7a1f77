/*
 * A RecyclerView whose touch handling is handed entirely to a GestureDetector built in the
 * constructor around an SSRecyclerHolder given this view. The presenter is only stored here,
 * through setPresenter.
 */
package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.rolls.RollSyncView;
import app.slideshow.SSRecyclerHolder;

/**
 * RecyclerView that hands all touch events to a gesture detector.
 */
public class SSRecyclerView extends RecyclerView {

    public RollSyncView presenter;

    public final GestureDetector gestureDetector;

    public SSRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(getContext(), new SSRecyclerHolder(this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent is never called, so RecyclerView's own drag scrolling does not run
        // from this path; the detector's result alone decides whether the event is consumed.
        return gestureDetector.onTouchEvent(event);
    }

    public void setPresenter(RollSyncView presenter) {
        this.presenter = presenter;
    }
}
