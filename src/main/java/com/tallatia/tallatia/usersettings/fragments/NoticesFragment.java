/*
 * Fragment that shows a web page in a UIConfigModeWebView under a toolbar, with the page address
 * read from the bundle held in F under "key_web_page_parcel_constant". onCreateView only inflates
 * the layout. View binding, web view setup, page loading and the toolbar navigation handler all
 * happen in onViewCreated, so the bound fields are usable only from there on.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderViewSettings;
import com.tallatia.tallatia.app.presentation.features.web.ui.UIConfigModeWebView;

import injection.AppComponent;

public class NoticesFragment extends Fragment {

    public static final int REQUEST_NONE = 0;

    @BindView(R.id.fragment_notices_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_terms_of_service_web_view)
    UIConfigModeWebView mTermsOfServiceWebView;
 
    public NoticesFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        AppComponent appComponent = ((Tallatia) Pn().getApplication()).appComponent;
        FolderViewSettings folderViewSettings = appComponent.folderViewSettingsProvider.get();

        View rootView = inflater.inflate(R.layout.fragment_notices, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // JavaScript is turned on and a plain WebViewClient is set, so links followed inside the
        // page load in this web view.
        mTermsOfServiceWebView.getSettings().setJavaScriptEnabled(true);
        mTermsOfServiceWebView.setWebViewClient(new WebViewClient());

        Bundle extras = F;
        // With no bundle nothing is loaded and the web view stays blank; a bundle lacking the key
        // makes getString return null, which is passed to loadUrl.
        if (extras != null) {
            mTermsOfServiceWebView.loadUrl(extras.getString("key_web_page_parcel_constant"));
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a SignUpFragment or an AccountNotFoundFragment held in U is handled; for
                // null or any other fragment type, the tap does nothing.
                Fragment currentFragment = U;
                if (currentFragment != null) {
                    if (currentFragment instanceof SignUpFragment) {
                        SignUpFragment fragment = (SignUpFragment) currentFragment;
                        fragment.cn().O();
                    } else if (currentFragment instanceof AccountNotFoundFragment) {
                        AccountNotFoundFragment fragment = (AccountNotFoundFragment) currentFragment;
                        // When cn().A() is above zero, O() is called on it; at zero the tap falls
                        // back to the fragment's activity onBackPressed, which is skipped if that
                        // activity is null.
                        if (fragment.cn().A() > 0) {
                            fragment.cn().O();
                        } else {
                            ComponentActivity activity = fragment.activity;
                            if (activity != null) {
                                activity.onBackPressed();
                            }
                        }
                    }
                }
            }
        });
    }
}
