/*
 * Handles the JSON answer to the profile request sent by FacebookLoginCallback after a successful
 * login. It reads name and email from the object. When both are present, it shows a notice dialog
 * with request code 123 asking to create the account. SignUpFragment.onDialogPositive then runs
 * submitSocialSignUp for that code, and onDialogNegative only hides the progress dialog.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.util.Log;

import alerts.AlertType;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.alerts.ui.GenericAlertDialogFragment;

import errors.ErrorResponse;

import nl.y_2;

import org.json.JSONObject;

import utils.AppUtils;

public class FacebookProfileCallback implements y_2.d_2 {

    public final FacebookLoginCallback loginCallback;

    public FacebookProfileCallback(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void a(JSONObject object) {

        SignUpFragment fragment = loginCallback.signUpFragment;

        // The progress dialog shown on login success is hidden first, so each exit below leaves it
        // closed.
        fragment.hideProgressDialog();

        String userName = null;
        try {
            // A missing or non-string name is only logged, and the method returns with no dialog
            // shown.
            userName = object.getString("name");
        } catch (Exception e) {
            Log.e(fragment.logTag, "error while retrieving user details " + e.getMessage());
            return;
        }
        String userEmail = null;
        try {
            // A missing email is logged and shown as an error dialog, and no create-account prompt
            // follows.
            userEmail = object.getString("email");
        } catch (Exception e) {
            Log.e(fragment.logTag, "error while retrieving user details " + e.getMessage());
            ErrorResponse object2 = AppUtils.createError(fragment.jn(R.string.label_activity_authentication_sign_up_fb_no_email_message));
            AppUtils.showErrorDialog(fragment.cn(), object2, AlertType.ERROR, 0);
            return;
        }
        int label = R.string.fragment_sign_up_create_account_message;

        GenericAlertDialogFragment.Builder builder = new GenericAlertDialogFragment.Builder();
        builder.setDialogType(AlertType.NOTICE);
        builder.title = fragment.jn(R.string.fragment_sign_up_create_account);
        // The message resource is formatted with the name first and the email second.
        builder.message = fragment.kn(label, userName, userEmail);
        builder.positiveButtonText = fragment.jn(R.string.label_fragment_create_wrap_create);
        // 123 is the id that SignUpFragment's onDialogPositive and onDialogNegative match to
        // continue or drop the social sign-up.
        builder.requestCode = 123;
        builder.build().wo(fragment.cn(), GenericAlertDialogFragment.class.getName());
    }
}
