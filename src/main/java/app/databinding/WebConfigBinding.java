/*
 * Inflates and binds the offline web viewer layout. inflate loads the layout without attaching it,
 * optionally adds it to the parent, and hands the root to bind. bind finds the toolbar and web
 * view by id, and throws as soon as either one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatia.tallatia.R;

import com.tallatia.tallatia.app.presentation.features.web.ui.UIConfigModeWebView;
import com.google.android.material.appbar.MaterialToolbar;

public final class WebConfigBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final MaterialToolbar toolbar;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final UIConfigModeWebView webView;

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

    /** Inflates fragment_offline_web_viewer, the offline web viewer's layout. */
    @NonNull
    public static WebConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the layout is inflated detached, and the caller is responsible for
        // adding getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view manually means bind always
        // receives the layout's own root. Inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_offline_web_viewer, parent, false);
        // attachToParent is ignored when parent is null.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated fragment_offline_web_viewer; throws when one of its views is missing. */
    @NonNull
    public static WebConfigBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so on failure the message names the
        // missing view. For example, if the toolbar is found but the web view is not, id holds the
        // web view id.
        int id = R.id.offline_web_viewer_toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.offline_web_viewer_web_view;
            UIConfigModeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                // The root is cast to ConstraintLayout, which throws ClassCastException if the
                // layout's root has another type.
                return new WebConfigBinding((ConstraintLayout) rootView, toolbar, webView);
            }
        }
        // getResourceName returns the full package:type/entry name of the missing id, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
