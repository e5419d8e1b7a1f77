/*
 * Runs the sign-in screen for username/password, Facebook and Google login. onCreateView binds the
 * views, takes its services from the application's AppComponent, attaches click listeners, then
 * reads an optional "DeepLink" argument and applies it on a fresh start. Password logins go
 * through attemptLogin. Social logins go through loginWithSocial. A successful result ends in
 * completeLogin, which registers a device account and notifies the host activity. Secondary
 * screens such as reset password, account not found and route dialogs live in the child fragment
 * manager, and backCallback is kept enabled only while that child back stack has entries. Each
 * subscription is collected in disposables so zn can dispose them together.
 */
package com.tallatia.tallatia.app.presentation.features.authentication.ui;

import a00.SolveDorUtils;

import ak.Analytics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.h2_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import b8.LoginPresenter;

import b9.AppComponent;

import bk.ResourceCache;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SocialLoginResult;
import com.tallatia.tallatia.app.data.models.DeepLinkRoute;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.usersettings.fragments.AccountNotFoundFragment;
import com.tallatia.tallatia.usersettings.fragments.ResetPasswordFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import eb.RouteDialogFragment;

import f9.AlertType;

import jk.BaseFragment;

import kl.BackNavigator;

import lk.ApiError;

import ll.User;

import n7.UserPreferences;

import o8.SessionApi;

import oj.GooglePlayServices;

import p9.AccountAddedListener;
import p9.LoginNavigator;

import q9.TokenRequest;

import r9.CardOutlineProvider;
import r9.FacebookClickListener;
import r9.ForgotPasswordClickListener;
import r9.GoogleClickListener;
import r9.LoginClickListener;
import r9.PasswordActionListener;
import r9.SignUpClickListener;

import rb.DeepLinkHost;
import rb.Refreshable;

import sb.DeepLink;
import sb.OtherDeepLink;
import sb.ResetPasswordDeepLink;
import sb.RouteDeepLink;
import sb.SocialDeepLink;

import u6.ResultObserver;

import wj.AppUtils;
import wj.AnalyticsTracker;

import x7.Logger;

import xj.TokenStore;

import yj.LoadingDialog;

/**
 * This fragment presents the UI for logging in to Tallatia via a
 * username/password combination or via a social account (Facebook or Google)
 */

public class LoginFragment extends BaseFragment implements LoginNavigator, BackNavigator {

    /**
     * Set in onCreateView, so attemptLogin and loginWithSocial must not run before the view is
     * created.
     */
    public SessionApi sessionApi;

    /**
     * Used only by completeLogin to write and commit the first-launch flag.
     */
    public AnalyticsTracker.Editor preferencesEditor;

    public UserPreferences userPreferences;

    /**
     * Filled from the "DeepLink" argument and cleared by resetLoginFlow. It is read by
     * applyDeepLink and completeLogin and is passed on to AccountNotFoundFragment. Its handled
     * flags are set on the object itself, so the same link object opens its route dialog once.
     */
    public DeepLink deepLink;

    public LoginPresenter loginPresenter;

    /**
     * Created in onCreateView and paired with the Facebook callback there. onActivityResult
     * forwards every RESULT_OK result whose request code is not 100 to it.
     */
    public ko.d_2 callbackManager;

    /**
     * Set from a Google sign-in result, saved under "GoogleAccount" and restored in vn, and
     * cleared in zn. A failed social login uses it to put the account name on the User passed to
     * signOutOfGoogle.
     */
    public Account googleAccount;

    /**
     * These stay empty until a Google sign-in result arrives. They are then passed to
     * AccountNotFoundFragment as the account name and email, including when the failing login came
     * from Facebook.
     */
    public String googleDisplayName = "";
    public String googleEmail = "";

    @BindView(R.id.fragment_login_tallatia_logo_image_view)
    ImageView mTallatiaLogoImageView;

    @BindView(R.id.fragment_login_email_edit_text)
    EditText mUserNameEditText;

    @BindView(R.id.fragment_login_password_edit_text)
    EditText mPasswordEditText;

    @BindView(R.id.login_bottom_layout_sign_up_text_view)
    TextView mSignUpTextView;

    @BindView(R.id.login_bottom_layout_forgot_password_text_view)
    TextView mForgotPasswordTextView;

    @BindView(R.id.fragment_login_sign_in_button)
    Button mLoginButton;

    @BindView(R.id.authentication_social_buttons_google_button)
    Button mGPlusLoginButton;

    @BindView(R.id.authentication_social_buttons_facebook_login_button)
    TallatiaFontButton mFbLoginButton;

    @BindView(R.id.fragment_login_credentials_layout)
    LinearLayout contentLayout;

    /**
     * Created in onCreateView. Every caller checks for null first, shows the dialog only when it
     * is not already showing, and dismisses it on success, error or cancel.
     */
    public LoadingDialog loadingDialog;

    public AccountManager accountManager;
    public Analytics analytics;
    /**
     * Every observer this fragment subscribes is added here, so one dispose in zn stops all
     * pending login and token requests.
     */
    public final jy.a_2 disposables = new jy.a_2();

    /**
     * Starts disabled and is enabled whenever a child screen is pushed, so a system back press
     * pops child screens before leaving the login screen. If it fires with an empty child stack,
     * it only disables itself.
     */
    public final OnBackPressedCallback backCallback =
            new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                        LoginFragment.this.popFragment();
                    } else {
                        setEnabled(false);
                    }
                }
            };

    public static final int REQUEST_CODE_HOST = 0;

    /**
     * loadingDialog is null until onCreateView, hence the null check before dismissing.
     */
    @Override
    public void En() {
        super.En();
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The callback is registered with this fragment as its lifecycle owner. Its enabled state is
     * then synced with the child stack: for example, one restored child entry leaves it enabled,
     * and zero entries leave it disabled.
     */
    @Override
    public void Hn() {
        super.Hn();

        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        backCallback.setEnabled(getChildFragmentManager().getBackStackEntryCount() > 0);
    }

    /**
     * Called when fragment saves its state.
     * @param outState The Bundle to store info in.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets vn restore the Google account after recreation; a null account is stored as null.
        outState.putParcelable("GoogleAccount", googleAccount);
    }

    /**
     * Pops a fragment off the stack.
     */
    public void popFragment() {
        // With nothing to pop, the method returns early and leaves backCallback unchanged.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }


        // The pop runs asynchronously, so the count still includes the entry being popped. The
        // callback is disabled only when the last child screen is being removed.
        getChildFragmentManager().popBackStack();
        if (getChildFragmentManager().getBackStackEntryCount() == 1) {
            backCallback.setEnabled(false);
        }
    }

    /**
     * Clears the deep link and pops the top fragment off the stack.
     */
    @Override
    public void resetLoginFlow() {
        // The link is cleared before popping, so a later completeLogin will not forward it to the
        // host.
        this.deepLink = null;
        popFragment();
    }

    /**
     * For the result codes 117 and 194, clears the back stack and refreshes the host activity.
     */
    @Override
    public void onFlowCodeReceived(int resultCode) {
        // Any other result code is ignored. popBackStackImmediate runs synchronously, so the count
        // falls on each pass and the loop ends once the child stack is empty.
        if (resultCode == 117 ||
                resultCode == 194) {
            while (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStackImmediate();
            }
            if (getActivity() instanceof Refreshable) {
                ((Refreshable) getActivity()).refresh();
            }
        }
    }

    /**
     * Pops the top fragment and disables the back callback.
     */
    @Override
    public void cancelLoginFlow() {
        // Unlike popFragment, this disables the callback whatever number of child entries remain.
        getChildFragmentManager().popBackStack();
        backCallback.setEnabled(false);
    }


    /**
     * Signs out of Google when the user logged in with Google.
     * @param user the user whose provider is checked
     */

    public void signOutOfGoogle(@NonNull User user) {
        // The literal comes first, so a null provider yields false instead of an exception. Any
        // exception from clearing the session is logged and swallowed, so login and error handling
        // carry on.
        if ("google".equals(user.provider)) {
            try {
                ((Tallatia)getActivity().getApplication()).sessionManager.clearSession();
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
    }

    /**
     * Stores the logged in user as an account on the device and notifies the host activity.
     * account.name    :   user.getEmail()
     * authToken       :   user.getToken()
     */
    public void completeLogin(User user) {
        // The steps run in this order: first-launch flag, token store, device account, auth token,
        // Google sign-out, then the host callbacks. Hosts are notified only after the account is
        // registered.
        preferencesEditor.putBoolean("DidLaunchFirstTime", false);
        preferencesEditor.commit();

        String account_email = user.getEmail();
        // This account type string must match the one put into newAccountBundle below.
        Account account = new Account(account_email, "com.tallatia.tallatia");
        String authToken = user.getToken();

        TokenStore.saveToken(user.getToken());

        Bundle userDataBundle = new Bundle();
        userDataBundle.putString("Tallatia_Extra_User_Object", new Gson().toJson(user));

        // The device account gets an empty password. The user object is serialized as JSON into
        // the account's user data under "Tallatia_Extra_User_Object".
        accountManager.addAccountExplicitly(account, "", userDataBundle);
        // The token is stored under the auth token type "tallatia_user".
        accountManager.setAuthToken(account, "tallatia_user", authToken);
        SolveDorUtils.getInstance();
        signOutOfGoogle(user);

        // A SocialDeepLink, OtherDeepLink or RouteDeepLink is handed to the host before
        // onLoginComplete. With no link or another type, only onLoginComplete is called.
        if (getActivity() instanceof DeepLinkHost) {
            if (this.deepLink instanceof SocialDeepLink || this.deepLink instanceof OtherDeepLink) {
                ((DeepLinkHost) getActivity()).handleDeepLink(this.deepLink);
            } else if (this.deepLink instanceof RouteDeepLink) {
                ((DeepLinkHost) getActivity()).handleDeepLink(this.deepLink);
            }
            ((DeepLinkHost) getActivity()).onLoginComplete();
        }

        if (getActivity() instanceof AccountAddedListener) {
            // The bundle uses the standard AccountManager keys for name, type and auth token.
            Bundle newAccountBundle = new Bundle();
            newAccountBundle.putString(AccountManager.KEY_ACCOUNT_NAME, account_email);
            newAccountBundle.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.tallatia.tallatia");
            newAccountBundle.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            ((AccountAddedListener) getActivity()).onAccountAdded(newAccountBundle);
        }
    }

    /**
     * If we have a deep link, apply the deep link to the login flow
     */

    public void applyDeepLink() {
        // The child stack is cleared synchronously, so the deep-link screen is never stacked on an
        // older child screen.
        while (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStackImmediate();
        }
        // The reset token goes to ResetPasswordFragment as "Token". The callback is enabled
        // because the child stack now holds one entry.
        if (deepLink instanceof ResetPasswordDeepLink) {
            String token = ((ResetPasswordDeepLink) this.deepLink).token;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            Fragment fragment = new ResetPasswordFragment();
            Bundle args = new Bundle();
            args.putString("Token", token);
            fragment.setArguments(args);
            transaction.replace(R.id.fragment_login_frame_layout, fragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
            backCallback.setEnabled(true);
        } else if (this.deepLink instanceof SocialDeepLink || this.deepLink instanceof RouteDeepLink) {
            // Only RouteDeepLink and SocialDeepLink carry a route. A null route means nothing is
            // shown.
            DeepLinkRoute route = null;
            if (this.deepLink instanceof RouteDeepLink) {
                route = ((RouteDeepLink)this.deepLink).route;
            } else if (this.deepLink instanceof SocialDeepLink) {
                route = ((SocialDeepLink)this.deepLink).route;
            }

            if (route != null) {
                // The dialog is shown only when the link's handled flag is false. The flag is set
                // right after showing, so calling applyDeepLink again with the same link object
                // does not show the dialog a second time.
                boolean displayDialog = false;
                if (this.deepLink instanceof RouteDeepLink) {
                    displayDialog = !((RouteDeepLink)this.deepLink).routeHandled;
                } else if (this.deepLink instanceof SocialDeepLink) {
                    displayDialog = !((SocialDeepLink) this.deepLink).handled;
                } else {
                    displayDialog = true;
                }

                if (displayDialog) {
                    // The route name serves as the fragment tag, so a dialog already attached
                    // under that tag is reused instead of duplicated.
                    RouteDialogFragment fragment =
                            (RouteDialogFragment) getChildFragmentManager().findFragmentByTag(route.getRouteName());
                    if (fragment == null) {
                        fragment = RouteDialogFragment.newInstance(route, false);
                    }
                    fragment.show(getChildFragmentManager(), route.getRouteName());
                    if (this.deepLink instanceof RouteDeepLink) {
                        ((RouteDeepLink)this.deepLink).routeHandled = true;
                    } else if (this.deepLink instanceof SocialDeepLink) {
                        ((SocialDeepLink)this.deepLink).handled = true;
                    }
                }
            }
        }
        // The host is refreshed after every call, whether or not a deep link was present.
        if (getActivity() instanceof Refreshable) {
            ((Refreshable) getActivity()).refresh();
        }
    }

    /**
     * Triggers login code when a user logs in via Facebook or Google
     */

    public void loginWithSocial(@NonNull SocialLoginResult socialLoginResult) {
        // Both callbacks dismiss the loading dialog. Success records analytics for the provider
        // and finishes through completeLogin.
        ResultObserver<User> loginObserver =
                new ResultObserver<User>() {

                    @Override
                    public void onSuccess(@NonNull User user) {
                        if (socialLoginResult.isGoogle()) {
                            analytics.trackLogin("google");
                        } else if (socialLoginResult.isFacebook()) {
                            analytics.trackLogin("facebook");
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        completeLogin(user);
                    }

                    @Override
                    public void onError(@NonNull ApiError error) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // An error whose message exists and contains "no_account" opens the
                        // account-not-found screen. Any other error, including one with no
                        // message, is shown as an alert. For example, a message "no_account"
                        // routes to the screen, while an empty message routes to showError.
                        if (!AppUtils.hasMessage(error.getMessage()) || !error.getMessage().contains("no_account")) {
                            if (socialLoginResult.isGoogle()) {
                                // The User carries only a provider and account name.
                                // signOutOfGoogle acts only when that provider equals "google".
                                User user = new User();
                                user.provider = socialLoginResult.getProvider();
                                if (googleAccount != null) {
                                    user.setAccountName(googleAccount.name);
                                }
                                signOutOfGoogle(user);
                            }
                            showError(error);

                        } else {
                            // No account exists for this social login, so show the account not found screen
                            String provider = socialLoginResult.getProvider();
                            String token = socialLoginResult.getAccessToken();
                            // Using the class name as the tag lets an already attached
                            // AccountNotFoundFragment be reused. Its arguments are replaced with
                            // the new provider and token.
                            String fragmentTag = AccountNotFoundFragment.class.getName();

                            AccountNotFoundFragment fragment =
                                    (AccountNotFoundFragment) getChildFragmentManager().
                                            findFragmentByTag(fragmentTag);
                            if (fragment == null) {
                                fragment = new AccountNotFoundFragment();
                            }
                            Bundle args = new Bundle();
                            args.putString("key_provider", provider);
                            args.putString("key_access_token", token);
                            args.putString("key_account_name", googleDisplayName);
                            args.putString("key_account_email", googleEmail);
                            // The pending deep link travels with the screen so it is not lost if
                            // the account is created there.
                            args.putParcelable("key_deep_link", deepLink);

                            fragment.setArguments(args);

                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_login_frame_layout, fragment, fragmentTag);
                            transaction.addToBackStack(null);
                            transaction.commit();
                            backCallback.setEnabled(true);

                            if (socialLoginResult.isGoogle()) {
                                User user = new User();
                                user.provider = socialLoginResult.getProvider();
                                if (googleAccount != null) {
                                    user.setAccountName(googleAccount.name);
                                }
                                signOutOfGoogle(user);
                            }
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Do nothing
                    }
                };

        // The dialog is shown before the request is sent and is dismissed by the observer on
        // success or error.
        if (null != loadingDialog) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        sessionApi.socialLogin(socialLoginResult, AppUtils.getDeviceInfo())
                .n(az.a_2.b)
                .j(iy.a_2.a())
                .a(loginObserver);

        // Adding the observer to disposables means zn cancels a request still in flight.
        disposables.a(loginObserver);
    }

    public void showError(@NonNull ApiError error) {
        // Every error from this fragment is shown through this call on the child fragment manager,
        // as an ERROR alert.
        AppUtils.showAlert(getChildFragmentManager(), error, AlertType.ERROR, 184);
    }

    /**
     * Toggles the soft keyboard while the fragment is attached, then wraps the text with
     * AppUtils.createError so it is shown like an API error.
     */
    public void showErrorMessage(@NonNull String message) {
        if (null != getActivity()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);


            if (null != imm) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }

        ApiError supportError = AppUtils.createError(message);
        showError(supportError);
    }

    /**
     * This callback is hit when the user returns to the app from authenticating with Google.
     * Inside this callback, we issue a request for the tokens. Results for other request codes
     * go to the callback manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored.
        // Request code 100 is treated as the Google sign-in result.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                GoogleSignInAccount account = lr.a_2.b.a(data).A;
                if (account != null) {
                    googleAccount = account.getAccount();
                    // The display name is two account values joined by a single space.
                    googleDisplayName = account.J + " " + account.K;
                    googleEmail = account.C;

                    // This check runs after the account fields are stored. If Play services are
                    // unavailable, those fields stay set, an error is shown and no token is
                    // requested.
                    if (null != getContext() && !GooglePlayServices.isAvailable(getContext())) {
                        showError(AppUtils.createGooglePlayError());

                        return;
                    }

                    // request an authentication token for the signed-in Google account
                    TokenRequest tokenRequest = new TokenRequest("oauth2:profile email");
                    // The scope request is wrapped in TokenCallable and run through an observable.
                    // TokenObserver receives the result and is tracked in disposables, like the
                    // login observers.
                    r9.TokenCallable tokenCallable = new r9.TokenCallable(this, 0, tokenRequest);

                    gy.g_2 tokenObservable =
                            new ty.n_2<>(tokenCallable)
                                    .n(az.a_2.b)
                                    .j(iy.a_2.a());

                    r9.TokenObserver tokenObserver = new r9.TokenObserver(this);
                    if (null != loadingDialog) {
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    }
                    tokenObservable.a(tokenObserver);
                    disposables.a(tokenObserver);
                }
            } else {
                // Only successful results are forwarded here, so a cancelled non-Google result
                // never reaches callbackManager.
                callbackManager.a(requestCode, resultCode, data);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled Google sign-in dismisses the dialog and signs out any User passed back
            // under "key_clear_google_data". It then always shows the access-token error message.
            if (requestCode == 100) {
                if (null != loadingDialog) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                if (null != data) {
                    User user = data.getParcelableExtra("key_clear_google_data");

                    if (null != user) {
                        signOutOfGoogle(user);
                    }
                }

                showErrorMessage(getResources().
                        getString(R.string.error_fetch_access_token_from_google_login));
            }
        }
    }

    @Override
    public void vn(@Nullable Bundle savedInstanceState) {
        super.vn(savedInstanceState);

        // A null bundle, as on first creation, leaves googleAccount unchanged.
        if (savedInstanceState != null) {
            googleAccount = savedInstanceState.getParcelable("GoogleAccount");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        int resourcesFlag = h2_2.a;

        // The account manager and callback manager must exist before the listeners below can use
        // them.
        accountManager = AccountManager.get(getContext());
        callbackManager = new ko.d_2();

        AppComponent mainComponent = ((Tallatia) getActivity().getApplication()).mainComponent;
        presenter = mainComponent.loginPresenterProvider.get();
        sessionApi = mainComponent.sessionApiProvider.get();
        mainComponent.initialize();

        analytics = mainComponent.analyticsProvider.get();
        AnalyticsTracker analyticsTracker = mainComponent.analyticsTrackerProvider.get();
        preferencesEditor = mainComponent.editorProvider.get();
        userPreferences = mainComponent.userPreferencesProvider.get();
        loginPresenter = mainComponent.loginPresenterProvider.get();
        ResourceCache resourceCache = mainComponent.resourceCacheProvider.get();

        mFbLoginButton.setVisibility(View.VISIBLE);
        mGPlusLoginButton.setText(Tallatia.instance.getApplicationContext().getResources().getString(R.string.button_log_in_google));
        mUserNameEditText.clearFocus();

        int utilsFlag = AppUtils.flag;
        // shrink the sign-up text top margin by the height of the navigation bar, if there is one
        int defaultValue = 0;
        // The id is 0 when the platform has no such dimension. In that case defaultValue stays 0
        // and the margin is left untouched.
        int resourceId = rk.AppResources.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            defaultValue = rk.AppResources.getDimensionPixelSize(resourceId);
        }
        if (defaultValue > 0) {
            // For example, a 48px margin with a 42px navigation bar gives a top margin of 6. A bar
            // of 48px or more gives 0 or less, and the layout margin is kept.
            int bottomMargin = Math.round(rk.AppResources.getDimensionPixelSize(R.dimen.login_bottom_layout_sign_up_text_top_margin)) - defaultValue;
            if (bottomMargin > 0) {
                ((LinearLayout.LayoutParams) mSignUpTextView.getLayoutParams()).topMargin = bottomMargin;
            }
        }

        loadingDialog = new LoadingDialog(getContext());
        mFbLoginButton.setOnClickListener(new FacebookClickListener(this));
        mForgotPasswordTextView.setOnClickListener(new ForgotPasswordClickListener(this));
        mLoginButton.setOnClickListener(new LoginClickListener(this));
        mGPlusLoginButton.setOnClickListener(new GoogleClickListener(this));
        // Pairs callbackManager with a FacebookLoginCallback for this fragment. onActivityResult
        // feeds the same callbackManager.
        uo.y_2.a().f(callbackManager, new r9.FacebookLoginCallback(this));
        mPasswordEditText.setOnEditorActionListener(new PasswordActionListener(this));
        mSignUpTextView.setOnClickListener(new SignUpClickListener(this));
        CardOutlineProvider outlineProviderInterface = new CardOutlineProvider(this);

        // Clipping to the outline makes children draw inside the shape supplied by
        // CardOutlineProvider.
        contentLayout.setOutlineProvider(outlineProviderInterface);
        contentLayout.setClipToOutline(true);

        // The link is read on every creation but applied only on a fresh start. After recreation
        // the child fragment manager restores the child screens itself, and applyDeepLink would
        // clear them.
        Bundle args = getArguments();
        if (args != null) {
            this.deepLink = args.getParcelable("DeepLink");
        }
        if (savedInstanceState == null) {
            applyDeepLink();
        }

        return view;
    }

    @Override
    public void zn() {
        // Disposing here stops the login and token observers, and the Google account is forgotten.
        super.zn();

        if (null != disposables) {
            disposables.dispose();
        }

        googleAccount = null;
    }

    public static void attemptLogin(LoginFragment fragment) {
        // Every space is removed, not only the outer ones, so " jo hn " becomes "john". The
        // password is sent exactly as typed.
        String username = fragment.mUserNameEditText.getText().toString().replace(" ", "").trim();
        String password = fragment.mPasswordEditText.getText().toString();

        // An empty username after stripping shows an error and sends no request. An empty password
        // is still sent.
        if (username.length() > 0) {
            if (null != fragment.loadingDialog) {
                if (!fragment.loadingDialog.isShowing()) {
                    fragment.loadingDialog.show();
                }
            }

            LoginObserver loginObserver = new LoginObserver(fragment);

            // The result is delivered to LoginObserver, which is also added to disposables so zn
            // can cancel it.
            fragment.sessionApi.login(username, password, AppUtils.getDeviceInfo())
                    .n(az.a_2.b)
                    .j(iy.a_2.a())
                    .a(loginObserver);

            fragment.disposables.a(loginObserver);
        } else {
            ApiError supportError = AppUtils.createError(Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_invalid_email_or_username));
            fragment.showError(supportError);
        }
    }


}
