/*
 * Runs Google sign-in in a dialog, fetches an OAuth access token for the chosen account, stores it
 * and passes it to the parent fragment's callback. On the first create, onCreate signs out of the
 * app's sign-in client and launches the sign-in screen with request code 1. onActivityResult
 * passes the returned account to fetchAccessToken. That method runs the blocking token lookup on
 * an io thread and handles the result on the main thread. A user-recoverable failure keeps the
 * account in pendingAccount, which survives recreation through the saved state, and relaunches
 * with request code 3 so an approved result retries the fetch.
 */
package app.callbacks2;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.GoogleApiAvailability;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks3.SettingsStore;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.authentication.google.GoogleAuthenticationViewModel;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.di.AppComponent;

import api.errors.ErrorResponse;

import logging.Logger2;

import app.notice.NoticeType;

import util.AppDataStore;
import util.AppUtils;
import app.callbacks2.TokenCallable;

public class GoogleAuthDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_CODE;
    /**
     * Settings store from the screen component, also given to the view model as userRepository;
     * each fetched token is written to it with putSetting, keyed by the account name.
     */
    public SettingsStore tokenRepository;
    /**
     * Obtained in onCreate; its authenticateForDocCreation flag picks the token scope and its
     * authClient receives the success and cancel callbacks.
     */
    public GoogleAuthenticationViewModel viewModel;
    /**
     * Account whose token fetch needs user recovery: set in onError, written in
     * onSaveInstanceState, read back in onCreate and cleared in onDestroy.
     */
    public GoogleSignInAccount pendingAccount;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * For request 1, reads the signed-in account from the result intent and starts the token
     * fetch; a cancelled or failed sign-in shows the retry error and leaves the dialog open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 1: sign-in result, 3: result of the permission recovery screen
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                GoogleSignInAccount account = Auth.GoogleSignInApi.getSignInResultFromIntent(data).getSignInAccount();
                if (account != null) {
                    fetchAccessToken(account);
                } else {
                    Logger2.log("Activity.RESULT_OK but googleSignInAccount == null");
                    showMessage(AppUtils.createLinkItem(getString(R.string.label_http_error_fallback_message)), NoticeType.ERROR, 2);
                }
            } else {
                showMessage(AppUtils.createLinkItemWithTitle(getString(R.string.error_fetch_access_token_from_google_login), getString(R.string.resolution_please_try_again)), NoticeType.ERROR, 2);
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // pendingAccount is restored from saved state, so the retry works after
                // recreation. It is null when no recovery is pending, and then the result is dropped.
                GoogleSignInAccount account = pendingAccount;
                if (account != null) {
                    fetchAccessToken(account);
                }
            } else {
                // A refused recovery is only logged: no message is shown and the dialog is not
                // dismissed.
                Logger2.log("Denied permissions for Google Account while authenticating");
            }
        }
    }

    /**
     * Dependencies are taken from the application's component before the view model is built, so
     * userRepository is set before any token fetch can run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Tallatia tallatiaApp = (Tallatia) requireActivity().getApplication();
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) tallatiaApp.getComponent();
        AppComponent graph = component.appComponent;
        
        this.viewModelFactory = graph.userProvider.get();
        AppDataStore dataStore = graph.sessionManagerProvider.get();
        this.analyticsTracker = graph.accountRepositoryProvider.get();
        this.tokenRepository = component.userRepositoryProvider.get();
        
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes; userRepository is reassigned on every create.
        this.viewModel = new ViewModelProvider(this).get(GoogleAuthenticationViewModel.class);
        this.viewModel.userRepository = tokenRepository;
        
        getLifecycle().addObserver(viewModel);
        setSchedulers(viewModel);

        Fragment parent = getParentFragment();
        // Only a parent that implements ActionCallback is attached; otherwise authClient is not
        // set here, and the null checks in onNext and onPageChanged skip the callbacks.
        if (parent instanceof ActionCallback) {
            this.viewModel.authClient = (ActionCallback) parent;
        }

        if (savedInstanceState != null) {
            pendingAccount = (GoogleSignInAccount) savedInstanceState.getParcelable("parcelGoogleSignInAccount");
        }

        if (savedInstanceState == null) {
            // A failed sign-out is logged and does not stop the sign-in launch below.
            try {
                Tallatia app = (Tallatia) requireActivity().getApplication();
                app.signInClient.signOut();
            } catch (Exception e) {
                Logger2.logException(e);
            }

            // Starts sign-in on the first create only, not after recreation.
            startActivityForResult(((Tallatia) requireActivity().getApplication()).signInClient.getSignInIntent(), 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the account awaiting recovery when the dialog is destroyed.
        pendingAccount = null;
    }

    /**
     * Requires an attached fragment, a non-null signInAccount with a non-null Account and a
     * non-blank e-mail; if any check fails, the generic error at the end is shown. Otherwise it
     * shows loading, fetches asynchronously and returns at once.
     */
    public final void fetchAccessToken(GoogleSignInAccount signInAccount) {
        if (getContext() != null && signInAccount.getAccount() != null) {
            // A blank account e-mail falls through to the generic error below.
            final String idToken = signInAccount.getEmail();
            if (!AppUtils.isBlank(idToken)) {
                final Account account = signInAccount.getAccount();
                showLoading();
                
                // Drive scope when the view model asks for document creation, otherwise profile
                // and email.
                final String scope = this.viewModel.authenticateForDocCreation 
                    ? "oauth2:https://www.googleapis.com/auth/drive" 
                    : "oauth2:profile email";
                
                // A new fetcher for each call; the callable reads the fragment's context only when
                // it is subscribed.
                final TokenFetcher tokenFetcher = new TokenFetcher(scope);
                final TokenCallable tokenCallable = new TokenCallable(this, tokenFetcher, account);
                
                // The callable runs on the io scheduler because the token lookup blocks, and the
                // result comes back on the main thread, where the loading state and dialog can be
                // updated.
                Observable tokenSingle = new ObservableFromCallable<>(tokenCallable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                
                DisposableObserver tokenObserver = new DisposableObserver() {
                    @Override
                    public final void onComplete() {}

                    @Override
                    public final void onNext(Object o1) {
                        String token = (String) o1;
                        hideLoading();
                        // A blank token shows the retry error and leaves the dialog open for
                        // another attempt.
                        if (AppUtils.isBlank(token)) {
                            showMessage(AppUtils.createLinkItemWithTitle(getString(R.string.error_fetch_access_token_from_google_login), getString(R.string.resolution_please_try_again)), NoticeType.ERROR, 2);
                        } else {
                            GoogleAuthenticationViewModel vm = viewModel;
                            String accountName = account.name;
                            // The token is stored before the parent is notified and the dialog
                            // dismissed, so the parent can read it from the store inside
                            // onValueChanged.
                            vm.userRepository.putSetting(accountName, token);
                            if (vm.authClient != null) {
                                vm.authClient.onValueChanged(token, idToken);
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        hideLoading();
                        Logger2.logException(e);
                        
                        // Play services problems show the platform's error dialog for the reported
                        // status code instead of an app message.
                        if (e instanceof GooglePlayServicesAvailabilityException) {
                            int errorCode = ((GooglePlayServicesAvailabilityException) e).getConnectionStatusCode();
                            GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), errorCode, 1, null).show();
                        } else if (e instanceof UserRecoverableAuthException) {
                            // Saved before the recovery screen is launched, so an approved result
                            // under request code 3 can retry with the same account.
                            pendingAccount = signInAccount;
                            Intent intent = ((UserRecoverableAuthException) e).getIntent();
                            startActivityForResult(intent != null ? new Intent(intent) : null, 3);
                        } else {
                            showMessage(AppUtils.createLinkItemWithTitle(getString(R.string.error_fetch_access_token_from_google_login), getString(R.string.resolution_please_try_again)), NoticeType.ERROR, 2);
                        }
                    }
                };
                
                // The observer is tracked in disposables so this subscription is held with the
                // fragment's other subscriptions.
                tokenSingle.subscribe(tokenObserver);
                disposables.add(tokenObserver);
                return;
            }
        }
        showMessage(new ErrorResponse(), NoticeType.ERROR, 2);
    }

    /**
     * pendingAccount may be null here, and onCreate then restores null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("parcelGoogleSignInAccount", pendingAccount);
    }

    /**
     * Page position 2 is treated as a cancel: the dialog is dismissed, then the parent callback,
     * if any, gets onCancel.
     */
    @Override
    public void onPageChanged(int position) {
        super.onPageChanged(position);
        if (position == 2) {
            dismiss();
            if (viewModel.authClient != null) {
                viewModel.authClient.onCancel();
            }
        }
    }
}
