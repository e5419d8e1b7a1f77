/*
 * Forwards a long press on the viewer's own reaction view to the activity, returning true to
 * consume it so the view's click listener does not also fire.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

public final class LongPressMyReactionListener implements View.OnLongClickListener {

    public final MediaViewerActivity activity;

    public LongPressMyReactionListener(MediaViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.onLongPressMyReaction();
        return true;
    }
}
