/*
 * Shows a web page inside the notices screen. onCreateView requires a toolbar and a config-mode
 * web view and binds them, throwing if either is missing. onViewCreated then enables JavaScript,
 * keeps link navigation inside the view and loads the URL passed in the fragment's arguments.
 */
package app.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import app.alerts2.SwitchClickListener;
import app.di.AppComponent;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.features.web.ui.UIConfigModeWebView;
import app.databinding.WebViewConfigBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

public class NoticesFragment extends BaseFragment {

  public static final int DEFAULT_INT = 0;

  public WebViewConfigBinding binding;

  @Override
  public final boolean isNestedFlow() {
    return true;
  }

  @Override
  public final View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    Tallatia tallatia = (Tallatia) requireActivity().getApplication();
    AppComponent appComponent = tallatia.appComponent;
    // Reads the settings object from the application component. The cast above requires the
    // fragment's application to be Tallatia.
    this.appSettings = appComponent.userProvider.get();
    UiStyle uiStyle = appComponent.userProvider.get();
    View view = inflater.inflate(R.layout.fragment_notices, container, false);
    // id tracks the lookup in progress, so the exception at the end names the view that was not
    // found.
    int id = R.id.fragment_notices_toolbar;
    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
    if (toolbar != null) {
      id = R.id.fragment_terms_of_service_web_view;
      UIConfigModeWebView webView = (UIConfigModeWebView) ViewBindings.findChildViewById(view, id);
      if (webView != null) {
        ConstraintLayout rootView = (ConstraintLayout) view;
        this.binding = new WebViewConfigBinding(rootView, toolbar, webView);
        return rootView;
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.binding.webView.getSettings().setJavaScriptEnabled(true);

    // With a plain WebViewClient set, links the page opens load in this WebView rather than being
    // handed to another app.
    this.binding.webView.setWebViewClient(new WebViewClient());

    Bundle arguments = getArguments();
    // Without arguments nothing is loaded. The URL is read under key_web_page_parcel_constant.
    if (arguments != null) {
      String webPageConstant = "key_web_page_parcel_constant";
      String pageUrl = arguments.getString(webPageConstant);

      this.binding.webView.loadUrl(pageUrl);
    }

    // Navigation clicks are routed by code 23, with this fragment as the target.
    this.binding.toolbar.setNavigationOnClickListener(new SwitchClickListener(23, this));
  }
}
