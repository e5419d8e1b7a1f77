package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.tallatia.tallatia.app.presentation.features.web.ui.UIConfigModeWebView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View holder for a screen that shows a toolbar above a web view; it holds references only.
 */
public final class WebConfigBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final MaterialToolbar toolbar;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final UIConfigModeWebView webView;

    /**
     * All arguments are required non-null; rootView is the layout's top-level ConstraintLayout.
     */
    public WebConfigBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull MaterialToolbar toolbar, @androidx.annotation.NonNull UIConfigModeWebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
