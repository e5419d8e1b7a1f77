package com.tallatia.tallatia.usersettings.fragments;

import android.os.Bundle;

import alerts.AlertType;

import bundles.BundleBuilder;

import com.tallatia.tallatia.R;

import api.errors.ErrorItem;
import api.errors.ErrorResponse;

import java.util.Set;

import logging.Logger;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import com.facebook.login.LoginResult;

import util.AppUtils;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

/**
 * Handles the Facebook login outcome; on error, cancel or a denied email permission the Facebook
 * session is logged out so the next try starts fresh.
 */
public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final SignUpFragment signUpFragment;

    public FacebookLoginCallback(SignUpFragment fragment) {
        this.signUpFragment = fragment;
    }

    @Override
    public void onError(FacebookException error) {
        SignUpFragment fragment = signUpFragment;

        fragment.hideProgressDialog();
        Logger.logException(error);
        String errorMessage = error.getMessage();

        // This exact network error string gets the no-internet alert; anything else gets the
        // generic failure message.
        if (errorMessage != null && errorMessage.equals("net::ERR_INTERNET_DISCONNECTED")) {
            fragment.hideKeyboard();
            fragment.showErrorAlert(AppUtils.createTallatiaError());
        } else {
            fragment.showErrorMessage(fragment.getResources().getString(R.string.fragment_sign_up_with_facebook_failed));
        }

        LoginManager.getInstance().logOut();
    }

    @Override 
    public void onSuccess(LoginResult result) {
        SignUpFragment fragment = signUpFragment;
        fragment.showProgressDialog();
        Set<String> deniedPermissions = result.getRecentlyDeniedPermissions();
        // Email is required to create an account, so a denied email permission stops the flow with
        // an explanatory alert.
        if (deniedPermissions.contains("email")) {
            fragment.hideProgressDialog();
            ErrorItem errorInfo = new ErrorItem();
            errorInfo.setProblem(fragment.getResources().getString(R.string.label_activity_authentication_sign_up_facebook_no_email_permission_problem));
            errorInfo.setResolution(fragment.getResources().getString(R.string.label_activity_authentication_sign_up_facebook_no_email_permission_resolution));
            errorInfo.setDefaults();
            ErrorResponse errorObject = new ErrorResponse();
            errorObject.getErrors().add(errorInfo);
            fragment.showAlert(errorObject, AlertType.ERROR, 0);

            LoginManager.getInstance().logOut();

        } else {
            fragment.provider = "facebook";
            // Provider and token are set before the profile request, because the confirmation
            // dialog's sign-up reads them.
            fragment.accessToken = result.getAccessToken().getToken();
            FacebookProfileCallback callback = new FacebookProfileCallback(this);
            GraphRequest loginRequest =
                    GraphRequest.newMeRequest(result.getAccessToken(), callback);
            // Only the name and email fields are requested, matching what FacebookProfileCallback
            // reads.
            Bundle parameters = BundleBuilder.of("fields", "name, email");
            loginRequest.setParameters(parameters);
            loginRequest.executeAsync();
        }
    }

    @Override
    public void onCancel() {
        SignUpFragment fragment = signUpFragment;

        fragment.hideProgressDialog();
        fragment.showErrorMessage(fragment.getResources().getString(R.string.error_fragment_signup_fb_cancelled));

        LoginManager.getInstance().logOut();
    }
}
