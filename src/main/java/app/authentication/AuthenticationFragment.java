/*
 * Hosts the authentication flow as a container that swaps a LoginFragment or a SignUpFragment into
 * fragment_authentication_layout in response to AuthenticationViewModel events. onCreate pulls
 * repositories from the application's AppComponent and injects them into the ViewModel. On a fresh
 * start, onCreateView copies the launch deep link and the FreshLaunch flag into the ViewModel, and
 * onResume asks the ViewModel to act on them once. Observers registered in onViewCreated route
 * homeEvent and emailVerifiedEvent into showWelcomeFragment and showSignInFragment, which read
 * currentAction and authState to set up a new or reused child. A BackPressCallback pops the child
 * back stack or finishes the activity.
 */
package app.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.account2.AccountManagerSession;
import app.dialogs3.DelayedProgressDialog;

import app.analytics.SignupTracker;
import app.alerts2.ActionObserver;
import app.callbacks.LifecycleCallbacks;
import app.callbacks.ResultCallbacks;
import app.di.AppComponent;
import app.invitations.AccountRepository;
import app.network.session.UserSessionSource;
import app.shortcut.decor.DialogObserver;
import app.shortcut.decor.FragmentActionObserver;
import app.shortcut.decor.FragmentObserver;
import app.shortcut.decor.ObjectObserver;
import app.shortcut.decor.ObserverDispatcher;
import app.shortcut.decor.ResultObserver;
import app.shortcut.decor.UiEventObserver;
import app.shortcut.decor.ViewActionObserver;
import app.signup.SignUpFragment;

import com.tallatia.tallatia.app.presentation.base.BaseFragment;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.EmailStatus;
import com.tallatia.tallatia.app.presentation.features.authentication.viewmodels.AuthenticationViewModel;

import app.databinding.BaseFrameBinding;

import deeplink.InvitationDeepLink;
import deeplink.TallatiaDeepLink;
import deeplink.DeepLink;
import deeplink.EmailVerifyAction;
import deeplink.GroupFolderLink;
import deeplink.ReferralDeepLink;
import deeplink.VerifyEmailDeepLink;

import forgotpassword.ForgotPasswordRepository;

import logging.Logger2;
import androidx.fragment.app.FragmentTransaction;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The overridden callbacks (onDismissed, onAccepted, onResumed, onPaused) write back into the
 * ViewModel and turn back handling on, so child screens can steer this container without holding
 * the ViewModel themselves.
 */
public class AuthenticationFragment extends BaseFragment implements ResultCallbacks, LifecycleCallbacks {
    public static final int STEP_CODE = 0;

    public AuthenticationViewModel viewModel;
    public BaseFrameBinding binding;

    /**
     * Filled in onCreate from AppComponent providers. Go by the declared type and by the ViewModel
     * field each is assigned to: sessionStore becomes emailRepo, analytics becomes authRepo, and
     * preferences becomes the ViewModel's analytics.
     */
    public ForgotPasswordRepository sessionStore;
    public AccountRepository analytics;
    public SignupTracker preferences;
    public UserSessionSource networkMonitor;
    public AccountManagerSession logger;
    /** Shown while a sign-in request runs (AuthenticationViewModel.loadingEvent). */
    public DelayedProgressDialog loadingDialog;

    /**
     * Set in onCreateView and cleared at the end of the first onResume, so the launch deep link is
     * handled once per fresh start; a restored instance starts with it false.
     */
    public boolean isFreshStart = false;
    public final SignupTracker.SignupAttempt loginSession = new SignupTracker.SignupAttempt();
    /**
     * One instance lives as long as the fragment; onResume removes it and adds it again, and other
     * methods only toggle whether it is enabled.
     */
    public final BackPressCallback backPressCallback = new BackPressCallback();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the activity's Application to be the app's own subclass that carries
        // appComponent; any other Application type throws ClassCastException here.
        AppComponent component = ((Tallatia) requireActivity().getApplication()).appComponent;
        sessionStore = component.forgotPasswordRepositoryProvider.get();
        analytics = component.membersRepositoryProvider.get();
        preferences = component.signupTrackerProvider.get();
        networkMonitor = component.userSessionSourceProvider.get();
        logger = component.accountStoreProvider.get();

        // Create the view model and pass its dependencies
        viewModel = new ViewModelProvider(this).get(AuthenticationViewModel.class);
        // ViewModelProvider(this) returns the same instance after a configuration change, so these
        // assignments overwrite its fields with freshly provided objects on every onCreate. They
        // have to run before onViewCreated registers observers and before onResume calls
        // handleCurrentAction.
        viewModel.ioScheduler = Schedulers.io();
        viewModel.computationScheduler = AndroidSchedulers.mainThread();
        viewModel.emailRepo = sessionStore;
        viewModel.authRepo = analytics;
        viewModel.analytics = preferences;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;

        // Inflate the layout for this fragment using DataBinding
        binding = (BaseFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_authentication,
                container, false, null);
        // A new dialog is built for every view, bound to the current context.
        loadingDialog = new DelayedProgressDialog(requireContext());

        // A null savedInstanceState means this is a fresh fragment start
        // (not a configuration change or restoration)
        isFreshStart = savedInstanceState == null;

        // Store the deep link for later processing
        Bundle arguments = getArguments();
        // Only a fresh start copies the arguments. After a restore, the retained ViewModel already
        // holds its state, and copying again would bring back a deep link that onResumed may
        // already have cleared.
        if (arguments != null && isFreshStart) {
            // Get deeplink from arguments and set it to the ViewModel
            final DeepLink action = (DeepLink) arguments.getParcelable("DeepLink");
            // Defaults to false when the key is absent. Stored as awaitingVerification, it decides
            // how onUnauthorized treats status code 1.
            final boolean freshLaunch = getArguments().getBoolean("FreshLaunch", false);
            viewModel.currentAction = action;
            viewModel.awaitingVerification = freshLaunch;
        }

        // Return the root view of the binding to the parent view
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Handle the deep link only once after a fresh start
        if (isFreshStart) {
            viewModel.handleCurrentAction();
        }
        // Cleared after the check, so later resumes, such as returning from the background, do not
        // handle the deep link again.
        isFreshStart = false;
        ComponentActivity activity = requireActivity();
        // Removing first keeps the single callback from being registered twice. Adding it again
        // with this fragment as LifecycleOwner ties it to the fragment's lifecycle and puts it
        // ahead of earlier callbacks, because the dispatcher tries the most recently added enabled
        // callback first.
        backPressCallback.remove();
        activity.getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        // Enabled only when the child back stack has entries; with none, a back press goes to
        // other callbacks or to the activity's default handling.
        backPressCallback.setEnabled(getChildFragmentManager().getBackStackEntryCount() > 0);
    }

    @Override
    public final void onResumed() {
        // With both fields null, later showWelcomeFragment and showSignInFragment calls match none
        // of their instanceof checks, which are false for null, and take the plain branches that
        // pass no deep link.
        viewModel.currentAction = null;
        viewModel.authState = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // Set up the live data observers
        viewModel.homeEvent.observe(getViewLifecycleOwner(), new AuthStepObserver(this, 0));
        // All observers use the view lifecycle owner, so they detach when the view is destroyed
        // and a recreated view does not pile up duplicate observers on the retained ViewModel.
        viewModel.dismissEvent.observe(getViewLifecycleOwner(), new FragmentActionObserver(1, this));
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new ViewActionObserver(1, this));
        viewModel.verifyError.observe(getViewLifecycleOwner(), new ResultObserver(1, this));
        viewModel.errorInfo.observe(getViewLifecycleOwner(), new UiEventObserver(1, this));
        viewModel.signUpResultEvent.observe(getViewLifecycleOwner(), new DialogObserver(2, this));
        viewModel.resendDone.observe(getViewLifecycleOwner(), new ObserverDispatcher(2, this));
        viewModel.resendError.observe(getViewLifecycleOwner(), new ObjectObserver(2, this));
        viewModel.verifiedEvent.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 0));
        // Step 1 routes emailVerifiedEvent to showSignInFragment, while homeEvent above uses step
        // 0 for showWelcomeFragment.
        viewModel.emailVerifiedEvent.observe(getViewLifecycleOwner(), new AuthStepObserver(this, 1));
        viewModel.loadingEvent.observe(getViewLifecycleOwner(), new ActionObserver(2, this));
        viewModel.stepErrorEvent.observe(getViewLifecycleOwner(), new FragmentObserver(1, this));
    }

    @Override
    public final void onDismissed() {
        // LiveData notifies active observers on every setValue, even with the same value, so this
        // re-fires the dismissEvent observer. Back handling is then enabled whatever the size of
        // the child back stack.
        viewModel.dismissEvent.setValue(null);
        backPressCallback.setEnabled(true);
    }

    /**
     * Status codes 0, 117 and 194 always call navigateHome, and any code not listed does nothing.
     * For code 1, a fragment launched with FreshLaunch true resets dismissEvent instead of going
     * home; for example, code 1 with awaitingVerification false goes home.
     */
    public final void onUnauthorized(int statusCode) {
        if (0 == statusCode) {
            viewModel.navigateHome();
        } else if (1 == statusCode) {
            if (viewModel.awaitingVerification) {
                viewModel.dismissEvent.setValue(null);
            } else {
                viewModel.navigateHome();
            }
        } else if (117 == statusCode) {
            viewModel.navigateHome();
        } else if (194 == statusCode) {
            viewModel.navigateHome();
        }
    }

    /**
     * There are three cases. A LoginFragment already in the container only receives a new deep
     * link. A tagged LoginFragment found elsewhere in the manager, for example on the back stack,
     * is updated and replaced in without a back-stack entry. Otherwise a new one is created with
     * the deep link in its arguments and added with a back-stack entry.
     */
    public final void showWelcomeFragment() {
        final FragmentManager childFragmentManager = getChildFragmentManager();
        final Fragment currentFragment = childFragmentManager.findFragmentById(R.id.fragment_authentication_layout);

        if (currentFragment instanceof LoginFragment) {
            // If there's a pending deep link, update the existing fragment
            final DeepLink currentAction = viewModel.currentAction;
            // Six link types are forwarded here, including VerifyEmailDeepLink; the branches below
            // forward the same set without VerifyEmailDeepLink. A null or unlisted link leaves the
            // visible fragment unchanged.
            if (currentAction instanceof EmailVerifyAction || currentAction instanceof InvitationDeepLink
                    || currentAction instanceof GroupFolderLink || currentAction instanceof VerifyEmailDeepLink || currentAction instanceof ReferralDeepLink
                    || currentAction instanceof TallatiaDeepLink) {
                final LoginFragment loginFragment = (LoginFragment) currentFragment;
                loginFragment.deepLink = currentAction;
                loginFragment.handleDeepLink();
            }
        } else {
            // Check if we already have a LoginFragment instance that we can reuse
            LoginFragment loginFragment = (LoginFragment) childFragmentManager
                    .findFragmentByTag(LoginFragment.class.getName());

            final boolean addToBackStack;

            if (loginFragment == null) {
                // Get the deeplink from the ViewModel
                final DeepLink currentAction = viewModel.currentAction;

                if (currentAction instanceof EmailVerifyAction || currentAction instanceof InvitationDeepLink
                        || currentAction instanceof GroupFolderLink || currentAction instanceof ReferralDeepLink
                        || currentAction instanceof TallatiaDeepLink) {
                    // Pass the action to the LoginFragment
                    loginFragment = new LoginFragment();
                    // Arguments are saved and restored with the fragment's state, unlike the
                    // deepLink field set in the reuse paths.
                    final Bundle bundle = new Bundle();
                    bundle.putParcelable("DeepLink", currentAction);
                    loginFragment.setArguments(bundle);
                } else {
                    // Create a new fragment
                    loginFragment = new LoginFragment();
                }
                // Only a newly created child gets a back-stack entry. For example, a first call on
                // an empty stack leaves one entry, so the next back press reaches
                // BackPressCallback with a count of 1 and finishes the activity.
                addToBackStack = true;
            } else {
                addToBackStack = false;
                // Check if there's a new deeplink to process
                final DeepLink currentAction = viewModel.currentAction;
                if (currentAction instanceof EmailVerifyAction || currentAction instanceof InvitationDeepLink
                        || currentAction instanceof GroupFolderLink || currentAction instanceof ReferralDeepLink
                        || currentAction instanceof TallatiaDeepLink) {
                    // Update the existing fragment with the new deeplink
                    loginFragment.deepLink = currentAction;
                    loginFragment.handleDeepLink();
                }
            }

            final FragmentManager fragmentManager = getChildFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Tagging with the class name lets the findFragmentByTag lookup above find this
            // instance on later calls.
            transaction.replace(R.id.fragment_authentication_layout, loginFragment, LoginFragment.class.getName());
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }

    }

    /**
     * Works like showWelcomeFragment but for SignUpFragment, and it also passes authState as the
     * existing-user status. Reused instances drop their own child back stack so they start from
     * their first screen.
     */
    public final void showSignInFragment() {

        final FragmentManager fragmentManager = getChildFragmentManager();
        final Fragment currentFragment =
                fragmentManager.findFragmentById(R.id.fragment_authentication_layout);

        if (currentFragment instanceof SignUpFragment) {
            // If the current fragment is already a SignUpFragment, reuse it
            final SignUpFragment signUpFragment = ((SignUpFragment)currentFragment);
            // Update the existing fragment with the new state and deeplink
            final DeepLink currentAction = viewModel.currentAction;
            signUpFragment.setExistingUser(viewModel.authState);
            signUpFragment.deepLink = currentAction;
            // A visible fragment clears its whole child back stack right away.
            // popBackStackImmediate runs synchronously, so the count shrinks on each pass: three
            // entries take three pops. A fragment that is not visible is only flagged with
            // setShouldPopBackStack(true).
            if (signUpFragment.isVisible()) {
                while (signUpFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    signUpFragment.getChildFragmentManager().popBackStackImmediate();
                }
            } else {
                signUpFragment.setShouldPopBackStack(true);
            }
            // Both calls run after deepLink and the existing-user status are set. The reuse branch
            // further down calls only loadDeepLinkState.
            signUpFragment.loadDeepLinkState();
            signUpFragment.initFormState();
        } else {
            // Check if we already have a SignUpFragment instance that we can reuse
            SignUpFragment signUpFragment = (SignUpFragment) fragmentManager
                    .findFragmentByTag(SignUpFragment.class.getName());
            final boolean addToBackStack;
            if (signUpFragment == null) {
                // Get the deeplink from the ViewModel
                final DeepLink currentAction = viewModel.currentAction;
                // Invitation and group-folder links also carry authState under "UserExists". The
                // three link types in the next branch carry only the link. Any other value,
                // including null, creates the fragment without arguments.
                if (currentAction instanceof InvitationDeepLink || currentAction instanceof GroupFolderLink) {
                    // Pass the action and the email status to the SignUpFragment
                    final EmailStatus emailStatus = viewModel.authState;
                    signUpFragment = new SignUpFragment();
                    final Bundle bundle = new Bundle();
                    bundle.putParcelable("DeepLink", currentAction);
                    bundle.putParcelable("UserExists", emailStatus);
                    signUpFragment.setArguments(bundle);
                } else if (currentAction instanceof ReferralDeepLink || currentAction instanceof TallatiaDeepLink
                        || currentAction instanceof VerifyEmailDeepLink) {
                    // Pass the action to the SignUpFragment
                    signUpFragment = new SignUpFragment();
                    final Bundle bundle = new Bundle();
                    bundle.putParcelable("DeepLink", currentAction);
                    signUpFragment.setArguments(bundle);
                } else {
                    // Create a new fragment
                    signUpFragment = new SignUpFragment();
                }
                addToBackStack = true;
            } else {
                // A tagged SignUpFragment that is not in the container is updated like the one
                // above, except that initFormState is not called, and it is replaced in without a
                // new back-stack entry.
                addToBackStack = false;
                // Update the existing fragment with the new state and deeplink
                final DeepLink currentAction = viewModel.currentAction;
                signUpFragment.setExistingUser(viewModel.authState);
                signUpFragment.deepLink = currentAction;
                if (signUpFragment.isVisible()) {
                    while (signUpFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        signUpFragment.getChildFragmentManager().popBackStackImmediate();
                    }
                } else {
                    signUpFragment.setShouldPopBackStack(true);
                }
                signUpFragment.loadDeepLinkState();
            }
            final FragmentManager signUpFragmentManager = getChildFragmentManager();
            final FragmentTransaction transaction = signUpFragmentManager.beginTransaction();

            transaction.replace(R.id.fragment_authentication_layout, signUpFragment, SignUpFragment.class.getName());
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }

    }

    @Override
    public final void onPaused() {
        // Nothing to do
    }

    @Override
    public final void onAccepted() {
        // Goes home through the ViewModel, then enables back handling even when the child back
        // stack is empty. A back press then reaches BackPressCallback, which finishes the activity
        // when one entry or none remains.
        viewModel.navigateHome();
        backPressCallback.setEnabled(true);
    }

    /**
     * Created enabled through super(true). With more than one child back-stack entry it pops one
     * synchronously and logs any exception through Logger2 instead of rethrowing it. With one
     * entry or none, it finishes the hosting activity if the fragment is still attached. Example:
     * 2 entries pop to 1, and the next press finishes the activity.
     */
    private final class BackPressCallback extends OnBackPressedCallback {
        BackPressCallback() {
            super(true);
        }

        @Override
        public final void handleOnBackPressed() {
            if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                if (getChildFragmentManager().getBackStackEntryCount() != 1) {
                    try {
                        getChildFragmentManager().popBackStackImmediate();
                    } catch (Exception ex) {
                        Logger2.logException(ex);
                    }
                }
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
