/*
 * Linear layout manager whose horizontal scrolling can be switched off through
 * isScrollingDisabled.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MediaViewerLayoutManager extends LinearLayoutManager {

    public boolean isScrollingDisabled;

    public MediaViewerLayoutManager(final Context context,
                                    final AttributeSet attrs,
                                    final int defStyleAttr,
                                    final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // no scrolling while disabled
    @Override
    public boolean canScrollHorizontally() {
        // Returns false while disabled, whatever the orientation; otherwise it defers to
        // LinearLayoutManager, which allows it only for horizontal orientation.
        return !isScrollingDisabled && super.canScrollHorizontally();
    }

    public MediaViewerLayoutManager(int orientation) {
        // Builds a non-reversed manager with the given orientation; no context is passed.
        super(null, orientation, false);
    }
}
