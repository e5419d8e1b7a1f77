/*
 * Copies three resource values into a CameraOptionMenuView: a tablet-mode flag and two pixel sizes
 * read from the source view's resources. unbind has nothing to clear because no views or listeners
 * are held.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class CameraOptionMenuView_ViewBinding implements Unbinder {
    @Deprecated
    public CameraOptionMenuView_ViewBinding(CameraOptionMenuView target, View source) {
        Context context = source.getContext();
        Resources res = context.getResources();
        target.tabletMode = res.getBoolean(R.bool.is_tablet_mode_live_camera);
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        target.controlsSize = res.getDimensionPixelSize(R.dimen.activity_camera_controls_size);
        target.minTouchSize = res.getDimensionPixelSize(R.dimen.min_touch_target_size);
    }

    @Override
    public void unbind() {

    }
}
