package com.tallatia.tallatia.usersettings.fragments;

import android.util.Log;

import alerts.AlertType;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.alerts.ui.GenericAlertDialogFragment;

import api.errors.ErrorResponse;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import util.AppUtils;

/**
 * Receives the Facebook profile request; it needs a name and an email before offering to create an
 * account.
 */
public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    public final FacebookLoginCallback loginCallback;

    public FacebookProfileCallback(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {

        SignUpFragment fragment = loginCallback.signUpFragment;

        fragment.hideProgressDialog();

        String userName = null;
        try {
            userName = object.getString("name");
        } catch (Exception e) {
            Log.e(fragment.logTag, "error while retrieving user details " + e.getMessage());
            // Without a name it returns with no message, and the progress dialog has already been
            // hidden.
            return;
        }
        String userEmail = null;
        try {
            userEmail = object.getString("email");
        } catch (Exception e) {
            Log.e(fragment.logTag, "error while retrieving user details " + e.getMessage());
            ErrorResponse object2 = AppUtils.createLinkItem(fragment.getString(R.string.label_activity_authentication_sign_up_fb_no_email_message));
            AppUtils.showErrorDialog(fragment.getChildFragmentManager(), object2, AlertType.ERROR, 0);
            return;
        }
        int label = R.string.fragment_sign_up_create_account_message;

        GenericAlertDialogFragment.Builder builder = new GenericAlertDialogFragment.Builder();
        builder.setDialogType(AlertType.NOTICE);
        builder.title = fragment.getString(R.string.fragment_sign_up_create_account);
        builder.message = fragment.getString(label, userName, userEmail);
        builder.positiveButtonText = fragment.getString(R.string.label_fragment_create_wrap_create);
        // Request code 123 makes the positive button call submitSocialSignUp.
        builder.requestCode = 123;
        builder.build().showDialogFragment(fragment.getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
    }
}
