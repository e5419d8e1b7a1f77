/*
 * Runs the login screen: email and password sign-in, Facebook and Google buttons and deep-link
 * handling, with most click handling delegated to small listener classes that work on this
 * fragment's public fields. For Google, onActivityResult under request code 100 reads the
 * signed-in account, fetches an OAuth token on the io scheduler and hands it to
 * AccessTokenObserver, which calls loginWithProvider. A backend success goes to onLoginSuccess,
 * which stores the account in AccountManager and notifies the activity. backPressCallback is
 * enabled whenever a screen is pushed on the parent back stack and disabled once that stack
 * empties. Subscriptions collect in disposables until onDestroy.
 */
package app.authentication;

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
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.AuthCredentials;
import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import callouts.GuidedCallOutUtils;
import com.google.gson.Gson;

import app.callbacks5.Attachable;
import app.callbacks5.Cancellable;
import analytics.AnalyticsTracker;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import app.callbacks.ClickCallbacks;
import app.callbacks.StateCallbacks;
import app.databinding.FragmentLoginBinding;
import deeplink.InvitationDeepLink;
import deeplink.DeepLink;
import deeplink.EmailVerifyAction;
import deeplink.GroupFolderLink;
import deeplink.ReferralDeepLink;
import app.di.AppComponent;
import dialogs.DialogResultListener;
import api.errors.ErrorResponse;
import app.signup.AccountNotFoundFragment;
import app.signup.ResetPasswordFragment;
import app.invitation.ui.GroupFolderInvitationDialog;
import logging.Logger2;
import app.util.NetworkUtils;
import app.notice.NoticeType;
import app.callbacks2.TokenFetcher;
import app.errors.ErrorCallback;
import app.network.session.UserSessionSource;
import app.ui.common.ResourceUtils;
import auth.AuthTokenStore;
import app.models.User;
import util.AppDataStore;
import util.AppUtils;
import app.dialogs3.DelayedProgressDialog;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

/**
 * The login fragment class
 */
public class LoginFragment extends BaseFragment implements ClickCallbacks, DialogResultListener {
  public static final int DEFAULT_REQUEST_CODE = 0;
  public UserSessionSource authService;
  public AccountManager accountManager;
  public CallbackManagerImpl callbackManager;
  public DelayedProgressDialog progressDialog;
  /**
   * Set from the Google sign-in result in onActivityResult and forwarded to
   * AccountNotFoundFragment when the backend reports no account; they stay empty until a Google
   * result arrives.
   */
  public String displayName = "", email = "";
  /**
   * Saved under "GoogleAccount" and restored in onCreate; its name becomes the email on the
   * throwaway User passed to signOutGoogle after a failed Google login.
   */
  public Account googleAccount;
  public AnalyticsTracker loginTracker;
  public DeepLink deepLink;
  public FragmentLoginBinding binding;
  public AppDataStore.PrefsEditor prefsEditor;
  /**
   * Each backend and token subscription made here is added, so onDestroy can cut off callbacks
   * before they reach a destroyed fragment.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  // Pops the login back stack on back press and disables itself
  // once there is nothing left to pop.
  public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
    @Override
    public void handleOnBackPressed() {
      // Counts the parent fragment manager's stack, the same one the pushed login screens are
      // added to.
      if (getFragmentManager().getBackStackEntryCount() > 0) {
        popFragmentBackStack();
      } else {
        setEnabled(false);
      }
    }
  };

  @Nullable
  @Override
  public View onCreateView(
      @NonNull final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState
  ) {
    super.onCreateView(inflater, container, savedInstanceState);
    binding = FragmentLoginBinding.inflate(inflater, container, false);

    // The Facebook callback manager must exist before registerCallback below and before
    // onActivityResult forwards results to it.
    accountManager = AccountManager.get(getContext());
    callbackManager = new CallbackManagerImpl();
    // The cast needs the application object to be Tallatia; the three services are pulled from its
    // component once per view creation.
    AppComponent appComponent = ((Tallatia) getActivity().getApplicationContext()).appComponent;
    authService = appComponent.prefsProvider.get();
    loginTracker = appComponent.accountRepositoryProvider.get();
    prefsEditor = appComponent.sessionBuilderProvider.get();

    binding.fragmentLoginSocialButtonsInclude.facebookButton.setVisibility(View.VISIBLE);
    binding.fragmentLoginSocialButtonsInclude.googleButton.setText(Tallatia.instance.getApplicationContext().getResources().getString(R.string.button_log_in_google));
    binding.loginFields.fragmentLoginEmailEditText.clearFocus();

    // Shrink the top margin of the sign-up text by the navigation bar height.
    int additionalPadding = 0;
    // Looks the platform's navigation_bar_height dimension up by name; an id of 0 means it isn't
    // defined and the padding stays 0.
    int resourceId = ResourceUtils.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

    if ((0 < resourceId)) {
      additionalPadding = ResourceUtils.getDimensionPixelSize(resourceId);
    }

    if (0 < additionalPadding) {
      // For example, a 48 px margin and a 24 px navigation bar give a 24 px top margin; a bar as
      // tall as the margin or taller leaves the XML margin untouched.
      final int topMarginPadding = Math.round(ResourceUtils.getDimensionPixelSize(R.dimen.login_bottom_layout_sign_up_text_top_margin)) - additionalPadding;
      if (0 < topMarginPadding) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.loginBottomLayoutSignUpTextView.getLayoutParams();
        // The view hasn't been laid out yet, so editing the params object in place is picked up by
        // its first layout.
        layoutParams.topMargin = topMarginPadding;
      }
    }

    progressDialog = new DelayedProgressDialog(getContext());

    // Each listener receives this fragment and works on its public members, such as
    // progressDialog, binding and backPressCallback.
    binding.fragmentLoginSocialButtonsInclude.facebookButton.setOnClickListener(new FacebookLoginClickListener(this));
    binding.loginFields.loginBottomLayoutForgotPasswordTextView.setOnClickListener(new EmailSignInClickListener(this));
    binding.loginFields.fragmentLoginSignInButton.setOnClickListener(new ActionClickListener(this));
    binding.fragmentLoginSocialButtonsInclude.googleButton.setOnClickListener(new UploadClickListener(this));

    // Facebook results reach FacebookLoginCallback only after onActivityResult forwards them to
    // callbackManager.
    LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

    binding.loginFields.fragmentLoginPasswordEditText.setOnEditorActionListener(new SearchEditorListener(this));
    binding.loginBottomLayoutSignUpTextView.setOnClickListener(new BackClickListener(this));
    final RoundedOutlineProvider outlineProvider = new RoundedOutlineProvider(this);
    binding.fragmentLoginCredentialsLayout.setOutlineProvider(outlineProvider);
    binding.fragmentLoginCredentialsLayout.setClipToOutline(true);
    final Bundle arguments = getArguments();
    if (arguments != null) {
      // The deep link passed in the arguments under "DeepLink" decides which screen or dialog
      // handleDeepLink opens and is carried through to the activity after login.
      deepLink = arguments.getParcelable("DeepLink");
    }

    // Only on first creation, so a recreated fragment doesn't reopen the deep-link screen or
    // dialog that the restored state already holds.
    if (null == savedInstanceState) handleDeepLink();

    return binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(@NonNull final Bundle outState) {
    // Only the Google account is kept across recreation; displayName and email start empty again.
    outState.putParcelable("GoogleAccount", googleAccount);
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (null != savedInstanceState) {
      // Restored here because onCreate runs before onCreateView and any later result handling.
      googleAccount = savedInstanceState.getParcelable("GoogleAccount");
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // Receive back presses while the fragment is started.
    backPressCallback.remove();
    requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    // Enabled only while screens are stacked; with an empty stack, back goes to the activity.
    backPressCallback.setEnabled(0 < getFragmentManager().getBackStackEntryCount());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (null != disposables) {
      disposables.dispose();
    }
    // Dropped so that a later login can't reuse a Google account from a destroyed instance.
    googleAccount = null;
  }

  @Override
  public void onStop() {
    super.onStop();
    // Stopping hides the dialog so it doesn't stay over another screen; a result arriving later
    // can show it again.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onLoginCancelled() {
    // Return to the origin of the login process
    getFragmentManager().popBackStack();
    // The login screen was popped off, so no back press should be taken over any more.
    backPressCallback.setEnabled(false);
  }

  /**
   * Drops the pending deep link and goes back one screen.
   */
  @Override
  public void onClicked() {
    // Remove the deep link action
    deepLink = null;
    popFragmentBackStack();
  }

  /**
   * Clears the back stack and opens the screen or dialog for the
   * pending deep link, then notifies the activity.
   */
  public void handleDeepLink() {
    // Clears the child manager's stack, while the screens opened below go on the parent manager's
    // stack.
    if (getChildFragmentManager().getBackStackEntryCount() > 0) {
      getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    if (deepLink instanceof EmailVerifyAction) {
      // The email-verify value is handed to ResetPasswordFragment under the "Token" key.
      final String deepLinkToken = ((EmailVerifyAction) deepLink).value;
      Fragment fragment = new ResetPasswordFragment();
      Bundle bundle = new Bundle();
      bundle.putString("Token", deepLinkToken);
      fragment.setArguments(bundle);
      FragmentTransaction transaction = getFragmentManager().beginTransaction();
      transaction.replace(R.id.fragment_login_frame_layout, fragment, null);
      transaction.addToBackStack(null);
      transaction.commit();
      backPressCallback.setEnabled(true);
    } else if (deepLink instanceof InvitationDeepLink || deepLink instanceof GroupFolderLink) {
      final InvitationResponse invitation;
      final boolean invitationShown;
      // Both deep-link kinds carry an InvitationResponse, under different field names.
      if (deepLink instanceof GroupFolderLink) {
        invitation = ((GroupFolderLink) deepLink).folder;
      } else {
        invitation = ((InvitationDeepLink) deepLink).brandGroup;
      }

      // With no invitation nothing is shown, but the activity is still notified at the end.
      if (null != invitation) {
        if (deepLink instanceof GroupFolderLink) {
          invitationShown = ((GroupFolderLink) deepLink).isShared;
        } else {
          invitationShown = ((InvitationDeepLink) deepLink).invitationShown;
        }

        // Don't show the invitation dialog twice.
        if (!invitationShown) {
          // An existing dialog tagged with the folder token is reused, so repeated calls show one
          // dialog.
          GroupFolderInvitationDialog fragment = (GroupFolderInvitationDialog) getFragmentManager().findFragmentByTag(invitation.getFolderToken());
          if (fragment == null) {
            fragment = GroupFolderInvitationDialog.newInstance(invitation, false);
          }
          fragment.show(getFragmentManager(), invitation.getFolderToken());

          // The flag lives on the deep-link object itself, which later goes to
          // AccountNotFoundFragment and to the activity's attachments.
          if (deepLink instanceof GroupFolderLink) {
            ((GroupFolderLink) deepLink).isShared = true;
          } else if (deepLink instanceof InvitationDeepLink) {
            ((InvitationDeepLink) deepLink).invitationShown = true;
          }
        }
      }
    }

    // Runs for every deep-link kind, including none at all.
    if (getActivity() instanceof Cancellable) {
      ((Cancellable) getActivity()).onLoginReset();
    }
  }

  public void loginWithProvider(@NonNull final AuthCredentials credentials) {
    if ((null != progressDialog) && !progressDialog.isShowing()) {
      progressDialog.show();
    }

    final ErrorCallback callback = new ErrorCallback() {
      @Override
      public void onNext(final Object result) {
        final User user = (User) result;
        // Only Google and Facebook logins are tracked here; email logins go through attemptLogin
        // and LoginCallback instead.
        if (credentials.isGoogle()) {
          loginTracker.logLogin("google");
        } else if (credentials.isFacebook()) {
          loginTracker.logLogin("facebook");
        }

        if ((null != progressDialog) && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }

        onLoginSuccess(user);
      }

      @Override
      public void onError(final ErrorResponse error) {
        if ((null != progressDialog) && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }

        // The backend signals a missing account by a "no_account" entry in its error list; any
        // other error is shown as it is.
        if (AppUtils.isNotEmpty(error.getErrors()) && error.getErrors().contains("no_account")) {
          // User not found, account needs to be created
          final String provider = credentials.getProvider();
          final String accessToken = credentials.getAccessToken();
          Fragment fragment = (AccountNotFoundFragment)
              getFragmentManager().findFragmentByTag(AccountNotFoundFragment.class.getName());
          if (fragment == null) {
            fragment = new AccountNotFoundFragment();
          }
          final Bundle bundle = new Bundle();
          bundle.putString("key_provider", provider);
          bundle.putString("key_access_token", accessToken);
          // The name and email come from the last Google result and stay empty for Facebook
          // logins.
          bundle.putString("key_account_name", displayName);
          bundle.putString("key_account_email", email);
          // The pending deep link travels on, so sign-up can finish the same action.
          bundle.putParcelable("key_deep_link", deepLink);
          fragment.setArguments(bundle);
          FragmentTransaction transaction = getFragmentManager().beginTransaction();
          transaction.replace(R.id.fragment_login_frame_layout, fragment, AccountNotFoundFragment.class.getName());
          transaction.addToBackStack(null);
          transaction.commit();
          // We can go back to login from here.
          backPressCallback.setEnabled(true);

          // The throwaway User only carries the provider and email into signOutGoogle, which acts
          // just for "google".
          if (credentials.isGoogle()) {
            // Sign out from Google.
            User user = new User();
            user.loginProvider = credentials.getProvider();
            if (googleAccount != null) {
              user.setEmail(googleAccount.name);
            }
            signOutGoogle(user);
          }
        } else {
          if (credentials.isGoogle()) {
            // Sign out from Google.
            User user = new User();
            user.loginProvider = credentials.getProvider();
            if (googleAccount != null) {
              user.setEmail(googleAccount.name);
            }
            signOutGoogle(user);
          }
          showError(error);
        }
      }

      @Override
      public void onComplete() {

      }
    };

    // Runs on the io scheduler and delivers on the main thread, so the callback can touch dialogs
    // and fragments directly.
    authService.authenticateWithUserData(credentials, AppUtils.generateUniqueFileName())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(callback);

    // Added after subscribing, so that onDestroy disposes it even if the backend hasn't answered.
    disposables.add(callback);
  }

  public void onLoginSuccess(final User user) {
    final String accountKey = user.getEmail();
    // The account is named by the user's email, and its type matches the one put in the bundle
    // sent to the activity below.
    final Account account = new Account(accountKey, "com.tallatia.tallatia");
    final String authToken = user.getToken();

    // Committed right away so the first-launch flag is cleared even if the rest of this method
    // fails.
    prefsEditor.putBoolean("DidLaunchFirstTime", false);
    prefsEditor.commit();

    // The token goes both to AuthTokenStore and to AccountManager under the "tallatia_user" token
    // type.
    AuthTokenStore.setAuthToken(user.getToken());
    final Bundle userData = new Bundle();
    userData.putString("Tallatia_Extra_User_Object", new Gson().toJson(user));
    // The whole user is stored as JSON in the account's user data under
    // "Tallatia_Extra_User_Object", with an empty password.
    accountManager.addAccountExplicitly(account, "", userData);
    accountManager.setAuthToken(account, "tallatia_user", authToken);

    GuidedCallOutUtils.getInstance();
    // Signs a Google user out of the Google client after the backend login; other providers are
    // left alone.
    signOutGoogle(user);

    if (getActivity() instanceof Attachable) {
      // Only invitation, referral and group folder links become attachments, but onAttached is
      // called for every Attachable activity.
      if ((deepLink instanceof InvitationDeepLink) || (deepLink instanceof ReferralDeepLink)) {
        ((Attachable) getActivity()).addAttachment(deepLink);
      } else if (deepLink instanceof GroupFolderLink) {
        ((Attachable) getActivity()).addAttachment(deepLink);
      }
      ((Attachable) getActivity()).onAttached();
    }

    if (getActivity() instanceof StateCallbacks) {
      // Uses the standard AccountManager keys, so the activity can read it like an authenticator
      // result.
      final Bundle newAccount = new Bundle();
      newAccount.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
      newAccount.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.tallatia.tallatia");
      newAccount.putString(AccountManager.KEY_AUTHTOKEN, authToken);

      ((StateCallbacks) getActivity()).onRestoreState(newAccount);
    }
  }

  /**
   * Signs out from Google when the user logged in with Google.
   *
   * @param user User object from your sign in request.
   */
  public void signOutGoogle(final User user) {
    // Other providers do nothing; a failing sign-out is only logged and never stops the caller.
    if ("google".equals(user.loginProvider)) {
      try {
        ((Tallatia) getActivity().getApplication()).signInClient.signOut();
      } catch (Exception ex) {
        Logger2.d(ex);
      }
    }
  }

  /**
   * Hides the keyboard and displays the given error message to the user.
   *
   * @param message The error message to display to the user.
   */
  public void showErrorMessage(@Nullable final String message) {
    if (null != getActivity()) {
      InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (null != im) {
        // Hides the keyboard when it is shown; nothing happens when it is already hidden.
        im.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
      }
    }

    showError(AppUtils.createLinkItem(message));
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {
      // Request code 100 is the Google path; any other successful result, including Facebook's,
      // goes to the callback manager.
      if (requestCode != 100) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
      } else {
        GoogleSignInAccount account = Auth.GoogleSignInApi.getSignInResultFromIntent(data).getSignInAccount();
        // With no account in the result, nothing happens and the progress dialog stays as it was.
        if (null != account) {
          googleAccount = account.getAccount();
          displayName = account.getGivenName() + " " + account.getFamilyName();
          email = account.getEmail();

          // Without a context the token fetch is still tried; only a context known to be offline
          // shows the connection error instead.
          if ((null == getContext()) || NetworkUtils.isAnyNetworkConnected(getContext())) {
            // The OAuth scope string asks for the profile and email scopes.
            TokenFetcher tokenFetcher = new TokenFetcher("oauth2:profile email");
            CallableDispatcher tokenCallable = new CallableDispatcher(this, 0, tokenFetcher);
            // The token call runs on the io scheduler and its result or error reaches
            // AccessTokenObserver on the main thread.
            Observable single = new ObservableFromCallable<>(tokenCallable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
            AccessTokenObserver observer = new AccessTokenObserver(this);

            if ((progressDialog != null) && (!progressDialog.isShowing())) {
              progressDialog.show();
            }

            single.subscribe(observer);
            // Kept in disposables so that destroying the fragment cancels delivery of the token.
            disposables.add(observer);
          } else {
            ErrorResponse errorResponse = AppUtils.createTallatiaError();
            showError(errorResponse);
          }
        }
      }
    } else if (resultCode == Activity.RESULT_CANCELED) {
      // Cancelled results for other request codes are ignored here.
      if (requestCode == 100) {
        if ((progressDialog != null) && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }

        if (data != null) {
          // A User passed back under "key_clear_google_data" is signed out of Google before the
          // error shows.
          User user = data.getParcelableExtra("key_clear_google_data");
          if (user != null) {
            signOutGoogle(user);
          }
        }
        showErrorMessage(getResources().getString(R.string.error_fetch_access_token_from_google_login));
      }
    }
  }

  /**
   * Pops the last fragment from the back stack.
   */
  public void popFragmentBackStack() {
    // The count is read before popping: 1 means the pop empties the stack, so the callback is
    // turned off; 3 leaves it on; 0 returns at once.
    final int count = getFragmentManager().getBackStackEntryCount();
    if (count == 0) return;
    getFragmentManager().popBackStack();
    if (count == 1) {
      backPressCallback.setEnabled(false);
    }
  }

  /**
   * Displays an error to the user.
   *
   * @param error The error details object.
   */
  public void showError(final ErrorResponse error) {
    // The flag is set on the caller's own error object before it is shown with NoticeType.ERROR.
    error.setShowGenericDialog(true);
    AppUtils.showErrorDialog(
        getFragmentManager(),
        error,
        NoticeType.ERROR,
        184
    );
  }

  /**
   * Logs in with the entered email or username and password.
   */
  public static void attemptLogin(final LoginFragment fragment) {
    // Spaces are removed anywhere in the entry, so "a b c" becomes "abc" and an entry of only
    // spaces counts as empty.
    final String username = fragment.binding.loginFields.fragmentLoginEmailEditText.getText().toString().replace(" ", "").trim();
    if (username.length() > 0) {
      if ((fragment.progressDialog != null) && (!fragment.progressDialog.isShowing())) {
        fragment.progressDialog.show();
      }

      // LoginCallback receives the backend's answer for this email login and is kept in
      // disposables below.
      final LoginCallback callback = new LoginCallback(fragment);
      // The password is sent exactly as typed, spaces included.
      fragment.authService.loginWithEmail(username, fragment.binding.loginFields.fragmentLoginPasswordEditText.getText().toString(), AppUtils.generateUniqueFileName())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(callback);

      fragment.disposables.add(callback);
    } else {
      fragment.showError(AppUtils.createLinkItem(Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_invalid_email_or_username)));
    }
  }

  @Override
  public void onUnauthorized(final int code) {
    // Only codes 117 and 194 reset the login; other codes are ignored here.
    if ((code == 117) || (code == 194)) {
      if (getFragmentManager().getBackStackEntryCount() > 0) {
        // The whole parent stack is cleared, returning to the bare login form before the activity
        // resets.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      }

      if (getActivity() instanceof Cancellable) {
        ((Cancellable) getActivity()).onLoginReset();
      }
    }
  }
}
