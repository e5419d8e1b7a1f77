/*
 * Applies the result of checking a referral code on SignUpFragment. Success switches the fragment
 * into the referral flow and shows the confirmation layout with reward text built from the
 * returned summary. It also records "referral" as the join method in the view event, in the
 * signup-attempt attributes and in joinMethod. Failure leaves the referral flow, clears the deep
 * link, shows the error layout, and reports the error either inline or as a notice.
 */
package app.signup;

import android.text.SpannableString;

import org.json.JSONException;
import org.json.JSONObject;

import com.tallatia.tallatia.mystuff.data.ItemSummary;

import api.errors.ErrorResponse;
import app.analytics.SignupTracker;
import app.errors.ErrorCallback;
import app.notice.NoticeType;
import util.AppUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

public final class ReferralSignUpCallback extends ErrorCallback {
	public final SignUpFragment fragment;

    public ReferralSignUpCallback(SignUpFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(Object o) {
        ItemSummary summary = (ItemSummary) o;
        SignUpFragment fragment = this.fragment;
		fragment.hideProgressDialog();
        fragment.isReferralCodeFlow = true;
        fragment.showConfirmationLayout(true);
        fragment.showErrorLayout(false);
        SpannableString reward = fragment.buildRewardText(summary.getSummary());
        // Blank reward text leaves the confirmation message as it was.
        if (AppUtils.isNotBlank(reward.toString())) {
            fragment.binding.confirmationLayout.confirmationMessage.setText(reward);
        }

        // onError passes lastEventSource to removeErrorMessage, so this value labels any later
        // failure.
        fragment.lastEventSource = "referral_code";
        SignupTracker analytics = fragment.analytics;
        // The flag is read right after being set to true, so "Join Method Valid" is always sent as
        // true here.
        boolean isReferralValid = fragment.isReferralCodeFlow;
        MixpanelAPI client = analytics.tracker;
        if (!analytics.isTrackingBlocked()) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("Join Method", "referral");
                properties.put("Join Method Valid", isReferralValid);
                properties.put("Join Method Context", "link");
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Tracking in finally sends the event even if a put throws, carrying whichever
                // properties were added before the failure.
                client.track("View Signup", properties);
            }
        }
        SignupTracker.SignupAttempt analyticsProperties = fragment.analyticsProperties;
        try {
            analyticsProperties.attributes.put("Join Method", "referral");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.joinMethod = "referral";
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        SignUpFragment fragment = this.fragment;
		fragment.hideProgressDialog();

        fragment.isReferralCodeFlow = false;
        fragment.clearDeepLink();
        fragment.showConfirmationLayout(false);
        fragment.showErrorLayout(true);
        String message = SignUpFragment.removeErrorMessage(fragment, errorResponse.getErrorList(), fragment.lastEventSource);
        // The error text is shown inline only for error code 400 with a non-blank message; every
        // other case goes to showMessage.
        if (errorResponse.getAndroidErrorCode() == 400 && AppUtils.isNotBlank(message)) {
            fragment.binding.errorLayout.errorText.setText(message);
        } else {
            fragment.showMessage(errorResponse, NoticeType.ERROR, 0);
        }
    }

}
