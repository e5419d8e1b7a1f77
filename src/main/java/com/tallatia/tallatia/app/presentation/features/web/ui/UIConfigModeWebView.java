package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Base WebView of the app's web screens (browser, notes editor, notices). Subclasses add nested
 * scrolling and their own settings; the layouts inflate it with the two-argument constructor.
 */
public class UIConfigModeWebView extends WebView {

    public UIConfigModeWebView(Context context) {
        super(context);
    }

    public UIConfigModeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIConfigModeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
