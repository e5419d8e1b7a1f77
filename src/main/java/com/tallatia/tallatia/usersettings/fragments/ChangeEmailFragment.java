/*
 * Lets a signed-in user ask to change their email address. Once the user is loaded, onUserLoaded
 * fills the read-only current address, hides the password field for passwordless accounts and
 * shows a resend notice when a change is pending. validateInput reads the three input fields and
 * the loaded user to set the error text, the resend button and the toolbar save item. On save,
 * handleSaveClick checks the address again and sends the change request on the IO scheduler, with
 * a progress dialog the user cannot dismiss shown while it runs.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import di.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.textfield.TextInputLayout;

import menus.MenuItemClickListener;
import repository.UserRepository;
import alerts.AlertType;
import clicks.FolderClickListener;
import base.BaseFragment;
import model.User;
import changeemail.ConfirmationTextWatcher;
import changeemail.EmailTextWatcher;
import changeemail.PasswordTextWatcher;
import changeemail.ResendClickListener;

import utils.AppUtils;
import scheduling.IoScheduler;
import uischeduling.MainThreadScheduler;
import navigation.NavigationListener;

public class ChangeEmailFragment extends BaseFragment {

    /**
     * The three messages are read from the application's resources when the fragment instance is
     * constructed, so Tallatia.instance must already exist by then.
     */
    public final String emailsDontMatchMessage = Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_emails_dont_match);
    public final String invalidEmailMessage = Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_email_invalid);
    public final String sameEmailMessage = Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_fragment_change_email_same_email_alter_text);
    public final static int UNSET_REQUEST = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_change_email_dont_match_text)
    TextView mErrorTextView;
    @BindView(R.id.fragment_change_email_edit_text)
    EditText mEmailEditText;
    @BindView(R.id.fragment_change_email_edit_text_confirmation)
    EditText mEmailConfirmationText;
    @BindView(R.id.fragment_current_email_edit_text)
    EditText mCurrentEmailText;
    @BindView(R.id.resend_email_layout)
    RelativeLayout mResendEmailLayout;
    @BindView(R.id.resend_email_text_view)
    TallatiaFontTextView mResendEmailTextView;
    @BindView(R.id.fragment_change_email_resend_email_button)
    Button mResendEmailButton;
    @BindView(R.id.fragment_change_email_edit_text_password)
    TallatiaFontEditText mPasswordEditText;
    @BindView(R.id.fragment_change_email_edit_text_password_til)
    TextInputLayout mPasswordTextInputLayout;

    /**
     * Set in vn; it gates the alerts in handleSaveClick, and the progress dialog is built from it.
     */
    public FragmentActivity activity;
    /**
     * Stays null unless the object returned by Sn implements NavigationListener, and every use
     * checks for null.
     */
    public NavigationListener navigationListener;
    public ProgressDialog progressDialog;

    public UserRepository userRepository;

    @Override
    public final void vn(Bundle savedInstanceState) {
        super.vn(savedInstanceState);
        // Takes the user store and repository from the application's component; onViewCreated
        // repeats the same lookups.
        AppComponent component = ((Tallatia) Pn().getApplication()).appComponent;

        this.userStore = component.userStore.get();
        this.userRepository = component.userRepository();
        this.activity = this.bn();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // applyStyle with force set to true lets this sub-screen style override attributes already
        // in the theme before the layout is inflated.
        Rn().getTheme().applyStyle(com.tallatia.tallatia.R.style.Theme_App_MyInfo_DualPane_SubScreen, true);

        if (Sn() instanceof NavigationListener) {
            navigationListener = (NavigationListener) Sn();
        }

        return inflater.inflate(R.layout.fragment_change_email, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        AppComponent component = ((Tallatia) Pn().getApplication()).appComponent;
        this.userStore = component.userStore.get();
        this.userRepository = component.userRepository();

        // The save item starts disabled, and only validateInput, through setSaveEnabled, turns it
        // on once the inputs are acceptable.
        MenuItem item = this.toolbar.getMenu().findItem(R.id.action_save);
        if (item != null) {
            item.setEnabled(false);
        }
        this.toolbar.setNavigationOnClickListener(new FolderClickListener(10, this));
        this.toolbar.setOnMenuItemClickListener(new MenuItemClickListener(23, this));

        // The current address is shown but cannot be edited; onUserLoaded fills it.
        this.mCurrentEmailText.setEnabled(false);
        this.mErrorTextView.setVisibility(View.GONE);
        this.mEmailEditText.addTextChangedListener(new EmailTextWatcher(this));
        mEmailConfirmationText.addTextChangedListener(new ConfirmationTextWatcher(this));
        mPasswordEditText.addTextChangedListener(new PasswordTextWatcher(this));
        mResendEmailButton.setOnClickListener(new ResendClickListener(this));
        // Depends on activity having been set in vn. It is indeterminate and cancelable neither by
        // back nor by an outside touch, so it stays up until code dismisses it.
        progressDialog = new ProgressDialog(activity);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage(Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_please_wait));
    }

    @Override
    public final void onResult(int type) {
        // Types 12 and 13 are handled the same way: the navigation listener, if any, is told the
        // sub-screen closed, then back navigation is triggered; any other type is ignored.
        if (type == 12) {
            if (navigationListener != null) {
                navigationListener.onSubScreenClosed();
            }
            Pn().onBackPressed();
        } else if (type == 13) {
            if (navigationListener != null) {
                navigationListener.onSubScreenClosed();
            }
            Pn().onBackPressed();
        }
    }

    @Override
    public final void onUserLoaded(User user) {
        this.user = user;
        mCurrentEmailText.setText(user.getEmail());
        // Validation runs again now that user is set, because the same-email and password branches
        // only apply once it is non-null.
        validateInput();
        // Passwordless accounts never see the password field, and validateInput lets them save
        // without one.
        if (this.user.isPasswordless()) {
            mPasswordTextInputLayout.setVisibility(View.GONE);
        }
        if (AppUtils.isNotEmpty(this.user.getPendingEmail())) {
            mResendEmailLayout.setVisibility(View.VISIBLE);
            mResendEmailTextView.setText(buildResendEmailText(this.user.getPendingEmail()));
        }
    }

    public final SpannableString buildResendEmailText(String value) {
        String string1 = getString(R.string.label_my_info_email_change_prefix);
        String string2 = getString(R.string.label_my_info_email_change_suffix);

        String string3 = string1 + value + "\n\n" + string2;

        // The pending address and the blank line after it are shown in bold
        SpannableString str = new SpannableString(string3);
        StyleSpan BoldSpan = new StyleSpan(Typeface.BOLD);
        str.setSpan(BoldSpan, string1.length(), string1.length() + value.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    /**
     * Looks the save item up on every call; if the menu lacks it, nothing happens.
     */
    public final void setSaveEnabled(boolean isEnabled) {
        MenuItem item = this.toolbar.getMenu().findItem(R.id.action_save);
        if (item != null) {
            item.setEnabled(isEnabled);
        }
    }

    /**
     * Recomputes the error text, resend button and save item from scratch on each call; the
     * branches are tested in order and the first match wins. Save is enabled only when the
     * confirmation matches ignoring case, the address differs from the current one or a change is
     * pending, and either a password is typed or the account is passwordless.
     */
    public final void validateInput() {
        String emailText = mEmailEditText.getText().toString();
        String emailConfirmationText = mEmailConfirmationText.getText().toString();
        String passwordText = mPasswordEditText.getText().toString();

        if (emailText.isEmpty() && emailConfirmationText.isEmpty()) {
            // Both email address field and confirmation are empty, so no error
            mResendEmailButton.setEnabled(true);
            setSaveEnabled(false);
            mErrorTextView.setVisibility(View.GONE);
        }
        else {
            // Resend is allowed only while both new-address fields are empty.
            mResendEmailButton.setEnabled(false);

            if (!AppUtils.isValidEmail(emailText)) {
                mErrorTextView.setText(invalidEmailMessage);
                mErrorTextView.setVisibility(View.VISIBLE);  //  empty or invalid email
                setSaveEnabled(false);
            } else if (!emailText.isEmpty() && AppUtils.isValidEmail(emailText) && !mEmailConfirmationText.isEnabled()) {
                setSaveEnabled(false);
                mErrorTextView.setVisibility(View.GONE);
            } else if (user != null && AppUtils.isValidEmail(emailText) && emailConfirmationText.isEmpty()) {
                // user enter email and clear out email confirmation
                if (emailText.equalsIgnoreCase(user.getEmail()) && !AppUtils.isNotEmpty(user.getPendingEmail())) {
                    mErrorTextView.setText(sameEmailMessage);
                    mErrorTextView.setVisibility(View.VISIBLE);
                    setSaveEnabled(false);
                } else {
                    setSaveEnabled(false);
                    mErrorTextView.setVisibility(View.GONE);
                }
            } else if (AppUtils.isValidEmail(emailText) && !emailConfirmationText.equalsIgnoreCase(emailText)) {
                // Also reached while user is still null and the confirmation is empty, since an
                // empty string never equals a valid address.
                mErrorTextView.setText(emailsDontMatchMessage);
                mErrorTextView.setVisibility(View.VISIBLE);
                setSaveEnabled(false);
            } else if (user != null && AppUtils.isValidEmail(emailText) && emailConfirmationText.equalsIgnoreCase(emailText)) {

                if (emailText.equalsIgnoreCase(user.getEmail()) && !AppUtils.isNotEmpty(user.getPendingEmail())) {
                    mErrorTextView.setText(sameEmailMessage);
                    mErrorTextView.setVisibility(View.VISIBLE);
                    setSaveEnabled(false);
                } else if (!user.isPasswordless() && AppUtils.isNotEmpty(passwordText)) {
                    mErrorTextView.setVisibility(View.GONE);
                    setSaveEnabled(true);
                } else if (user.isPasswordless()) {
                    mErrorTextView.setVisibility(View.GONE);
                    setSaveEnabled(true);
                } else {
                    mErrorTextView.setVisibility(View.GONE);
                    setSaveEnabled(false);
                }
            }
        }
    }

    /**
     * Handles toolbar menu clicks; it returns true only for the save item, so other items fall
     * through. The same-email check here is case-sensitive, unlike validateInput, and alerts are
     * shown only while activity is set.
     */
    public static boolean handleSaveClick(final ChangeEmailFragment fragment, MenuItem item) {
        int id = item.getItemId();
        boolean handled = false;

        if (id == R.id.action_save) {
            String updateEmail = fragment.mEmailEditText.getText().toString();

            if (updateEmail.equals(fragment.user.getEmail()) && !AppUtils.isNotEmpty(fragment.user.getPendingEmail())) {
                if (fragment.activity != null) {
                    fragment.showAlert(AppUtils.alertText(fragment.sameEmailMessage), AlertType.ERROR, 0);
                }
            } else if (AppUtils.isValidEmail(updateEmail)) {
                fragment.progressDialog.show();

                ItemViewState observer = new ItemViewState(fragment);
                // Sends the user id, new address, password text and client info. The request runs
                // on the IO scheduler, its result is delivered on the main thread to the observer,
                // and the observer is then kept in the fragment's disposables.
                fragment.userRepository.changeEmail(fragment.user.getId(), fragment.mEmailEditText.getText().toString(), fragment.mPasswordEditText.getText().toString(), AppUtils.getClientInfo()).subscribeOn(IoScheduler.INSTANCE).observeOn(MainThreadScheduler.get()).subscribe(observer);
                fragment.disposables.add(observer);
            }

            //  Not an email format
            else if (fragment.activity != null) {
                fragment.showAlert(AppUtils.alertTextWithTitle(fragment.getString(R.string.label_email_invalid), fragment.getString(R.string.label_email_invalid)), AlertType.ERROR, 0);
            }
            // The save click counts as handled whichever branch ran, including when an alert was
            // skipped because activity was null.
            handled = true;
        }

        return handled;
    }
}
