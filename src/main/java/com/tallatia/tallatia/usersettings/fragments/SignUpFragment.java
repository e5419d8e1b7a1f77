/*
 * Sign-up screen fragment offering email, Google and Facebook sign-up, shaped by an optional deep
 * link: referral, folder or plain invitation, campaign, or account setup. vn injects services and
 * restores saved fields. On a fresh start, yn binds views, reads the link and UserExists from F,
 * copies their data with applyDeepLinkData and draws the screen with renderSignUpState; In saves
 * the fields again. Each request is subscribed on az.a_2.b, observed on iy.a_2.a() and added to
 * disposables, which zn disposes. Successful social sign-ups end in finishSignUp, which stores the
 * account and informs the host activity.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.q_2;
import androidx.fragment.app.y_2;

import alerts.AlertType;

import analytics.Analytics;

import api.ApiObserver;

import attribution.SignUpAttribution;

import auth.AuthenticatorHost;
import auth.DeepLinkHolder;
import auth.LoginNavigator;

import authentication.AuthenticationFragment;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import callouts.GuidedCallOutUtils;

import clicks.FolderClickListener;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.DeepLinkRoute;
import com.tallatia.tallatia.app.data.models.SocialLoginResult;
import com.tallatia.tallatia.app.data.models.UserExistsResult;
import com.tallatia.tallatia.app.presentation.features.alerts.ui.GenericAlertDialogFragment;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.ValidatingEditText;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import deeplink.AccountSetupDeepLink;
import deeplink.CampaignDeepLink;
import deeplink.DeepLink;
import deeplink.FolderInviteDeepLink;
import deeplink.InvitationDeepLink;
import deeplink.ReferralDeepLink;

import di.AppComponent;

import dialogs.DialogCallbacks;

import errors.ErrorItem;
import errors.ErrorResponse;

import folderinvite.FolderInviteDialogFragment;

import googleauth.GoogleTokenRequest;

import java.util.LinkedHashMap;
import java.util.List;

import listeners.InfoClickHandler;

import logging.Logger;

import navigation.DeepLinkRouter;
import navigation.SignUpScreenHost;

import network.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import password.PasswordInputListener;
import password.SetPasswordFragment;
import password.SetPasswordHost;

import progress.LoadingDialog;

import referral.ReferralService;

import repository.UserRepository;

import session.SessionApi;

import signup.EmailWatcher;
import signup.FacebookButtonClickListener;
import signup.FirstNameWatcher;
import signup.GoogleTokenObserver;
import signup.LastNameWatcher;
import signup.SocialLoginObserver;
import signup.TermsLinkSpan;

import strings.StringResolver;

import tasks.FragmentCallable;

import tokens.TokenStore;

import tracking.SignUpAnalytics;

import tw.p_2;

import user.User;
import user.UtmParams;

import utils.AppUtils;
import utils.Preferences;

public class SignUpFragment extends BaseFragment implements DialogCallbacks, FolderInviteDialogFragment.Listener, PasswordInputListener, SetPasswordHost {

    /**
     * Sends the social sign-up and the account-exists social login.
     */
    public SessionApi accountService;
    public ReferralService referralService;
    public SignUpAnalytics signUpAnalytics;
    /**
     * Records the provider name after a successful social sign-up.
     */
    public Analytics socialLoginTracker;
    public Preferences.Editor prefsEditor;
    /**
     * Sends the email sign-up in submitSubmitEmailSignUp's call; vn fills it from the same
     * provider as userRepository.
     */
    public UserRepository signUpRepository;
    public y_2 activity;
    public AccountManager accountManager;
    /**
     * Passed to uo.y_2.a().f in yn together with a FacebookLoginCallback; tn forwards to it every
     * activity result whose request code is not 100.
     */
    public ko.d_2 callbackManager;
    public Account googleAccount;
    /**
     * yn replaces this with the signUpEvent of U when U is set, so properties put here land on
     * that shared object instead.
     */
    public SignUpAnalytics.SignUpEvent analyticsEvent = new SignUpAnalytics.SignUpEvent();
    public UtmParams utmParams;
    public DeepLink deepLink;
    public UserExistsResult userExists;
    public final String logTag = SignUpFragment.class.getName();
    /**
     * Set only by the plain sign-up branch of renderSignUpState, and carried across recreation by
     * In and vn.
     */
    public boolean isSignUpWorkflow = false;
    /**
     * An empty string means absent for these invitation and referral fields. They are filled by
     * applyDeepLinkData or restored in vn, and a sign-up sends them only when the matching
     * validity flag is true.
     */
    public String referralCode = "";
    public String gfInvitationCode = "";
    public String gfToken = "";
    public boolean isValidGfInvitation = false;
    public String gfInviteSummary = "";
    public String gfInviteLinkError = "";
    public String gfInviteEmail = "";
    public String googleName = "";
    /**
     * Set by the Facebook callback or the Google token path, saved in In and cleared in An;
     * onDialogPositive refuses the login when this is empty.
     */
    public String accessToken = "";
    public String provider = "";
    /**
     * Both texts are restored in vn from what In read off the views. In the plain branch of
     * renderSignUpState, a non-empty confirmation wins over the error text.
     */
    public String errorCodeText = "";
    public String confirmationText = "";
    public LoadingDialog progressDialog;
    /**
     * Flipped by the email button and restored in vn, so that yn can show or hide the field block
     * after recreation.
     */
    public boolean signUpFieldsVisible = false;
    /**
     * Passed to the Google and Facebook sign-up tracking; renderSignUpState sets it to gf_invite
     * or normal_signup.
     */
    public String joinMethod = "normal_signup";
    @BindView(R.id.sign_up_screen_error_text_view) AppCompatTextView errorCodeTextView;
    @BindView(R.id.fragment_sign_up_confirmation_message_layout) ViewGroup confirmationTextLayout;
    @BindView(R.id.fragment_sign_up_confirmation_message) AppCompatTextView confirmationTextView;
    @BindView(R.id.authentication_social_buttons_facebook_login_button) TallatiaFontButton mFacebookButton;
    @BindView(R.id.fragment_sign_up_fields) LinearLayout singUpInputFieldsLayout;
    @BindView(R.id.fragment_sign_up_terms_of_service_text_view) AppCompatTextView mTermsOfUseTextView;
    @BindView(R.id.authentication_sign_up_with_email) Button mEmailSignUpButton;
    @BindView(R.id.authentication_social_buttons_google_button) Button mGoogleSignUpButton;
    @BindView(R.id.fragment_sign_up_sign_in) TextView mSignInScreen;
    @BindView(R.id.fragment_sign_up_first_name_edit_text) ValidatingEditText mFirstName;
    @BindView(R.id.fragment_sign_up_last_name_edit_text) ValidatingEditText mLastName;
    @BindView(R.id.fragment_sign_up_email_edit_text) ValidatingEditText mEmail;
    @BindView(R.id.fragment_sign_up_fields_include) ViewGroup signUpFields;
    @BindView(R.id.fragment_sign_up_error_text_layout) ViewGroup signUpErrorTextLayout;
    @BindView(R.id.fragment_sign_up_sign_up_button) Button mSignUpButton;
    @BindView(R.id.fragment_sign_up_tallatia_logo) ImageView mTallatiaLogoImageView;
    @BindView(R.id.fragment_sign_up_form_sheet) RelativeLayout signUpFormSheetLayout;
    @BindView(R.id.fragment_sign_up_frame_layout) FrameLayout signUpFrameLayout;
    /**
     * Collects the observers of the email sign-up, referral validation, social login, social
     * sign-up and Google token requests; zn disposes them together.
     */
    public final jy.a_2 disposables = new jy.a_2();
    /**
     * Set by renderSignUpState for referral or invitation links; the social sign-up error handler
     * uses it as the field name whose message it pulls out of the error list.
     */
    public String joinContext = "";
    /**
     * Controls whether referralCode is sent with a sign-up; the social sign-up error handler
     * resets it to false when joinContext equals referral_code.
     */
    public boolean isReferralCodeValid = false;
    /**
     * When true, un clears all entries of cn() and resets the flag.
     */
    public boolean pendingPopBackStack = false;
    /**
     * Built with false. Hn calls b with whether cn() has entries, and renderSignUpState calls
     * b(true) after pushing SetPasswordFragment. Each back press pops one entry. When the count
     * reaches zero, the frame layout stops being clickable and focusable and the callback calls
     * b(false).
     */
    public final androidx.activity.l_2 backPressedCallback = new androidx.activity.l_2(false) {
        @Override
        public void a() {
            boolean shouldHandleBackPress = cn().A() > 0;
            if (shouldHandleBackPress) {
                if (cn().A() != 0) {
                    cn().Q();
                    // A zero count after popping means the fragment pushed into the frame is gone,
                    // so the frame gives up the clicks and focus that renderSignUpState gave it.
                    if(cn().A() == 0) {
                        signUpFrameLayout.setClickable(false);
                        signUpFrameLayout.setFocusable(false);
                        backPressedCallback.b(false);
                    }
                }
            } else {
                // With nothing to pop, the frame is reset the same way and b(false) is called.
                signUpFrameLayout.setClickable(false);
                signUpFrameLayout.setFocusable(false);
                b(false);
            }
        }
    };

    /**
     * Returns the message of the first error whose field equals field and removes that item from
     * the list; returns null when no field matches or the list is empty.
     */
    public static String removeErrorByField(SignUpFragment fragment, List<ErrorItem> errors, String field) {
        String errorMessage = null;

        for (ErrorItem i : errors) {
            if (i.getField() != null && i.getField().equals(field)) {
                errorMessage = i.getMessage();
                errors.remove(i);
                // Leaving the loop right after remove keeps the for-each from advancing its
                // iterator over a changed list, which standard lists reject with
                // ConcurrentModificationException.
                break;
            }
        }

        return errorMessage;
    }

    /**
     * Tracks the sign-up click and the attempt, reads the three trimmed inputs, shows the progress
     * dialog and sends the email sign-up; EmailSignUpObserver receives the outcome together with
     * the email.
     */
    public static void submitEmailSignUp(SignUpFragment fragment) {
        SignUpAnalytics signUpAnalytics = fragment.signUpAnalytics;
        String label = StringResolver.resolve(fragment.dn(), R.string.label_sign_up);
        p_2 mixpanel = signUpAnalytics.mixpanel;
        if (!signUpAnalytics.isTrackingDisabled()) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("Label", label);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Because the event is sent in finally, it goes out even if adding the Label
                // property threw, with whatever properties were set.
                mixpanel.n("Signup: Click Sign Up", properties);
            }
        }
        try {
            fragment.analyticsEvent.properties.put("Signup Attempted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            fragment.analyticsEvent.properties.put("Signup Type Attempted", "Email");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String firstName = fragment.mFirstName.getText().toString().trim();
        String lastName = fragment.mLastName.getText().toString().trim();
        String email = fragment.mEmail.getText().toString().trim();
        fragment.showProgressDialog();
        EmailSignUpObserver signUpObserver = new EmailSignUpObserver(fragment, email);

        // The referral code goes out only when it is non-empty and validated, and the invitation
        // code and token only when isGfInvitation() and isValidGfInvitation both hold; otherwise
        // empty strings are sent.
        fragment.signUpRepository.signUp(email, firstName, lastName, AppUtils.isNotEmpty(fragment.referralCode) && fragment.isReferralCodeValid ? fragment.referralCode : "",
                fragment.isGfInvitation() && fragment.isValidGfInvitation ? fragment.gfInvitationCode : "",
                fragment.isGfInvitation() && fragment.isValidGfInvitation ? fragment.gfToken : "",
                SignUpAttribution.fromDeepLink(fragment.deepLink), fragment.utmParams, AppUtils.getDeviceInfo())
                .n(az.a_2.b)
                .j(iy.a_2.a())
                .a(signUpObserver);
        // Registering the observer lets zn dispose it if the fragment is torn down before the
        // answer arrives.
        fragment.disposables.a(signUpObserver);
    }

    /**
     * Marks as invalid each input whose field name, compared without case, appears in the errors.
     * Null or empty lists, empty field names and other names change nothing, and inputs that are
     * not named keep their current state.
     */
    public static void applyValidationErrors(SignUpFragment fragment, ErrorResponse object) {
        if (object.getErrors() != null && !object.getErrors().isEmpty()) {
            for (ErrorItem i : object.getErrors()) {
                String errorField = i.getField();
                if (AppUtils.isNotEmpty(errorField)) {
                    if (errorField.equalsIgnoreCase("first_name")) {
                        fragment.mFirstName.setValidity(false);
                    } else if (errorField.equalsIgnoreCase("last_name")) {
                        fragment.mLastName.setValidity(false);
                    } else if (errorField.equalsIgnoreCase("email")) {
                        fragment.mEmail.setValidity(false);
                    }
                }
            }
        }
    }

    @Override
    public void onFolderDataChanged(Folder folder) {
    }

    /**
     * The boolean listener callbacks write into analyticsEvent regardless of tracking, while the
     * enter callbacks send events only when tracking is enabled; a JSONException is only printed.
     */
    @Override
    public void onHasPassword(boolean hasPassword) {
        try {
            analyticsEvent.properties.put("Has Password", hasPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPasswordEntered() {
        if (!signUpAnalytics.isTrackingDisabled()) {
            signUpAnalytics.mixpanel.m("Signup: Enter Password");
        }
    }

    @Override
    public void onPasswordValid(boolean isValid) {
        try {
            analyticsEvent.properties.put("Password Valid", isValid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmPasswordEntered() {
        if (!signUpAnalytics.isTrackingDisabled()) {
            signUpAnalytics.mixpanel.m("Signup: Enter Password Confirmation");
        }
    }

    @Override
    public void onHasPasswordConfirmation(boolean hasConfirmation) {
        try {
            analyticsEvent.properties.put("Has Password Confirmation", hasConfirmation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmationMatches(boolean confirmationMatches) {
        try {
            analyticsEvent.properties.put("Confirmation Matches", confirmationMatches);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * When cn() holds entries, the id of the first entry in cn().d is passed to cn().P. Any
     * exception is logged, so U is still asked to show login when it implements LoginNavigator.
     */
    @Override
    public void onBackToLogin() {
        try {
            if (cn().A() > 0) {
                cn().P(cn().d.get(0).getId());
            }
        } catch (Exception e) {
            Logger.logError("Exception caught when clearing fragment stack: ", e);
        }

        if(U != null && U instanceof LoginNavigator) {
            ((LoginNavigator) U).showLogin();
        }
    }

    /**
     * After the superclass call, clears the social identity: invite email, provider, token and
     * Google name.
     */
    @Override
    public void An() {
        super.An();
        this.gfInviteEmail = "";
        this.provider = "";
        this.accessToken = "";
        this.googleName = "";
    }

    /**
     * Pops one entry at a time until cn().A() reports zero.
     */
    public void popAllFragments() {
        while(cn().A() > 0) {
            cn().Q();
        }
    }

    /**
     * Wipes the invitation and UTM state, and blanks DeepLink, UserExists and the confirmation
     * text in F, so a later fresh yn reading F finds nothing to apply.
     */
    @Override
    public void resetSignUpState() {
        clearDeepLink();
        gfInvitationCode = "";
        gfToken = "";
        utmParams = null;
        isValidGfInvitation = false;
        gfInviteSummary = "";
        gfInviteLinkError = "";
        gfInviteEmail = "";

        if(F != null) {
            F.putParcelable("DeepLink", null);
            F.putParcelable("UserExists", null);
            F.putString("key_confirmation_text", "");
        }

        // Removes the confirmation that renderSignUpState may have shown for a valid invitation.
        confirmationTextView.setText("");
        confirmationTextLayout.setVisibility(View.GONE);
    }

    /**
     * Picks one rendering by priority. An AccountSetupDeepLink pushes SetPasswordFragment and
     * returns. Otherwise a non-empty referralCode starts validation. Otherwise an invitation
     * (isGfInvitation) shows reward text or the link error. Otherwise the plain sign-up shows the
     * saved confirmation or error. For example, a ReferralDeepLink with a code takes the second
     * branch even if invitation fields are set.
     */
    public void renderSignUpState() {

        boolean isChildLink = deepLink instanceof AccountSetupDeepLink;
        if(isChildLink) {
            // The frame above the form is made clickable and focusable while it hosts the pushed
            // fragment, so taps are taken by the frame rather than the views under it.
            signUpFrameLayout.setClickable(true);
            signUpFrameLayout.setFocusable(true);
            hideKeyboard();
            k0_2 fragmentManager = cn();

            String userEmail = mEmail.getText() != null ? mEmail.getText().toString() : "";

            Bundle arguments = new Bundle();
            arguments.putParcelable("parcelDeepLink", deepLink);
            arguments.putString("user_email", userEmail);
            q_2 childFragment = new SetPasswordFragment();
            childFragment.Vn(arguments);
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fragmentManager);
            ft.e(R.id.fragment_sign_up_frame_layout, childFragment, SetPasswordFragment.class.getName());
            ft.c(null);
            ft.h();
            // The callback is switched on after the commit so that back presses pop this entry;
            // the reset path inside the callback undoes it.
            backPressedCallback.b(true);
            // clearDeepLink leaves an AccountSetupDeepLink in place, because it only nulls
            // referral and folder-invite links.
            clearDeepLink();
            return;
        }

        if(AppUtils.isNotEmpty(referralCode)) {
            joinContext = "referral_code_link";
            showProgressDialog();
            ReferralCodeObserver observer = new ReferralCodeObserver(this);
            // ReferralCodeObserver receives the validation result for this fragment; the request
            // carries the code and the device info.
            referralService.validateReferralCode(referralCode, AppUtils.getDeviceInfo())
                    .n(az.a_2.b)
                    .j(iy.a_2.a())
                    .a(observer);
            disposables.a(observer);
        } else if(isGfInvitation()) {
            joinContext = "gf_invitation_code";
            DeepLinkRoute referralFolder = null;
            // Pre-fills the email with gfInviteEmail, which comes from UserExists, the Google
            // result or saved state.
            mEmail.setText(gfInviteEmail);

            if (isValidGfInvitation) {
                // An empty summary gives an empty SpannableString, so the confirmation box is then
                // left as it was.
                SpannableString rewardText = buildRewardText(gfInviteSummary);
                if(AppUtils.isNotEmpty(rewardText.toString())) {
                    setErrorVisible(false);
                    confirmationTextLayout.setVisibility(View.VISIBLE);
                    confirmationTextView.setText(rewardText);
                }

                if(deepLink instanceof FolderInviteDeepLink && ((FolderInviteDeepLink) deepLink).route != null) {
                    referralFolder = ((FolderInviteDeepLink) deepLink).route;
                } else if(deepLink instanceof InvitationDeepLink && ((InvitationDeepLink) deepLink).route != null) {
                    referralFolder = ((InvitationDeepLink) deepLink).route;
                }

                // True only when a route was found and that link's inviteShown flag is still
                // false. Setting the flag after the dialog is shown keeps a later render from
                // opening it again.
                boolean shouldShowFolderInfo = referralFolder != null && (deepLink instanceof FolderInviteDeepLink
                        ? !((FolderInviteDeepLink) deepLink).inviteShown : deepLink instanceof InvitationDeepLink
                        ? !((InvitationDeepLink) deepLink).inviteShown : true);

                if(shouldShowFolderInfo) {
                    // An existing dialog tagged "Inv" plus the folder id is reused instead of
                    // creating a second one; for example, folder id 42 gives the tag Inv42.
                    FolderInviteDialogFragment folderInfoFragment = (FolderInviteDialogFragment) cn().y("Inv" + referralFolder.getId());
                    folderInfoFragment = folderInfoFragment != null ? folderInfoFragment
                            : FolderInviteDialogFragment.newInstance(referralFolder, false);
                    folderInfoFragment.ko(cn(), "Inv" + referralFolder.getId());
                    if(deepLink instanceof FolderInviteDeepLink) {
                        ((FolderInviteDeepLink) deepLink).inviteShown = true;
                    } else if(deepLink instanceof InvitationDeepLink) {
                        ((InvitationDeepLink) deepLink).inviteShown = true;
                    }

                }
            } else {
                // An invalid invitation shows the error box and hides the confirmation; the
                // server's link error fills the box only when it is non-empty.
                setErrorVisible(true);
                confirmationTextLayout.setVisibility(View.GONE);
                if(AppUtils.isNotEmpty(gfInviteLinkError)) {
                    errorCodeTextView.setText(gfInviteLinkError);
                }
            }

            // The view event records the join method, whether the invitation was valid, and that
            // it came from a link.
            boolean isValid = isValidGfInvitation;
            p_2 mixpanel = signUpAnalytics.mixpanel;
            if (!signUpAnalytics.isTrackingDisabled()) {
                JSONObject properties = new JSONObject();
                try {
                    properties.put("Join Method", "gf_invite");
                    properties.put("Join Method Valid", isValid);
                    properties.put("Join Method Context", "link");
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    mixpanel.n("View Signup", properties);
                }
            }
            try {
                analyticsEvent.properties.put("Join Method", "gf_invite");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            joinMethod = "gf_invite";
        } else {
            // Plain sign-up with no referral or invitation also tracks the screen view again here.
            isSignUpWorkflow = true;
            signUpAnalytics.trackSignUpViewed();
            try {
                analyticsEvent.properties.put("Join Method", "normal_signup");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            joinMethod = "normal_signup";

            // Saved confirmation text beats saved error text; when neither is set, both boxes are
            // hidden.
            if(AppUtils.isNotEmpty(confirmationText)) {
                setConfirmationVisible(true);
                setErrorVisible(false);
                confirmationTextView.setText(confirmationText);
            } else {
                if(AppUtils.isNotEmpty(errorCodeText)) {
                    setConfirmationVisible(false);
                    setErrorVisible(true);
                    errorCodeTextView.setText(errorCodeText);
                } else {
                    setConfirmationVisible(false);
                    setErrorVisible(false);
                }
            }
        }
    }

    /**
     * Each tap tracks the click and flips signUpFieldsVisible and the field block, swapping the
     * button background to match; yn uses the same flag after recreation.
     */
    @OnClick(R.id.authentication_sign_up_with_email)
    public void onEmailSignUpButtonClick() {
        String label = StringResolver.resolve(dn(), R.string.label_authentication_sign_up_with_email_button);
        p_2 mixpanel = signUpAnalytics.mixpanel;
        if (!signUpAnalytics.isTrackingDisabled()) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("Label", label);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                mixpanel.n("Signup: Click Email", properties);
            }
        }

        if (signUpFieldsVisible) {
            signUpFieldsVisible = false;
            signUpFields.setVisibility(View.GONE);

            mEmailSignUpButton.setBackground(g3.b_2.c_2.b(activity, R.drawable.fragment_sign_up_email_button_bg_drawable));
        } else {
            signUpFieldsVisible = true;
            signUpFields.setVisibility(View.VISIBLE);
            mEmailSignUpButton.setBackground(g3.b_2.c_2.b(activity, R.drawable.fragment_sign_up_email_disabled_bg_drawable));
        }
    }

    /**
     * Tracks the click and the attempt. When dn() is non-null and connected, it starts Google
     * sign-in with request code 100, which tn handles; otherwise only the no-internet alert
     * appears.
     */
    @OnClick(R.id.authentication_social_buttons_google_button)
    public void onClickGPlusButton() {
        String label = StringResolver.resolve(dn(), R.string.button_sign_up_google);
        p_2 mixpanel = signUpAnalytics.mixpanel;
        if (!signUpAnalytics.isTrackingDisabled()) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("Label", label);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                mixpanel.n("Signup: Click Google", properties);
            }
        }
        try {
            analyticsEvent.properties.put("Signup Attempted", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            analyticsEvent.properties.put("Signup Type Attempted", "Google");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (dn() != null && NetworkUtils.isConnected(dn())) {
            startGoogleSignIn(((Tallatia) bn().getApplication()).googleSignInClient.c(), 100);
        } else {
            showErrorAlert(AppUtils.noInternetError());
        }
    }

    /**
     * Prefixes the summary with a label resource and styles only that label, bold and at a fixed
     * pixel size. For example, a 12-character label gets spans over 0..12, and the summary after
     * it keeps the default style. Input that AppUtils.isEmpty accepts returns an empty string.
     */
    public SpannableString buildRewardText(String rewardText) {
        if (AppUtils.isEmpty(rewardText)) {
            return new SpannableString("");
        }

        String almostThereString = jn(R.string.label_fragment_sign_up_reward_text);
        String textToFormat = almostThereString + rewardText;
        SpannableString spannableString = new SpannableString(textToFormat);

        int SIGN_UP_LABEL_ALMOST_THERE = hn().getDimensionPixelSize(R.dimen.sign_up_label_almost_there_text_size);
        spannableString.setSpan(new AbsoluteSizeSpan(SIGN_UP_LABEL_ALMOST_THERE), 0, almostThereString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, almostThereString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    public void setConfirmationVisible(boolean isVisible) {
        if (isVisible) {
            confirmationTextLayout.setVisibility(View.VISIBLE);
        } else {
            confirmationTextLayout.setVisibility(View.GONE);
        }
    }

    public void setErrorVisible(boolean isVisible) {
        if (isVisible) {
            signUpErrorTextLayout.setVisibility(View.VISIBLE);
        } else {
            signUpErrorTextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Empty text calls b() on the field instead of marking it invalid; any text marks it valid. A
     * null Editable is ignored.
     */
    @OnTextChanged(R.id.fragment_sign_up_first_name_edit_text)
    public void onNameChange(Editable editable) {
        if (editable == null) {
            return;
        }

        if (AppUtils.isEmpty(editable.toString())) {
            mFirstName.b();
        } else {
            mFirstName.setValidity(true);
        }
    }

    @OnTextChanged(R.id.fragment_sign_up_last_name_edit_text)
    public void onLastNameChange(Editable editable) {
        if (editable == null) {
            return;
        }
        if (AppUtils.isEmpty(editable.toString())) {
            mLastName.b();
        } else {
            mLastName.setValidity(true);
        }
    }

    /**
     * Non-empty text is revalidated on each change and the result is recorded on analyticsEvent;
     * empty text takes the b() path without analytics.
     */
    @OnTextChanged(R.id.fragment_sign_up_email_edit_text)
    public void onEmailChange(Editable editable) {
        if (editable == null) {
            return;
        }

        String email = editable.toString();
        if (AppUtils.isEmpty(email)) {
            mEmail.b();
        } else {
            boolean isEmailValid = AppUtils.isValidEmail(email);
            mEmail.setValidity(isEmailValid);
            try {
                analyticsEvent.properties.put("Email Valid", isEmailValid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View yn(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.yn(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_sign_up, container, false);
        ButterKnife.bind(this, root);
        // A screen view is tracked on each view creation; the plain branch of renderSignUpState
        // tracks it once more.
        signUpAnalytics.trackSignUpViewed();
        activity = bn();

        mTermsOfUseTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Masking with 0xFFFFFF drops the alpha byte so the color formats as six hex digits; for
        // example, 0xFF1A2B3C becomes #1A2B3C.
        String textColor = String.format("#%06X", g3.b_2.b(mTermsOfUseTextView.getContext(),
                R.color.primary) & 0xFFFFFF);
        // The resource is filled with the terms link, the color and the privacy link in that
        // order, then parsed as HTML.
        String text = kn(R.string.fragment_sign_up_terms_private_policy, "https://www.appsite.example/terms-of-service.html",
                textColor, "https://www.appsite.example/privacy-policy.html");


        Spanned spannedText = Html.fromHtml(text);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(spannedText);

        URLSpan[] spans = strBuilder.getSpans(0, spannedText.length(), URLSpan.class);

        // Each URLSpan is replaced over the same range and with the same flags by a TermsLinkSpan
        // built from this fragment and the original span, so taps on a link run TermsLinkSpan.
        for (URLSpan span : spans) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            int flags = strBuilder.getSpanFlags(span);
            TermsLinkSpan customSpan = new TermsLinkSpan(this, span);
            strBuilder.setSpan(customSpan, start, end, flags);
            strBuilder.removeSpan(span);
        }

        mTermsOfUseTextView.setText(strBuilder);


        mFacebookButton.setOnClickListener(new FacebookButtonClickListener(this));
        mSignUpButton.setOnClickListener(new InfoClickHandler(15, this));
        mSignInScreen.setOnClickListener(new FolderClickListener(11, this));
        mFirstName.addTextChangedListener(new FirstNameWatcher(this));
        mLastName.addTextChangedListener(new LastNameWatcher(this));
        mEmail.addTextChangedListener(new EmailWatcher(this));
        // Used by Facebook
        callbackManager = new ko.d_2();
        mFacebookButton.setText(hn().getString(R.string.button_sign_up_facebook));
        mEmailSignUpButton.setVisibility(View.VISIBLE);

        // Created here. Before this line, showProgressDialog and hideProgressDialog do nothing,
        // because of their null checks.
        progressDialog = new LoadingDialog(activity);
        if(U != null) {
            analyticsEvent = ((AuthenticationFragment) U).signUpEvent;
        }

        // After recreation, only the field block and button color are restored from
        // signUpFieldsVisible. On a fresh start, cn() is emptied and the link and UserExists are
        // read from F before applyDeepLinkData copies their data.
        if(savedInstanceState != null) {
            if(signUpFieldsVisible) {
                signUpFields.setVisibility(View.VISIBLE);
                mEmailSignUpButton.setBackgroundColor(g3.b_2.b(activity, R.color.primary_inactive));
            } else {
                signUpFields.setVisibility(View.GONE);
                mEmailSignUpButton.setBackgroundColor(g3.b_2.b(activity, R.color.primary));
            }
        } else {
            popAllFragments();
            if(F != null) {
                deepLink = F.getParcelable("DeepLink");
                userExists = F.getParcelable("UserExists");
            }

            applyDeepLinkData();
        }

        // Runs on both paths, so fields restored in vn drive the same rendering as fresh link
        // data.
        renderSignUpState();

        // Registers a new FacebookLoginCallback each time the view is created.
        uo.y_2.a().f(callbackManager, new FacebookLoginCallback(this));

        // Clips the form sheet to a rounded rectangle whose radius is read each time the outline
        // is requested.
        ViewOutlineProvider roundedViewProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int SIGN_UP_FORM_SHEET_RADIUS = hn().getDimensionPixelSize(R.dimen.sign_up_form_sheet_radius);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SIGN_UP_FORM_SHEET_RADIUS);
            }
        };
        signUpFormSheetLayout.setOutlineProvider(roundedViewProvider);
        signUpFormSheetLayout.setClipToOutline(true);

        // Lets the host activity react once the sign-up view is built, when it implements
        // SignUpScreenHost.
        if(bn() instanceof SignUpScreenHost) {
            ((SignUpScreenHost) bn()).onSignUpScreenShown();
        }

        return root;
    }

    @Override
    public void Hn() {
        super.Hn();

        // Adds the back callback with this fragment as owner, then calls b with whether cn() has
        // entries right now.
        OnBackPressedDispatcher dispatcher = Pn().G;
        dispatcher.a(this, backPressedCallback);
        backPressedCallback.b(cn().A() > 0);
    }

    /**
     * Copies link data into fields by link type. Both invitation types need userExists, and
     * without it they change nothing. Folder invites read the token from route.getShare() and
     * overwrite gfInviteEmail only with a non-empty server email. Plain invitations take the token
     * straight from the link and always overwrite the email.
     */
    public void applyDeepLinkData() {
        if(deepLink instanceof ReferralDeepLink) {
            referralCode = ((ReferralDeepLink) deepLink).referralCode;
            LinkedHashMap<String, List<String>> myPassBuilderParams = ((ReferralDeepLink) deepLink).builderParams;
            utmParams = ((ReferralDeepLink) deepLink).utmParams;
        } else if(deepLink instanceof FolderInviteDeepLink && userExists != null) {
            gfInvitationCode = ((FolderInviteDeepLink) deepLink).invitationCode;
            DeepLinkRoute deepLinkRoute = ((FolderInviteDeepLink) deepLink).route;
            if(deepLinkRoute != null && deepLinkRoute.getShare() != null) {
                gfToken = ((FolderInviteDeepLink) deepLink).route.getShare().getToken();
            }

            utmParams = ((FolderInviteDeepLink) deepLink).utmParams;
            isValidGfInvitation = userExists.isValidInvitation();
            gfInviteSummary = userExists.getInviteSummary();
            gfInviteLinkError = userExists.getInviteLinkError();
            if(AppUtils.isNotEmpty(userExists.getEmail())) {
                gfInviteEmail = userExists.getEmail();
            }
        } else if(deepLink instanceof InvitationDeepLink && userExists != null) {
            gfInvitationCode = ((InvitationDeepLink) deepLink).invitationCode;
            gfToken = ((InvitationDeepLink) deepLink).token;
            utmParams = ((InvitationDeepLink) deepLink).utmParams;
            isValidGfInvitation = userExists.isValidInvitation();
            gfInviteSummary = userExists.getInviteSummary();
            gfInviteLinkError = userExists.getInviteLinkError();
            gfInviteEmail = userExists.getEmail();
        } else if(deepLink instanceof CampaignDeepLink) {
            utmParams = ((CampaignDeepLink) deepLink).getUtmParams();
        }

    }

    /**
     * Only referral and folder-invite links are nulled, and U is told to clear its copy when it is
     * a DeepLinkHolder; invitation, campaign and account-setup links stay.
     */
    public void clearDeepLink() {
        if(deepLink instanceof ReferralDeepLink || deepLink instanceof FolderInviteDeepLink) {
            deepLink = null;
            if(U instanceof DeepLinkHolder) {
                ((DeepLinkHolder) U).clearDeepLink();
            }
        }
    }

    /**
     * A folder invite needs only a non-empty code, while any other link needs both code and token;
     * for example, code "abc" with an empty token counts for a FolderInviteDeepLink but not for an
     * InvitationDeepLink.
     */
    public boolean isGfInvitation() {
        if(deepLink != null && deepLink instanceof FolderInviteDeepLink) {
            return AppUtils.isNotEmpty(gfInvitationCode);
        } else {
            return AppUtils.isNotEmpty(gfInvitationCode) && AppUtils.isNotEmpty(gfToken);
        }
    }

    /**
     * Disposes all observers collected in disposables after the superclass call.
     */
    @Override
    public void zn() {
        super.zn();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Closes the progress dialog here so it does not outlive this stage of the lifecycle.
     */
    @Override
    public void En() {
        super.En();
        hideProgressDialog();
    }

    /**
     * Id 2 is the account-already-exists dialog from submitSocialSignUp; its positive button logs
     * in with the stored provider and token. Id 123 is the create-account prompt shown by
     * FacebookProfileCallback, and it starts the social sign-up.
     */
    @Override
    public void onDialogPositive(int dialogId, Bundle bundle) {
        if(dialogId == 2) {
            if (!signUpAnalytics.isTrackingDisabled()) {
                signUpAnalytics.mixpanel.m("Account Already Exists: Click Log In");
            }
            SocialLoginResult socialLoginResult = new SocialLoginResult();
            socialLoginResult.setProvider(this.provider);
            socialLoginResult.setAccessToken(this.accessToken);

            // An empty token means neither login path stored one, so the login is not sent and an
            // error with a retry resolution is shown instead.
            if (AppUtils.isEmpty(socialLoginResult.getAccessToken())) {
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showErrorAlert(AppUtils.createError(hn().getString(R.string.error_fetch_access_token_from_google_login), hn().getString(R.string.resolution_please_try_again)));
                return;
            }

            // SocialLoginObserver receives the login result together with the provider and token
            // that were sent.
            SocialLoginObserver loginObserver = new SocialLoginObserver(this, socialLoginResult);

            accountService.socialLogin(socialLoginResult, AppUtils.getDeviceInfo())
                    .n(az.a_2.b)
                    .j(iy.a_2.a())
                    .a(loginObserver);
            disposables.a(loginObserver);
        } else if(dialogId == 123) {
            submitSocialSignUp();
        }
    }

    /**
     * Declining the create-account prompt only hides the progress dialog. Declining the
     * account-exists dialog calls d() on the Google sign-in client, logs any failure, and tracks
     * the cancel.
     */
    @Override
    public void onDialogNegative(int dialogId, Bundle bundle) {
        if(dialogId == 123) {
            hideProgressDialog();
        } else if(dialogId == 2) {
            try {
                ((Tallatia) bn().getApplication()).googleSignInClient.d();
            } catch (Exception e) {
                Logger.logException(e);
            }
            if (!signUpAnalytics.isTrackingDisabled()) {
                signUpAnalytics.mixpanel.m("Account Already Exists: Click Cancel");
            }
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Calls toggleSoftInput, then wraps the text with AppUtils.createError and shows it as an
     * error dialog with request code 186.
     */
    public void showErrorMessage(String errorMessage) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        ErrorResponse errorDetailsObject = AppUtils.createError(errorMessage);
        AppUtils.showErrorDialog(cn(), errorDetailsObject, AlertType.ERROR, 186);
    }

    /**
     * The null and showing checks make repeated calls harmless and allow calls before yn creates
     * the dialog.
     */
    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends the stored token and provider with the same referral and invitation gating as
     * submitEmailSignUp. The anonymous observer handles the result and is registered in
     * disposables.
     */
    public void submitSocialSignUp() {
        showProgressDialog();

        ApiObserver registerObserver = new ApiObserver() {
            @Override
            public void onComplete() {
                // Do nothing.
            }

            @Override
            public void onSuccess(Object result) {
                User user = (User) result;
                hideProgressDialog();
                SignUpAttribution.onSignUpCompleted(deepLink);
                // Tracking branches only for google or facebook; any other provider still
                // identifies the user and finishes sign-up.
                if (provider.equals("google")) {
                    signUpAnalytics.trackGoogleSignUp(joinMethod, false);
                    socialLoginTracker.trackSocialSignUp("google");
                } else if(provider.equals("facebook")) {
                    signUpAnalytics.trackFacebookSignUp(joinMethod, false);
                    socialLoginTracker.trackSocialSignUp("facebook");
                }

                signUpAnalytics.identify(user.getTrackingId());
                prefsEditor.putBoolean("DidLaunchFirstTime", false);
                prefsEditor.commit();
                try {
                    analyticsEvent.properties.put("Signup Successful", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                user.provider = provider;
                // false means a folder invite link is not forwarded as pending by finishSignUp.
                finishSignUp(user, false);
            }

            @Override
            public void onError(ErrorResponse object) {
                hideProgressDialog();
                applyValidationErrors(SignUpFragment.this, object);
                // The message whose field equals joinContext is pulled out before the list is
                // checked. For example, one error with field gf_invitation_code and message M
                // leaves an empty list, and with status 400 takes the inline branch showing M.
                String errorMessage = object.getErrors() != null ? removeErrorByField(SignUpFragment.this, object.getErrors(), joinContext) : null;
                if(AppUtils.isNotEmpty(referralCode) && joinContext.equalsIgnoreCase("referral_code")) {
                    isReferralCodeValid = false;
                }

                if (object.getErrors() != null && !object.getErrors().isEmpty()) {
                    ErrorItem errorInfo = object.getErrors().get(0);

                    // Only the first remaining error decides the outcome. account_already_exists
                    // opens dialog id 2, whose buttons onDialogPositive and onDialogNegative
                    // handle.
                    if (errorInfo.getMessage().equalsIgnoreCase("account_already_exists")) {
                        String dialogTitle = jn(R.string.fragment_sign_up_account_already_exists_label_title);
                        String dialogMessageString = "";
                        if (provider.equals("google")) {
                            dialogMessageString = jn(R.string.fragment_sign_up_google_account_exists_message);
                        } else {
                            dialogMessageString = jn(R.string.fragment_sign_up_facebook_account_exists_message);
                        }

                        final String dialogMessage = dialogMessageString;
                        if (!signUpAnalytics.isTrackingDisabled()) {
                            signUpAnalytics.mixpanel.m("View Account Already Exists");
                        }
                        try {
                            analyticsEvent.properties.put("Reason", "Account Already Exists");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GenericAlertDialogFragment.Builder builder = new GenericAlertDialogFragment.Builder();
                        builder.setDialogType(AlertType.NOTICE);
                        builder.title = dialogTitle;
                        builder.message = dialogMessage;
                        builder.positiveButtonText = jn(R.string.label_fragment_login_sign_in);
                        builder.requestCode = 2;
                        builder.build().wo(cn(), GenericAlertDialogFragment.class.getName());
                    } else {
                        showErrorMessage(errorInfo.getMessage());
                    }
                } else if(object.getStatusCode() == 400 && AppUtils.isNotEmpty(errorMessage)) {
                    errorCodeTextView.setText(errorMessage);
                    setErrorVisible(true);
                    setConfirmationVisible(false);
                    if(isGfInvitation()) {
                        isValidGfInvitation = false;
                        gfInviteLinkError = errorMessage;
                    }
                } else {
                    // Other Google failures pass a temporary User carrying the provider and the
                    // Google email to clearGoogleSessionIfNeeded, then show the token error.
                    if (provider.equals("google")) {
                        User linkedEmailUser = new User();
                        linkedEmailUser.setEmail(gfInviteEmail);
                        linkedEmailUser.provider = provider;
                        clearGoogleSessionIfNeeded(linkedEmailUser);
                        showErrorMessage(hn().getString(R.string.error_fetch_access_token_from_google_login));
                    } else {
                        showErrorAlert(object);
                    }
                }
            }
        };

        accountService.socialSignUp(this.accessToken, this.provider, AppUtils.isNotEmpty(referralCode) && isReferralCodeValid ? referralCode : "",
                isGfInvitation() && isValidGfInvitation ? gfInvitationCode : "",
                isGfInvitation() && isValidGfInvitation ? gfToken : "", SignUpAttribution.fromDeepLink(deepLink), utmParams,
                AppUtils.getDeviceInfo())
                .n(az.a_2.b)
                .j(iy.a_2.a())
                .a(registerObserver);
        disposables.a(registerObserver);
    }

    /**
     * Acts only when the user's provider is google; exceptions from the sign-in client are logged,
     * not rethrown.
     */
    public void clearGoogleSessionIfNeeded(User user) {
        if("google".equals(user.provider)) {
            try {
                ((Tallatia) bn().getApplication()).googleSignInClient.d();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Stores the token and adds an explicit AccountManager account with an empty password and the
     * user JSON as extras, then sets its auth token type. It then informs the host activity
     * according to its interfaces: a DeepLinkRouter gets the pending link and onAuthenticated, and
     * an AuthenticatorHost gets the account name, type and token bundle.
     */
    public void finishSignUp(User user, boolean shouldAcceptInvite) {
        prefsEditor.putBoolean("DidLaunchFirstTime", false);
        prefsEditor.commit();

        String accountName = user.getAccountName();
        Account account = new Account(accountName, "com.tallatia.tallatia");
        String accountType = "com.tallatia.tallatia";
        String authTokenType = "tallatia_user";
        String authToken = user.getAuthToken();
        TokenStore.save(user.getAuthToken());

        Bundle accountDataBundle = new Bundle();
        accountDataBundle.putString("Tallatia_Extra_User_Object", new Gson().g(user));
        accountManager.addAccountExplicitly(account, "", accountDataBundle);
        accountManager.setAuthToken(account, authTokenType, authToken);

        GuidedCallOutUtils.getInstance();

        clearGoogleSessionIfNeeded(user);

        if (bn() instanceof DeepLinkRouter) {
            // Invitation links are forwarded as pending. Folder invites are marked shown and
            // forwarded only when shouldAcceptInvite is true, and otherwise the pending link is
            // set to null. Other link types leave it untouched.
            if (deepLink instanceof InvitationDeepLink) {
                ((DeepLinkRouter) bn()).setPendingDeepLink(deepLink);
            } else if (deepLink instanceof FolderInviteDeepLink) {
                if(shouldAcceptInvite) {
                    ((FolderInviteDeepLink) deepLink).inviteShown = true;
                    ((DeepLinkRouter) bn()).setPendingDeepLink(deepLink);
                } else {
                    ((DeepLinkRouter) bn()).setPendingDeepLink(null);
                }
            }
            ((DeepLinkRouter) bn()).onAuthenticated();
        }

        if (bn() instanceof AuthenticatorHost) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, accountName);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            ((AuthenticatorHost) bn()).onAccountAuthenticated(result);
        }
    }

    @Override
    public void tn(int requestCode, int resultCode, Intent data) {
        super.tn(requestCode, resultCode, data);
        // 100 is the Google sign-in started in onClickGPlusButton; every other code goes to
        // callbackManager.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                GoogleSignInAccount account = lr.a_2.b.a(data).A;
                if(account != null) {
                    googleName = account.J + " " + account.K;
                    gfInviteEmail = account.C;
                    googleAccount = account.v();

                    // Connectivity is checked again before the token request; without it, the
                    // no-internet alert is shown and no request starts.
                    if(dn() != null && !NetworkUtils.isConnected(dn())) {
                        hideKeyboard();
                        showErrorAlert(AppUtils.noInternetError());
                        return;
                    }

                    // The scope string asks for profile and email. The request runs through
                    // FragmentCallable on az.a_2.b, and GoogleTokenObserver gets the token on
                    // iy.a_2.a().
                    String clientId = "oauth2:profile email";
                    GoogleTokenRequest callable = new GoogleTokenRequest(clientId);
                    FragmentCallable tokenCallable = new FragmentCallable(this, 3, callable);
                    gy.g_2 accessTokenObservable = new ty.n_2<>(tokenCallable)
                            .n(az.a_2.b)
                            .j(iy.a_2.a());
                    GoogleTokenObserver observer = new GoogleTokenObserver(this);
                    // The dialog is shown before subscribing, so a result arriving quickly cannot
                    // hide it before it appears.
                    showProgressDialog();
                    accessTokenObservable.a(observer);
                    disposables.a(observer);
                }
            } else {
                // Any result other than RESULT_OK, such as a cancel, shows the Google sign-up
                // error.
                hideProgressDialog();
                showErrorMessage(hn().getString(R.string.error_fetch_access_token_from_google_sign_up));
            }

        } else {
            callbackManager.a(requestCode, resultCode, data);
        }
    }

    @Override
    public void un(Context context) {
        super.un(context);

        // Clears cn() when pendingPopBackStack was set, then resets the flag so that the clear
        // runs once per request.
        if(pendingPopBackStack) {
            popAllFragments();
            pendingPopBackStack = false;
        }
    }

    @Override
    public void vn(Bundle savedInstanceState) {
        super.vn(savedInstanceState);
        // Services are taken from the application's AppComponent before any view exists, so yn and
        // the click handlers can use them.
        AppComponent component = ((Tallatia) Pn().getApplication()).appComponent;

        userRepository = component.userRepositoryProvider.get();
        signUpRepository = component.userRepositoryProvider.get();
        accountService = component.sessionApiProvider.get();
        component.authHelperProvider.get();
        referralService = component.referralService();
        signUpAnalytics = component.signUpAnalyticsProvider.get();
        socialLoginTracker = component.analyticsProvider.get();
        component.createInjectedHelper();
        prefsEditor = component.preferencesEditorProvider.get();

        Context context = component.contextProvider.get();
        AccountManager am = AccountManager.get(context);
        accountManager = am;

        if(savedInstanceState != null) {
            // provider and accessToken have no default here, so a bundle lacking them sets null
            // rather than an empty string.
            provider = savedInstanceState.getString("key_provider");
            accessToken = savedInstanceState.getString("key_access_token");
            referralCode = savedInstanceState.getString("key_referral_code", "");
            gfInvitationCode = savedInstanceState.getString("key_gf_invitation_code", "");
            gfToken = savedInstanceState.getString("key_gf_token", "");
            isValidGfInvitation = savedInstanceState.getBoolean("key_is_valid_gf_invitation", false);
            gfInviteSummary = savedInstanceState.getString("key_gf_invite_summary", "");
            gfInviteLinkError = savedInstanceState.getString("key_gf_invite_link_error", "");
            gfInviteEmail = savedInstanceState.getString("key_gf_invite_email", "");
            googleAccount = savedInstanceState.getParcelable("key_google_account");
            utmParams = savedInstanceState.getParcelable("key_utm_params");
            isSignUpWorkflow = savedInstanceState.getBoolean("key_is_sign_up_workflow", false);
            errorCodeText = savedInstanceState.getString("key_error_code_text", "");
            confirmationText = savedInstanceState.getString("key_confirmation_text", "");
            signUpFieldsVisible = savedInstanceState.getBoolean("key_are_sign_up_fields_visible");
        }
    }

    @Override
    public void In(Bundle outState) {
        // Mirrors the keys read in vn. The error and confirmation entries save what the views
        // currently display, so messages set by response handlers survive recreation; the null
        // checks cover the case where no view was bound.
        outState.putString("key_access_token", this.accessToken);
        outState.putString("key_provider", this.provider);
        outState.putString("key_referral_code", this.referralCode);
        outState.putString("key_gf_invitation_code", this.gfInvitationCode);
        outState.putString("key_gf_token", this.gfToken);
        outState.putBoolean("key_is_valid_gf_invitation", this.isValidGfInvitation);
        outState.putString("key_gf_invite_summary", this.gfInviteSummary);
        outState.putString("key_gf_invite_link_error", this.gfInviteLinkError);
        outState.putString("key_gf_invite_email", this.gfInviteEmail);
        outState.putBoolean("key_is_sign_up_workflow", isSignUpWorkflow);

        if (errorCodeTextView != null) {
            outState.putString("key_error_code_text", errorCodeTextView.getText().toString());
        }

        if (confirmationTextView != null) {
            outState.putString("key_confirmation_text", confirmationTextView.getText().toString());
        }

        outState.putBoolean("key_are_sign_up_fields_visible", signUpFieldsVisible);
        outState.putParcelable("key_google_account", googleAccount);
        outState.putParcelable("key_utm_params", utmParams);

    }
}
