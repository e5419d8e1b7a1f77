/*
 * View binding for a layout with a toolbar and a web view under a constraint layout root. The
 * constructor stores all three, and getRoot returns the root layout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.tallatia.tallatia.app.presentation.features.web.ui.UIConfigModeWebView;
import com.google.android.material.appbar.MaterialToolbar;

public final class WebViewConfigBinding implements ViewBinding {

    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final UIConfigModeWebView webView;

    public WebViewConfigBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull UIConfigModeWebView webView) {
    this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

  @NonNull
  private final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
