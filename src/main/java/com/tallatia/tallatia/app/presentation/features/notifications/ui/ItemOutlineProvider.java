package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Round outline for a notification row's selection mark: an oval over the view's bounds, so a
 * square view clipped to it shows as a circle.
 */
public final class ItemOutlineProvider extends ViewOutlineProvider {

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
