/*
 * Handles the three outcomes of a Facebook login started from SignUpFragment: failure, success and
 * cancel. Failure and cancel hide the progress dialog, show an error and then call uo.y_2.a().d().
 * On success, a result whose set contains "email" is rejected with an alert and the same call.
 * Otherwise the provider and token are stored on the fragment and an nl.y_2 request built from
 * result.a and "me" is sent. Its answer goes to a FacebookProfileCallback that holds this
 * instance.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.os.Bundle;

import alerts.AlertType;

import bundles.BundleBuilder;

import com.tallatia.tallatia.R;

import errors.ErrorItem;
import errors.ErrorResponse;

import java.util.Set;

import logging.Logger;

import nl.o_2;
import nl.q_2;
import nl.z_2;

import uo.a0_2;

import utils.AppUtils;

public class FacebookLoginCallback implements o_2<a0_2> {
    /**
     * The fragment that every callback here updates; FacebookProfileCallback reaches the same
     * fragment through this field.
     */
    public final SignUpFragment signUpFragment;

    public FacebookLoginCallback(SignUpFragment fragment) {
        this.signUpFragment = fragment;
    }

    @Override
    public void a(q_2 error) {
        SignUpFragment fragment = signUpFragment;

        fragment.hideProgressDialog();
        Logger.logException(error);
        String errorMessage = error.getMessage();

        // Only this exact message text gets the no-internet alert; any other failure, including a
        // null message, gets the generic Facebook sign-up error.
        if (errorMessage != null && errorMessage.equals("net::ERR_INTERNET_DISCONNECTED")) {
            fragment.hideKeyboard();
            fragment.showErrorAlert(AppUtils.noInternetError());
        } else {
            fragment.showErrorMessage(fragment.hn().getString(R.string.fragment_sign_up_with_facebook_failed));
        }

        uo.y_2.a().d();
    }

    @Override 
    public void b(a0_2 result) {
        SignUpFragment fragment = signUpFragment;
        fragment.showProgressDialog();
        Set<String> deniedPermissions = result.d;
        // A set containing "email" ends the flow here, so the progress dialog shown just above is
        // hidden again before the two-part problem/resolution alert.
        if (deniedPermissions.contains("email")) {
            fragment.hideProgressDialog();
            ErrorItem errorInfo = new ErrorItem();
            errorInfo.setProblem(fragment.hn().getString(R.string.label_activity_authentication_sign_up_facebook_no_email_permission_problem));
            errorInfo.setResolution(fragment.hn().getString(R.string.label_activity_authentication_sign_up_facebook_no_email_permission_resolution));
            errorInfo.setDefaults();
            ErrorResponse errorObject = new ErrorResponse();
            errorObject.getErrors().add(errorInfo);
            fragment.showAlert(errorObject, AlertType.ERROR, 0);

            uo.y_2.a().d();

        } else {
            // Provider and token stay on the fragment so that submitSocialSignUp and the
            // account-exists login in onDialogPositive can send them later.
            fragment.provider = "facebook";
            fragment.accessToken = result.a.D;
            FacebookProfileCallback callback = new FacebookProfileCallback(this);
            nl.y_2 loginRequest =
                    new nl.y_2(result.a, "me", null, null, new z_2(0, callback), 32);
            // Only name and email are requested, which are the two keys FacebookProfileCallback
            // reads from the answer.
            Bundle parameters = BundleBuilder.of("fields", "name, email");
            loginRequest.d = parameters;
            loginRequest.d();
        }
    }

    @Override
    public void onCancel() {
        SignUpFragment fragment = signUpFragment;

        fragment.hideProgressDialog();
        fragment.showErrorMessage(fragment.hn().getString(R.string.error_fragment_signup_fb_cancelled));

        uo.y_2.a().d();
    }
}
