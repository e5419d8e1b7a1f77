/*
 * Fragment that asks the password repository to send a password email to the user's address, using
 * forgot-password or set-password wording as chosen by the "parcelForgotPassword" argument.
 * onCreateView reads that flag and fetches the presenter and the repository. showUser stores the
 * user and fills the label with the user's email. A tap on the button sends requestPasswordEmail
 * for that email while a wait dialog is up. Success shows a message with request code 12 and
 * failure one with REQUEST_NONE, and onCallbackResult navigates back only for 12.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import alert.AlertType;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.mystuff.data.StatusResponse;

import core.BaseFragment;

import handlers.IndexedClickHandler;

import injection.AppComponent;

import messages.AlertMessage;

import model.User;

import network.ApiObserver;

import password.PasswordRepository;

import utils.AppUtils;

/**
 * Fragment to provide the UI for users to set or reset the password of their account.
 */
public class SetPasswordFragment extends BaseFragment {
    public static final int REQUEST_NONE = 0;
    public boolean isForgotPassword;
    public PasswordRepository passwordRepository;

    @BindView(R.id.set_password_label)
    TallatiaFontTextView mFontTextView;
    @BindView(R.id.fragment_account_settings_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.set_password_button)
    AppCompatTextView setPasswordButton;

    /**
     * Public no-arg constructor
     */
    public SetPasswordFragment() {
        // Intentionally empty.
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Rn().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        View view = inflater.inflate(R.layout.fragment_set_password, container, false);
        ButterKnife.bind(this, view);
        AppComponent appComponent = ((Tallatia) Rn().getApplicationContext()).appComponent;
        presenter = appComponent.presenterProvider.get();
        passwordRepository = appComponent.passwordRepositoryProvider.get();
        Bundle extras = Qn();
        // Defaults to false, the set-password wording; ResetPasswordFragment passes true when it
        // opens this screen.
        isForgotPassword = extras.getBoolean("parcelForgotPassword", false);
        if (isForgotPassword) {
            mToolbar.setTitle(R.string.label_reset_password_button);
            setPasswordButton.setText(R.string.label_reset_password_button);
        } else {
            mToolbar.setTitle(R.string.label_settings_set_password);
            setPasswordButton.setText(R.string.label_set_password_button);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Passes code 12, the same value onCallbackResult answers by navigating back.
        mToolbar.setNavigationOnClickListener(new IndexedClickHandler(12, this));
    }

    @Override
    public void onCallbackResult(int requestCodeDialog) {
        // Only 12 navigates back, and only while bn() is non-null; REQUEST_NONE, used on failure,
        // leaves the screen open.
        if (requestCodeDialog == 12 && bn() != null) {
            // Navigate back.
            bn().onBackPressed();
        }
    }

    @Override
    public void showUser(User user) {
        // setPassword sends to this stored user's email, so it must not run before showUser has
        // been called.
        this.user = user;
        if (isForgotPassword) {
            // The email is formatted into the string resource and the result is parsed as HTML, so
            // markup in the resource shows as styled text.
            mFontTextView.setText(Html.fromHtml(kn(R.string.label_reset_password, user.getEmail())));
        } else {
            mFontTextView.setText(Html.fromHtml(kn(R.string.label_set_password, user.getEmail())));
        }
    }

    @OnClick(R.id.set_password_button)
    public void setPassword() {
        // An indeterminate spinner stays up for the whole request; both callback paths dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(dn());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(jn(R.string.label_please_wait));
        progressDialog.show();

        ApiObserver<StatusResponse> callback = new ApiObserver<StatusResponse>() {
            @Override
            public void onRequestStart() {
                // no op
            }

            @Override
            public void onResult(StatusResponse response) {
                progressDialog.dismiss();
                // Success uses request code 12 in either mode; only the message text differs.
                if (isForgotPassword) {
                    AlertType alertType = AlertType.SUCCESS;
                    showMessage(AppUtils.toAlertMessage(jn(R.string.label_forgot_password_check_email)),
                            alertType, 12);
                } else {
                    showMessage(AppUtils.toAlertMessage(jn(R.string.label_set_password_check_email)), AlertType.SUCCESS, 12);

                }
            }

            @Override
            public void onFailure(AlertMessage error) {
                // Shows the error's AlertMessage unchanged, with REQUEST_NONE so onCallbackResult
                // does not navigate back.
                progressDialog.dismiss();
                showMessage(error, AlertType.ERROR, REQUEST_NONE);
            }
        };

        passwordRepository.requestPasswordEmail(user.getEmail(), AppUtils.getClientInfo())
                .n(az.a_2.b)
                .j(iy.a_2.a())
                .a(callback);

        // Adding the callback to the inherited disposables lets the base fragment dispose of the
        // pending request.
        disposables.a(callback);
    }
}
