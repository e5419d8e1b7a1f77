/*
 * Turns the pending deep link and the sign-in email status into one-shot navigation and error
 * events for the authentication screen. handleCurrentAction dispatches on the type of
 * currentAction: token, email-change and invitation links start repository requests whose
 * observers receive this view model, while other links post dismiss, home or verified events
 * directly. handleAuthState maps an EmailStatus to home, an inline error message or dismissal.
 * Each subscription that is started is registered through addDisposable. currentAction, the
 * repositories and analytics must be assigned before handleCurrentAction reaches a branch that
 * reads them.
 */
package com.tallatia.tallatia.app.presentation.features.authentication.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.data.models.EmailStatus;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;

import app.analytics.SignupTracker;
import authentication.observers.FailureObserver;
import authentication.observers.ResetObserver;
import authentication.observers.UserLoadObserver;
import authentication.observers.UserObserver;
import io.reactivex.schedulers.Schedulers;
import deeplink.InvitationDeepLink;
import deeplink.TallatiaDeepLink;
import deeplink.DeepLink;
import deeplink.EmailVerifyAction;
import deeplink.GroupFolderLink;
import deeplink.ReferralDeepLink;
import deeplink.VerifyEmailChangeDeepLink;
import deeplink.VerifyEmailDeepLink;
import api.errors.ErrorResponse;
import app.data.folder.ItemResultFunction;
import forgotpassword.ForgotPasswordRepository;
import app.invitations.AccountRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import user.VerifyEmailResponse;
import user.MessageData;
import util.AppUtils;

public class AuthenticationViewModel extends BaseMVVMViewModel
{
    /**
     * Void events carry no payload and are posted with null.
     */
    public final SingleLiveEvent<Void> dismissEvent                     = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> homeEvent                        = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> errorMessage                   = new SingleLiveEvent<>();
    public final SingleLiveEvent<ErrorResponse> errorInfo               = new SingleLiveEvent<>();
    /** The outcome message of a finished sign-up, shown as a success notice by the host screen. */
    public final SingleLiveEvent<MessageData> signUpResultEvent         = new SingleLiveEvent<>();
    /** True while a sign-in request runs (the host shows its loading dialog), false when it ends. */
    public final SingleLiveEvent<Boolean> loadingEvent                  = new SingleLiveEvent<>();
    /** An error of a sign-in step shown inline by the host screen (BaseFragment.showError). */
    public final SingleLiveEvent<ErrorResponse> stepErrorEvent          = new SingleLiveEvent<>();
    public final SingleLiveEvent<VerifyEmailResponse> verifyStatus;

    public final SingleLiveEvent<ErrorResponse> resendError;
    public final SingleLiveEvent<Void> resendDone;
    public final SingleLiveEvent<ErrorResponse> verifyError;
    public final SingleLiveEvent<Void> verifiedEvent;
    public final SingleLiveEvent<Void> emailVerifiedEvent;

    /**
     * These fields are public and the constructor does not set them. Each is read without a null
     * check in the branch that uses it.
     */
    public DeepLink currentAction;
    public boolean awaitingVerification;
    public EmailStatus authState;
    public AccountRepository authRepo;
    public ForgotPasswordRepository emailRepo;
    public SignupTracker analytics;

    /**
     * An existing account goes home when valid, posts its error text when invalid, and does
     * nothing when neither flag is set. A missing or unknown account dismisses the flow, and a
     * status matching none of these goes home. authState must be non-null.
     */
    public static void handleAuthState(AuthenticationViewModel viewModel, EmailStatus authState)
    {
        if (authState.isExists())
        {
            if (authState.isValid())
            {
                viewModel.navigateHome();
            }
            else if (authState.isInvalid())
            {
                viewModel.errorMessage.postValue(authState.getError());
            }
        }
        else if (authState.isNotExists() || authState.isUnknown())
        {
            viewModel.dismissEvent.postValue(null);
        }
        else
        {
            viewModel.navigateHome();
        }
    }

    @Override
    public final void onPaused()
    {
    }

    public AuthenticationViewModel(SavedStateHandle savedStateHandle)
    {
        // These event instances are created but never kept
        new SingleLiveEvent<>();
        verifyStatus = new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        resendError = new SingleLiveEvent<>();
        resendDone = new SingleLiveEvent<>();
        verifyError = new SingleLiveEvent<>();
        verifiedEvent = new SingleLiveEvent<>();
        emailVerifiedEvent = new SingleLiveEvent<>();
    }

    /**
     * The link types are checked first, and a null currentAction matches none of them. Only then
     * is awaitingVerification consulted, so a pending verification never overrides a link. For
     * example, with no link, true dismisses and false goes home.
     */
    public final void handleCurrentAction()
    {
        DeepLink currentAction = this.currentAction;
        if (currentAction instanceof EmailVerifyAction)
        {
            EmailVerifyAction action = (EmailVerifyAction) currentAction;

            // Each request gets a freshly generated name from AppUtils.generateUniqueFileName as
            // its last argument. Its result is observed on the inherited computationScheduler, not
            // the main thread.
            Observable single = emailRepo.validateForgotPasswordToken(action.value, AppUtils.generateUniqueFileName())
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler);
            FailureObserver observer = new FailureObserver(this);
            single.subscribe(observer);
            addDisposable(observer);
        }
        else if (currentAction instanceof VerifyEmailChangeDeepLink)
        {
            VerifyEmailChangeDeepLink action = (VerifyEmailChangeDeepLink) currentAction;

            // Unlike the other branches, this one uses RxJava's Schedulers.io() and the Android
            // main thread instead of the inherited ioScheduler and computationScheduler.
            Observable single = authRepo.verifyEmailChange(action.userId, AppUtils.generateUniqueFileName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
            ResetObserver observer = new ResetObserver(this);
            single.subscribe(observer);
            addDisposable(observer);
        }
        else if (currentAction instanceof VerifyEmailDeepLink)
        {
            // Tracking is skipped when the tracker reports it is blocked; the verified event is
            // posted either way.
            SignupTracker analytics = this.analytics;
            if (!analytics.isTrackingBlocked()) {
                analytics.tracker.track("View Email Verified");
            }
            emailVerifiedEvent.postValue(null);
        }
        else if (currentAction instanceof InvitationDeepLink)
        {
            InvitationDeepLink action = (InvitationDeepLink) currentAction;
            // flatMap passes the preview result through ItemResultFunction, built with this view
            // model, the number 1 and the link, before UserObserver receives it.
            Observable single = authRepo.previewGroupFolderInvitation(action.folderToken, action.invitationToken, AppUtils.generateUniqueFileName())
                .flatMap(new ItemResultFunction(this, 1, action))
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler);
            UserObserver observer = new UserObserver(this);
            single.subscribe(observer);
            addDisposable(observer);
        }
        else if (currentAction instanceof GroupFolderLink)
        {
            GroupFolderLink action = (GroupFolderLink) currentAction;
            // Unlike the other observers, UserLoadObserver is given the link as well as this view
            // model.
            UserLoadObserver observer = new UserLoadObserver(this, action);
            authRepo.checkInvitationUserExists(action.folderId, AppUtils.generateUniqueFileName())
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .subscribe(observer);
            addDisposable(observer);
        }
        else if (currentAction instanceof ReferralDeepLink || currentAction instanceof TallatiaDeepLink)
        {
            dismissEvent.postValue(null);
        }
        else if (awaitingVerification)
        {
            dismissEvent.postValue(null);
        }
        else
        {
            navigateHome();
        }
    }

    /**
     * Uses postValue rather than setValue, so it can be called from an observer running off the
     * main thread.
     */
    public final void navigateHome()
    {
        homeEvent.postValue(null);
    }
}
