/*
 * Shows a screen where the user enters an email address for a password reset, then switches to a
 * confirmation message that names that address. onCreateView binds the views, wires the submit
 * button, restores the typed address and the confirmation state after recreation, and places the
 * return-to-sign-in link above the navigation bar. showEmailSent hides the form and builds the
 * confirmation text, and onSaveInstanceState stores the two values that onCreateView reads back.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;

import callbacks.ResultListener;
import compat.ResourceHelper;
import settings.SettingsStore;
import resources.AppResources;
import rxdisposables.DisposableSet;
import utils.AppUtils;
import dialogs.LoadingDialog;

public class ForgotPasswordFragment extends Fragment implements ResultListener {

    @BindView(R.id.fragment_forgot_password_submit_button)
    Button mSubmitButton;
    @BindView(R.id.fragment_forgot_password_email_edit_text)
    EditText mEmailEditText;
    @BindView(R.id.fragment_forgot_password_email_sent_include_layout)
    RelativeLayout mEmailSentRelativeLayout;
    @BindView(R.id.fragment_forgot_password_return_to_sign_text_view)
    TextView mReturnToSignInTextView;
    @BindView(R.id.email_sent_layout_check_email_text_view)
    TextView mEmailSentTextView;
    @BindView(R.id.fragment_forgot_password_enter_tallatia_email_address)
    TextView mTallatiaEmailHelperText;
    @BindView(R.id.fragment_forgot_password_title_text_view)
    TextView mTitleTextView;
    @BindView(R.id.fragment_login_tallatia_logo_image_view)
    ImageView mTallatiaLogoImageView;


    /**
     * Bundle keys shared by onSaveInstanceState and the restore path in onCreateView.
     */
    private final static String KEY_EMAIL_ADDRESS = "key_email_address";
    private final static String KEY_PASSWORD_RESET_REQUESTED = "key_password_reset_requested";

    public AppCompatActivity activity;
    public LoadingDialog loadingDialog;
    public SettingsStore settingsStore;
    /**
     * Created once per fragment instance and disposed in An.
     */
    public final DisposableSet disposables = new DisposableSet();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this, view);
        settingsStore = Tallatia.instance.appComponent.settingsStore.get();
        this.activity = (AppCompatActivity) bn();
        mSubmitButton.setOnClickListener(new SubmitClickListener(this));
        if (savedInstanceState != null) {
            String emailAddress = savedInstanceState.getString(KEY_EMAIL_ADDRESS);

            mEmailEditText.setText(emailAddress);
            // The restored text may be null or empty; only a non-empty address gets the cursor and
            // focus.
            if (emailAddress != null && emailAddress.length() > 0) {
                // The cursor goes at the very end of the restored address.
                mEmailEditText.setSelection(emailAddress.length());
                mEmailEditText.requestFocus();
            }

            // The confirmation is shown again only if it was visible when the state was saved.
            if (savedInstanceState.getBoolean(KEY_PASSWORD_RESET_REQUESTED)) {
                showEmailSent();
            }
        }
        // toLowerCase uses the default locale.
        mTitleTextView.setText(getString(R.string.label_reset_password_button).toLowerCase());

        // Height of the system navigation bar, 0 when the platform defines none
        int identifier = AppResources.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight;
        // getIdentifier returns 0 when the name is not found, so that case takes the fallback.
        if (identifier > 0) {
            navigationBarHeight = AppResources.getDimensionPixelSize(identifier);
        } else {
            navigationBarHeight = 0;
        }

        // Pins the link with an absolute top margin instead of placing it below other views.
        // Example: a screen height of 1920, a bottom margin of 120 and a bar height of 96 give a
        // top margin of 1704; addRule with 0 drops the BELOW anchor so that margin counts from the
        // parent's top.
        if (navigationBarHeight > 0 && mReturnToSignInTextView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) mReturnToSignInTextView.getLayoutParams()).topMargin = (int) AppUtils.getScreenHeight() - AppResources.getDimensionPixelSize(R.dimen.fragment_forgot_password_return_to_sign_in_bottom_margin) - navigationBarHeight;
            ((RelativeLayout.LayoutParams) mReturnToSignInTextView.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
        }

        loadingDialog = new LoadingDialog(activity);
        // Not cancelable, so the user cannot dismiss it while it is shown.
        loadingDialog.setCancelable(false);

        return view;
    }

    /**
     * Results are ignored on this screen.
     */
    @Override
    public final void onResult(int type) {

    }

    /**
     * Swaps the form for the sent layout and moves the return link under it. Tablet layouts hold
     * the link in a LinearLayout and others in a RelativeLayout, so each params cast must match
     * the layout used on that kind of device.
     */
    public final void showEmailSent() {
        mEmailSentRelativeLayout.setVisibility(View.VISIBLE);
        mEmailEditText.setVisibility(View.GONE);
        mSubmitButton.setVisibility(View.GONE);
        mTallatiaEmailHelperText.setVisibility(View.GONE);
        if (Tallatia.instance.getApplicationContext().getResources().getBoolean(R.bool.is_tablet_device)) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mReturnToSignInTextView.getLayoutParams();
            linearLayoutParams.topMargin = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset((R.dimen.email_sent_return_to_sign_in_margin_top));
        } else {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) mReturnToSignInTextView.getLayoutParams();
            relativeLayoutParams.topMargin = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset((R.dimen.email_sent_return_to_sign_in_margin_top));
            relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.fragment_forgot_password_email_sent_include_layout);
        }
        String emailText = mEmailEditText.getText().toString();
        String pleaseCheckEmail1 = Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_please_check_email_part_1);
        String pleaseCheckEmail2 = Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_please_check_email_part_2);

        String pleaseCheckMessage = pleaseCheckEmail1 + " " + emailText + " " + pleaseCheckEmail2;

        SpannableString str = new SpannableString(pleaseCheckMessage);
        StyleSpan BoldSpan = new StyleSpan(Typeface.BOLD);
        str.setSpan(BoldSpan, pleaseCheckEmail1.length() + 1, pleaseCheckEmail1.length() + 1 + emailText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(ResourceHelper.getColor(activity, R.color.text));
        str.setSpan(textColorSpan, pleaseCheckEmail1.length() + 1, pleaseCheckEmail1.length() + 1 + emailText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mEmailSentTextView.setText(str);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // An nulls the views, so nothing is saved once they are gone.
        if (mEmailEditText != null) {
            outState.putString(KEY_EMAIL_ADDRESS, mEmailEditText.getText().toString());
            outState.putBoolean(KEY_PASSWORD_RESET_REQUESTED, mEmailSentRelativeLayout.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * ButterKnife wires this to the return link when it binds the view in onCreateView.
     */
    @OnClick(R.id.fragment_forgot_password_return_to_sign_text_view)
    public void returnToSignInClick() {
        activity.onBackPressed();
    }

    @Override
    public final void An() {
        // These fields are nulled so later callbacks can see the views are gone, as
        // onSaveInstanceState checks, and the disposable set is disposed before the superclass
        // call.
        activity = null;
        mSubmitButton = null;
        mEmailEditText = null;
        disposables.dispose();

        super.An();
    }
}
