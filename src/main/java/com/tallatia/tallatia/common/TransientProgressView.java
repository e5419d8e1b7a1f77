package com.tallatia.tallatia.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Thin horizontal progress bar that item cards show while their item is being processed; the
 * binding shows and hides it.
 */
public class TransientProgressView extends ProgressBar {

    public TransientProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
    }
}
