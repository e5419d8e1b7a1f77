/*
 * Shows a screen for an account that was not found, offering to sign up with the account name and
 * email passed in the arguments or to go to log-in instead. onCreateView inflates the layout,
 * binds the views, pulls services from the application's component, reads the token, provider,
 * account details and deep link from the arguments, and builds the terms text with clickable
 * links. A sign-in click reports an analytics event, derives link details from the deep link and
 * starts authService.signUp, keeping the observer in disposables until zn() disposes them.
 * BackPressedCallback is registered in Hn() and handles back presses only while cn().A() is above
 * zero.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import repository.DataRepository;

import di.AppComponent;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.CheckUserExistsResponse;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.gson.Gson;

import res.ResourceHelper;

import target.DeepLinkTarget;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.NavigateUpListener;

import deeplink.DeepLink;
import deeplink.DeepLinkItem;
import deeplink.DeepLinkRouted;
import deeplink.DeepLinkShare;
import deeplink.DeepLinkUser;

import analytics.AnalyticsClient;

import utils.AppUtils;
import utils.AnalyticsTracker;

import metrics.Analytics;

import tracking.EventTracker;

import navigation.NavigationListener;

import signup.AccountCheckTask;
import signup.TermsSpanClickListener;

import api.SessionApi;

import dialog.ProgressDialog;

import strings.StringResources;

public class AccountNotFoundFragment extends Fragment {

    /**
     * Passed as the flags argument of hideSoftInputFromWindow, which means no extra hide flags.
     */
    public static final int DEFAULT_ZERO = 0;
    public SessionApi authService;
    public DataRepository dataRepository;
    public String accessToken;
    public String provider;
    public String accountName;
    public String accountEmail;
    /**
     * Both start as empty strings and are overwritten in onCreateView with the stored preference
     * values, whose own default is also empty.
     */
    public String gfInvitationCode = "";
    public String gfToken = "";
    public DeepLink deepLink;
    public DeepLinkTarget deepLinkTarget;
    public NavigationListener navigationListener;
    /**
     * Stays false unless a stored CheckUserExistsResponse is read in onCreateView.
     */
    public boolean userExists = false;
    public AppCompatActivity activity;
    public EventTracker analyticsTracker;
    public AnalyticsTracker.Factory preferencesFactory;
    /**
     * Collects each SignInObserver created by onClickSignIn so that zn() can dispose all of them
     * in one call.
     */
    public final jy.a_2 disposables = new jy.a_2();
    public AccountManager accountManager;
    public ProgressDialog progressDialog;

    /**
     * Filled from resources by the binding class rather than by a view lookup; when true,
     * onCreateView widens the sign-up box.
     */
    @BindBool(R.bool.is_tablet_device)
    boolean mIsTabletDevice;

    @BindDimen(R.dimen.margin_normal)
    int marginNormal;

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreateView and are set back to
     * null by the binding's unbind().
     */
    @BindView(R.id.fragment_account_not_found_message_text_view)

    TallatiaFontTextView createAccountTextView;

    @BindView(R.id.fragment_account_not_found_logo_image_view)
    ImageView mTallatiaLogoImageView;

    @BindView(R.id.fragment_account_not_found_sign_in_button)
    TallatiaFontButton mSignInButton;

    @BindView(R.id.fragment_sign_up_terms_of_use_text_view)
    TextView mTermsTextView;

    @BindView(R.id.fragment_account_not_found_log_in)
    TallatiaFontTextView haveAnAccountLogInText;

    @BindView(R.id.fragment_account_not_found_sign_up_box)
    LinearLayout signUpBoxLayout;

    @BindView(R.id.fragment_account_not_found_toolbar)
    Toolbar toolbar;
    /**
     * One instance per fragment, created disabled; Hn() registers it and decides whether it starts
     * enabled.
     */
    public final BackPressedCallback backPressedCallback = new BackPressedCallback();
    public Analytics analytics;

    /**
     * Takes over when back has been pressed.
     */
    class BackPressedCallback extends OnBackPressedCallback {

        /**
         * Passing false means the callback receives no back presses until setEnabled(true) is
         * called.
         */
        BackPressedCallback() {
            super(false);
        }

        @Override
        public final void handleOnBackPressed() {
            Fragment fragment = AccountNotFoundFragment.this;
            // Calls cn().Q() only when cn().A() is positive, then reads the count again. Once it
            // reads zero the callback disables itself, so later back presses go to the
            // dispatcher's other callbacks.
            if (fragment.cn().A() > 0) {
                fragment.cn().Q();
            }
            if (fragment.cn().A() == 0) {
                // auto-disables this callback
                this.setEnabled(false);
            }

        }
    }

    @Override
    public final void Hn() {
        e0 = true;
        // Registering with this fragment as lifecycle owner makes the dispatcher use the callback
        // only while the fragment is started and remove it when the fragment is destroyed.
        OnBackPressedDispatcher onBackPressedDispatcher = Pn().G;
        OnBackPressedCallback onBackPressedCallback = this.backPressedCallback;
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback);
        // Enabled only when cn().A() already reports entries, which matches the condition
        // handleOnBackPressed uses to turn itself off.
        onBackPressedCallback.setEnabled(cn().A() > 0);

    }

    /**
     * Does nothing unless the input method service exists, is active and some view in the activity
     * has focus. The focused view's window token then picks the window whose keyboard is hidden.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        boolean isKeyboardShown =
                inputMethodManager != null &&
                        inputMethodManager.isActive() &&
                        activity.getCurrentFocus() != null;

        if (isKeyboardShown) {

            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    DEFAULT_ZERO
            );
        }
    }

    @OnClick(R.id.fragment_account_not_found_sign_in_button)
    public void onClickSignIn() {

        // The button is disabled before the request starts, so further taps on it are ignored for
        // as long as it stays disabled.
        progressDialog.show();
        mSignInButton.setEnabled(false);

        // Defaults sent when there is no deep link, or when it is of a kind not handled below:
        // empty strings and no public link access.
        String userEmail = "";
        String sharedUrl = "";
        String deeplinkSourceId = "";
        boolean allowPublicLinkAccess = false;

        final SignInObserver loginObserver = new SignInObserver(this);

        String logValue = StringResources.getString(dn(), R.string.label_sign_up);
        AnalyticsClient client = analyticsTracker.client;
        if (!analyticsTracker.isDisabled()) {
            JSONObject properties = new JSONObject();
            // The finally block sends the event even if adding the label fails; in that case the
            // properties go out without the label.
            try {
                properties.put("Label", logValue);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                client.trackWithProperties("Account Not Found: Click Sign Up", properties);
            }
        }

        // At most one branch applies. A DeepLinkUser supplies the email, a DeepLinkRouted supplies
        // the source id, url and public-access flag, and a DeepLinkItem supplies its source id,
        // plus the flag when it has link settings and the url when those settings hold a link. For
        // example, a DeepLinkItem whose linkSettings is null sends its sourceId, an empty url and
        // false.
        if (deepLink != null) {
            if (deepLink instanceof DeepLinkUser) {
                userEmail = ((DeepLinkUser) deepLink).email;
            } else if (deepLink instanceof DeepLinkRouted) {
                deeplinkSourceId = ((DeepLinkRouted) deepLink).sourceId;
                // A missing linkSettings counts as no public access instead of failing.
                allowPublicLinkAccess = ((DeepLinkRouted) deepLink).linkSettings != null
                        && ((DeepLinkRouted) deepLink).linkSettings.allowPublicLinkAccess;
                sharedUrl = ((DeepLinkRouted) deepLink).url;
            } else if (deepLink instanceof DeepLinkItem) {
                deeplinkSourceId = ((DeepLinkItem) deepLink).sourceId;

                if (((DeepLinkItem) deepLink).linkSettings != null) {
                    allowPublicLinkAccess = ((DeepLinkItem) deepLink).linkSettings.allowPublicLinkAccess;
                    if (((DeepLinkItem) deepLink).linkSettings.getLink() != null) {
                        sharedUrl = ((DeepLinkItem) deepLink).linkSettings.getLink().getUrl();
                    }
                }
            }
        }

        // Sends the token and provider from the arguments, the values derived above and the deep
        // link target set in onCreateView; loginObserver is passed to the end of the chain.
        authService.signUp(this.accessToken, this.provider, userEmail, deeplinkSourceId, sharedUrl, allowPublicLinkAccess, this.deepLinkTarget, AppUtils.getClientInfo())
                .n(az.a_2.b)
                .j(iy.a_2.a())
                .a(loginObserver);
        // Kept here so that zn() disposes it together with any observers from earlier clicks.
        this.disposables.a(loginObserver);
    }

    @OnClick(R.id.fragment_account_not_found_log_in)
    public void onLogInClick() {
        // Tracks the click and hides the keyboard before navigating. A NavigationListener found in
        // onCreateView takes priority, and the activity handles the click as a back press only
        // when there is no listener.
        analyticsTracker.trackLogInClick(StringResources.getString(dn(), R.string.fragment_sign_up_existing_account_text));
        hideKeyboard();
        if (navigationListener != null) {
            navigationListener.onLogInSelected();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // attachToRoot is false because the fragment returns the view and the container adds it.
        View view = inflater.inflate(
                R.layout.fragment_account_not_found,
                container,
                false
        );

        // The listener comes from the host returned by bn() when it implements NavigationListener,
        // otherwise from U if U does. If neither does, it stays null and onLogInClick falls back
        // to the activity.
        activity = (AppCompatActivity) bn();
        if (this.bn() instanceof NavigationListener) {
            navigationListener = (NavigationListener) this.bn();
        } else if (U instanceof NavigationListener) {
            navigationListener = (NavigationListener) U;
        }

        // Must run before any bound field is used below; otherwise the toolbar, terms view and
        // message view would still be null here.
        ButterKnife.bind(this, view);

        // Services are pulled from the application-wide component only at this point, so these
        // fields are null until the view has been created.
        AppComponent appComponent = Tallatia.instance.appComponent;
        this.authService = appComponent.authServiceProvider.get();

        this.dataRepository = appComponent.dataRepositoryProvider.get();
        this.analyticsTracker = appComponent.eventTrackerProvider.get();
        this.analytics = appComponent.analyticsProvider.get();
        appComponent.accountHelper();
        this.preferencesFactory = appComponent.preferencesFactoryProvider.get();

        Context context = appComponent.contextProvider.get();
        this.accountManager = AccountManager.get(context);
        // Built after activity is assigned because the dialog is created from it.
        this.progressDialog = new ProgressDialog(activity);

        if (!analyticsTracker.isDisabled()) {
            analyticsTracker.client.track("View Account Not Found");
        }

        toolbar.setNavigationOnClickListener(new NavigateUpListener(14, this));

        // Without arguments every value read here stays null. deepLinkTarget also stays null when
        // the link is absent or is none of the four handled kinds.
        Bundle bundle = F;
        if (bundle != null) {
            accessToken = bundle.getString("key_access_token");
            provider = bundle.getString("key_provider");
            accountName = bundle.getString("key_account_name");
            accountEmail = bundle.getString("key_account_email");
            deepLink = bundle.getParcelable("key_deep_link");
            if (deepLink instanceof DeepLinkRouted) {
                deepLinkTarget = ((DeepLinkRouted) deepLink).target;
            } else if (deepLink instanceof DeepLinkItem) {
                deepLinkTarget = ((DeepLinkItem) deepLink).target;
            } else if (deepLink instanceof DeepLinkUser) {
                deepLinkTarget = ((DeepLinkUser) deepLink).target;
            } else if (deepLink instanceof DeepLinkShare) {
                deepLinkTarget = ((DeepLinkShare) deepLink).getTarget();
            }
        }

        // Without LinkMovementMethod the link spans would be shown but would not respond to taps.
        mTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The color argument keeps only the low 24 bits, dropping alpha; for example 0xFF2196F3
        // becomes "#2196F3".
        CharSequence htmlText = Html.fromHtml(
                kn(
                        R.string.fragment_sign_up_terms_private_policy,
                        "https://www.sample-app.example/terms-of-service.html",
                        String.format(
                                "#%06X",
                                0xFFFFFF & ResourceHelper.getColor(
                                        mTermsTextView.getContext(), R.color.primary
                                )
                        ),
                        "https://www.sample-app.example/privacy-policy.html"
                )
        );

        SpannableStringBuilder spanTxt = new SpannableStringBuilder(htmlText);

        // Replace the plain link spans with ones whose clicks are handled by this fragment
        for (URLSpan span : spanTxt.getSpans(0, htmlText.length(), URLSpan.class)) {
            spanTxt.setSpan(
                    new TermsSpanClickListener(this, span),
                    spanTxt.getSpanStart(span),
                    spanTxt.getSpanEnd(span),
                    spanTxt.getSpanFlags(span)
            );
            spanTxt.removeSpan(span);
        }

        mTermsTextView.setText(spanTxt);

        createAccountTextView.setText(
                String.format(hn().getString(
                        R.string.label_activity_authentication_create_account_alert_message),
                        accountName,
                        accountEmail
        ));

        // Reads sign-up values saved in preferences; a missing key gives an empty string.
        AnalyticsTracker preferences = new AnalyticsTracker(dn());
        gfInvitationCode = preferences.getString("sign_up_gf_invitation_code", "");
        gfToken = preferences.getString("sign_up_gf_token", "");

        String checkUserModelObject = preferences.getString("check_user_exists_model_object", "");
        // When this yields null, userExists keeps its false default.
        CheckUserExistsResponse model = (CheckUserExistsResponse) new Gson().b(CheckUserExistsResponse.class, checkUserModelObject);
        if (model != null) {
            userExists = model.exists();
        }

        // On tablets the sign-up box takes a fixed width from resources instead of the width set
        // in the layout.
        if (mIsTabletDevice) {
            signUpBoxLayout.getLayoutParams().width =
                    hn().getDimensionPixelSize(R.dimen.fragment_sign_up_form_sheet_width);
        }

        new AccountCheckTask(this);

        return view;
    }

    @Override
    public final void zn() {
        // Disposes the container that holds every observer started by onClickSignIn.
        e0 = true;
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }
}
