/*
 * Forwards each click that its DebouncingClickListener base passes to doClick on to
 * ObraTecActivity.selectImage.
 */
package com.tallatia.tallatia.mystuff;

import android.view.View;

import binding.DebouncingClickListener;

public final class SelectImageClickListener extends DebouncingClickListener {
    public final ObraTecActivity activity;

    public SelectImageClickListener(ObraTecActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.selectImage();
    }
}
