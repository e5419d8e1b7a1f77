/*
 * Screen shown when a user's email is not verified. onCreateView inflates the layout, takes the
 * tracking manager and user repository from Tallatia.instance.appComponent, binds views and
 * records a view event. When a user with an email was stored under key_parcel_user, it highlights
 * that email in the prompt. The resend handler records a click event and asks the repository to
 * resend the verification email, showing a toast on success or an error alert on failure.
 * Return-to-sign-in branches on whether U is a LoginFragment or a SignUpFragment, and resend
 * subscriptions collect in disposables, which An disposes.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import repository.UserRepository;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.authentication.ui.LoginFragment;
import com.tallatia.tallatia.mystuff.data.ServerResponse;

import alerts.AlertType;

import analytics.EventTracker;

import errors.ApiError;

import navigation.SignInHost;

import observers.ResponseObserver;

import resources.ResourceHelper;

import reactive.DelayedObservable;

import schedulers.IoScheduler;

import mainthread.MainThreadScheduler;

import model.User;

import org.json.JSONException;
import org.json.JSONObject;

import subscriptions.DisposableBag;

import text.StringResolver;

import tracking.TrackingManager;

import utils.AppUtils;

public class VerifyEmailFragment extends Fragment {
    /**
     * Set in onCreateView and used as the context for the color lookup and the success toast.
     */
    public FragmentActivity activityRef;
    public UserRepository userRepository;
    public TrackingManager emailVerification;

    @BindView(R.id.fragment_sign_up_tallatia_logo)
    ImageView mTallatiaLogoImageView;
    @BindView(R.id.fragment_verify_email_return_to_sign_in)
    TextView mReturnToSignIn;
    @BindView(R.id.fragment_verify_email_prompt_text)
    TextView mVerifyEmailPrompt;

    /**
     * Null until onCreateView reads it; while it is null, resendButtonClick does nothing beyond
     * tracking.
     */
    public User user;

    public final DisposableBag disposables = new DisposableBag();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_verify_email, container, false);

        this.activityRef = bn();
        emailVerification = Tallatia.instance.appComponent.trackingManagerProvider.get();
        UserRepository userRepository = Tallatia.instance.appComponent.userRepositoryProvider.get();
        this.userRepository = userRepository;

        ButterKnife.bind(this, view);

        TrackingManager emailVerification = this.emailVerification;
        // Events are sent only when tracking is enabled, and the same check guards the
        // resend-click event.
        if (!emailVerification.isTrackingDisabled()) {
            emailVerification.tracker.track("View Email Not Verified");
        }

        this.user = F.getParcelable("key_parcel_user");

        // Without a user or an email the prompt keeps its layout text, because the span math below
        // needs the email string.
        if(user != null && user.getEmail() != null) {
            String pointToEmailMsg = getString(R.string.fragment_verify_email_follow_link, user.getEmail());
            SpannableString spannableString = new SpannableString(pointToEmailMsg);
            // These are the start and end of the email in the formatted message. Example: if the
            // email sat at index 24 and were 10 characters long, both spans would cover 24 to 34.
            int emailStartingIndex = pointToEmailMsg.indexOf(user.getEmail());
            int emailStartingBoldIndex = pointToEmailMsg.indexOf(user.getEmail());
            int emailEndingIndex = emailStartingBoldIndex + user.getEmail().length();
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), pointToEmailMsg.indexOf(user.getEmail()), emailEndingIndex, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(activityRef, R.color.text)), emailStartingIndex, emailEndingIndex, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

            mVerifyEmailPrompt.setText(spannableString);
        }

        return view;
    }

    @OnClick(R.id.fragment_verify_email_return_to_sign_in)
    public void returnToSignInClick(){
        // Something happens only when U is a LoginFragment or a SignUpFragment. For
        // SignUpFragment, onReturnToSignIn also runs when that fragment's U is a SignInHost.
        Fragment fragment = U;
        if(fragment instanceof LoginFragment)
            ((LoginFragment) fragment).cn().Q();
        else if (fragment instanceof SignUpFragment) {
            SignUpFragment signUpFragment = (SignUpFragment) fragment;
            signUpFragment.cn().Q();
            if (signUpFragment.U instanceof SignInHost) {
                ((SignInHost) signUpFragment.U).onReturnToSignIn();
            }
        }
    }

    @OnClick(R.id.fragment_verify_email_resend_button)
    public void resendButtonClick(){

        TrackingManager emailVerification = this.emailVerification;
        String buttonLabel = StringResolver.resolve(dn(), R.string.fragment_verify_email_resend_button);
        EventTracker tracker = emailVerification.tracker;
        if (! emailVerification.isTrackingDisabled()) {
            // The event is sent in finally, so it goes out even if putting the label fails, in
            // which case it carries no Label property.
            JSONObject jSonProps = new JSONObject();
            try {
                jSonProps.put("Label", buttonLabel);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                tracker.trackWithProperties("Email Not Verified: Click Resend Verification Email", jSonProps);
            }
        }

        // The click is tracked before this check, so a missing user still produces the event but
        // sends no request.
        if (user == null) {
            return;
        }
        // Work is subscribed on IoScheduler.DEFAULT and observed on MainThreadScheduler.get(),
        // which is where the toast and alert below are shown.
        DelayedObservable observable = userRepository.resendVerificationEmail(user.getEmail(), AppUtils.getClientToken())
                .subscribeOn(IoScheduler.DEFAULT)
                .observeOn(MainThreadScheduler.get());

        ResponseObserver observer = new ResponseObserver() {
            @Override public final void onComplete() { }

            @Override
            public final void onNext(Object o) {
                ServerResponse response = (ServerResponse) o;
                Toast.makeText(activityRef, jn(R.string.label_fragment_verify_email_verification_email_sent), Toast.LENGTH_SHORT).show();
            }

            @Override
            public final void onError(ApiError error) {
                AppUtils.showErrorAlert(cn(), error, AlertType.ERROR, 0);
            }
        };
        observable.subscribe(observer);
        // Adding the observer lets An dispose of this request along with any earlier ones still
        // held.
        disposables.add(observer);
    }

    /**
     * Sets e0, then hands the collected resend observers to disposables.dispose().
     */
    @Override public final void An() {
        e0 = true;
        disposables.dispose();
    }

    /**
     * Only sets e0; unlike An, it leaves the subscriptions alone.
     */
    @Override public final void Bn() {
        e0 = true;
    }
}
