/*
 * Presenter for accepting an invitation: onOptionChanged stores the invitation and whether it can
 * be accepted, and refreshInvitation pushes its folder, message, role and account details into the
 * view. Refreshing happens when the profile arrives and on resume, with needsReload recording that
 * the view came back since the last refresh. onContinueClicked either sends the accept request
 * through the repository, handled by AcceptInvitationCallback, or, when acceptance is not allowed,
 * only marks the invitation consented.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.presenters;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import app.closeaccount.contract.CloseAccountOptionsPresenter;
import app.closeaccount.contract.CloseAccountPasswordView;

import app.invitations.AccountRepository;

import io.reactivex.Observable;

import app.background.tasks.AcceptInvitationCallback;

import app.models.User;

import util.AppUtils;

public class AcceptInvitationPresenter extends BasePresenter<CloseAccountPasswordView> implements CloseAccountOptionsPresenter {

    /**
     * Set by onViewResumed and cleared after each refresh in onProfileReceived and onResume;
     * onResume skips refreshing only when this is false and canAccept is true.
     */
    public boolean needsReload = false;
    /**
     * Decides whether onContinueClicked sends the accept request, and also gates the account
     * confirmation dialog in refreshInvitation.
     */
    public boolean canAccept = false;

    public final AccountRepository remote;
    public InvitationResponse invitation;

    public AcceptInvitationPresenter(AccountRepository remote) {
        this.remote = remote;
    }

    @Override
    public final void onOptionChanged(InvitationResponse option, boolean canAccept) {
        this.invitation = option;
        this.canAccept = canAccept;
    }

    @Override
    public final void onViewResumed() {
        super.onViewResumed();
        needsReload = true;
    }

    @Override
    public final void onProfileReceived(@NonNull User info) {
        super.onProfileReceived(info);
        refreshInvitation();
        needsReload = false;
    }

    public final void refreshInvitation() {

        // The invitation is null until onOptionChanged runs, so a refresh before then shows
        // nothing.
        if(invitation == null){
            return;
        }

        Folder2 fileData = invitation.getFolderInfo();

        // Without folder info the thumbnail, name and account details are all skipped, but the
        // message and role are still shown.
        if (fileData != null) {
            ImageInfo image = fileData.getImageInfo();

            if (image != null) {
                view.showPasswordError(image.getThumbUrl());
            }

            view.showWarning(fileData.getName());
            view.showAccountDetails(fileData);
        }

        String message = invitation.getMessage();

        // A blank message hides the keyboard instead of showing a hint.
        if(AppUtils.isNotBlank(message)){
            view.showPasswordHint(message);
        }else{
            view.hideKeyboard();
        }

        // Roles are matched ignoring case, so "Admin" takes this first branch; a role matching
        // none of the seven calls nothing.
        if(invitation.getRole().equalsIgnoreCase("admin")){
            view.showMessage(invitation.getInviterDisplayName());
        } else if(invitation.getRole().equalsIgnoreCase("viewer")) {
            view.showToast(invitation.getInviterDisplayName());
        } else if(invitation.getRole().equalsIgnoreCase("invite_other_viewers")) {
            view.showInvalidPassword(invitation.getInviterDisplayName());
        } else if(invitation.getRole().equalsIgnoreCase("editor")) {
            view.showErrorMessage(invitation.getInviterDisplayName());
        } else if(invitation.getRole().equalsIgnoreCase("invite_other_editors")) {
            view.showTitle(invitation.getInviterDisplayName());
        } else if(invitation.getRole().equalsIgnoreCase("contributor")) {
            view.setEmail(invitation.getInviterDisplayName());
        } else if(invitation.getRole().equalsIgnoreCase("invite_other_contributors")) {
            view.setPassword(invitation.getInviterDisplayName());
        }

        // The confirmation is shown only when acceptance is allowed, the invited user exists, and
        // the current user is not the invitee.
        if(canAccept && invitation.isInvitedUserExists() && !invitation.isUserIsInvitee()){

            // Email is preferred over handle; if both are blank, the dialog still opens with two
            // empty strings.
            String shownEmail = "";
            String profileHandleOrEmail = "";

            if(AppUtils.isNotBlank(invitation.getEmail())){
                shownEmail = invitation.getEmail();
                profileHandleOrEmail = profile.getEmail();
            }else if(AppUtils.isNotBlank(invitation.getHandle())){
                shownEmail = invitation.getHandle();
                profileHandleOrEmail = profile.getHandle();
            }

            view.showConfirmDialog(shownEmail, profileHandleOrEmail);

        }

    }

    @Override
    public final void onContinueClicked() {

        if(canAccept){

            view.showLoading();

            // Needs the invitation and its folder info to be set, since both are read here without
            // null checks.
            String folderToken = invitation.getFolderInfo().getToken();
            String invitationToken = invitation.getToken();
            Boolean consent  = true;

            String clientId = AppUtils.generateUniqueFileName();

            Observable request = remote.acceptInvitation(folderToken, invitationToken, consent, clientId)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler);
            AcceptInvitationCallback callback = new AcceptInvitationCallback(this);
            request.subscribe(callback);
            // The callback is the subscriber itself, so it is what gets registered with
            // addViewDisposable.
            addViewDisposable(callback);
            
        }else {
            // When acceptance is not allowed, only the local consented flag changes and no request
            // is sent.
            if(invitation != null) { invitation.consented = true; }
            view.showLoading2();
        }
    }

    @Override
    public final void onBackClicked() {
        view.hideLoading2();
        view.showLoading2();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(canAccept && !needsReload){
            return;
        }
        refreshInvitation();
        needsReload = false;
    }

}
