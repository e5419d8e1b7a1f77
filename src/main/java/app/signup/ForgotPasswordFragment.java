/*
 * Lets a user request a password-reset e-mail and then swaps the form for a confirmation.
 * onCreateView binds the views, gets the reset repository from the application component, stores
 * the host activity, attaches the submit and back-to-sign-in listeners, restores saved input and
 * builds a non-cancelable progress dialog. SubmitEmailClickListener reads this fragment's binding,
 * activity, progressDialog, forgotPasswordService and disposables, so none of them may be used
 * before onCreateView has run. onSaveInstanceState and the restore block carry over the typed
 * address and whether the confirmation was showing, and onDestroyView disposes pending requests.
 */
package app.signup;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import app.di.AppComponent;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import io.reactivex.disposables.CompositeDisposable;
import app.dialogs3.DelayedProgressDialog;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import compat.ResourceUtils;
import app.databinding.ForgotPasswordBinding;
import app.databinding.RelativeTextBinding;
import forgotpassword.ForgotPasswordRepository;
import util.AppUtils;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Allows the user to submit their e-mail to reset their forgotten password
 */
public class ForgotPasswordFragment extends BaseFragment {

    /**
     * Set in onCreateView from the component's syncProvider. SubmitEmailClickListener calls
     * requestPasswordReset on it.
     */
    public ForgotPasswordRepository forgotPasswordService;

    /**
     * Created in onCreateView. The submit listener shows it before a request, and both request
     * callbacks dismiss it.
     */
    public DelayedProgressDialog progressDialog;
    /**
     * Null until onCreateView returns, which is why onSaveInstanceState checks it before reading.
     */
    public ForgotPasswordBinding binding;

    /**
     * Composite disposable handling subscription cleanup
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The host activity, assigned in onCreateView. The back-to-sign-in listener calls
     * onBackPressed on it, and showEmailSentState resolves the text colour against it.
     */
    public AppCompatActivity activity;

    @Override
    public final boolean isNestedFlow() {
        return true;
    }

    @Override
    public final void onPageChanged(int i) {

    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        // Each lookup first stores its id in id, or in includeId for views inside the include, so
        // the exception thrown on failure names the missing view.
        int id = R.id.fragment_forgot_password_email_edit_text;
        TallatiaFontEditText emailEditText = (TallatiaFontEditText) ViewBindings.findChildViewById(view, id);

        if (emailEditText != null) {
            id = R.id.fragment_forgot_password_email_sent_include_layout;
            View emailSentLayoutView = ViewBindings.findChildViewById(view, id);

            if (emailSentLayoutView != null) {
                RelativeLayout emailSentRoot = (RelativeLayout) emailSentLayoutView;

                int includeId = R.id.email_sent_layout_check_email_text_view;
                TallatiaFontTextView checkEmailText = (TallatiaFontTextView) ViewBindings.findChildViewById(emailSentLayoutView, includeId);
                if (checkEmailText != null) {

                    includeId = R.id.email_sent_layout_title_text_view;
                    // The include's title only has to exist; it is not kept in the binding.
                    if (ViewBindings.findChildViewById(emailSentLayoutView, includeId) != null) {

                        RelativeTextBinding emailsSentLayout = new RelativeTextBinding(emailSentRoot, emailSentRoot, checkEmailText);

                        id = R.id.fragment_forgot_password_enter_tallatia_email_address;
                        TallatiaFontTextView enterEmailAddressTextView = (TallatiaFontTextView) ViewBindings.findChildViewById(view, id);
                        if (enterEmailAddressTextView != null) {


                            id = R.id.fragment_forgot_password_return_to_sign_text_view;
                            TallatiaFontTextView returnToSignInTextView = (TallatiaFontTextView) ViewBindings.findChildViewById(view, id);

                            if (returnToSignInTextView != null) {
                                id = R.id.fragment_forgot_password_submit_button;
                                TallatiaFontButton submitButton = (TallatiaFontButton) ViewBindings.findChildViewById(view, id);

                                if (submitButton != null) {
                                    id = R.id.fragment_forgot_password_title_text_view;
                                    TallatiaFontTextView titleTextView = (TallatiaFontTextView) ViewBindings.findChildViewById(view, id);

                                    if (titleTextView != null) {
                                        id = R.id.fragment_login_tallatia_logo_image_view;
                                        ImageView tallatiaLogoImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                        // The logo is required but, like the include's title, is
                                        // left out of the binding.
                                        if (tallatiaLogoImageView != null) {

                                            this.binding = new ForgotPasswordBinding((ScrollView) view, emailEditText, emailsSentLayout,
                                                    enterEmailAddressTextView, returnToSignInTextView, submitButton, titleTextView);

                                            // The cast fails unless the application class is
                                            // Tallatia. The component's providers supply the
                                            // settings and the reset repository.
                                            AppComponent appComponent = ((Tallatia) requireContext().getApplicationContext()).appComponent;
                                            this.appSettings = appComponent.userProvider.get();
                                            this.forgotPasswordService = appComponent.syncProvider.get();
                                            // The host activity must be an AppCompatActivity. The progress
                                            // dialog and colour lookup below depend on it.
                                            this.activity = (AppCompatActivity) requireActivity();
                                            this.binding.submitButton.setOnClickListener(new SubmitEmailClickListener(this));
                                            // Code 0 makes ActionClickListener call onBackPressed
                                            // on this fragment's activity.
                                            this.binding.returnToSignIn.setOnClickListener(new ActionClickListener(0, this));

                                            // The restore runs after activity is assigned because
                                            // showEmailSentState resolves a colour against it. On
                                            // a first creation the bundle is null and nothing is
                                            // restored.
                                            if (savedInstanceState != null) {
                                                String emailAddressKeyConstant = "key_email_address";
                                                String emailAddress = savedInstanceState.getString(emailAddressKeyConstant);
                                                this.binding.emailEditText.setText(emailAddress);

                                                if ((emailAddress != null) && (emailAddress.length() > 0)) {
                                                    int selectionIndex = emailAddress.length();
                                                    this.binding.emailEditText.setSelection(selectionIndex);
                                                    this.binding.emailEditText.requestFocus();
                                                }

                                                String passwordResetKeyConstant = "key_password_reset_requested";
                                                // getBoolean returns false when the key is absent,
                                                // which leaves the form visible.
                                                boolean isPasswordResetRequested = savedInstanceState.getBoolean(passwordResetKeyConstant);

                                                if (isPasswordResetRequested) {
                                                    showEmailSentState();
                                                }
                                            }

                                            String labelText = getString(R.string.label_reset_password_button);
                                            // The title reuses the reset button's label,
                                            // lowercased with the default locale.
                                            this.binding.titleText.setText(labelText.toLowerCase());

                                            Resources resources = app.ui.common.ResourceUtils.getResources();


                                            int navBarHeight = 0;

                                            // getIdentifier returns 0 when the platform defines no
                                            // such dimension. navBarHeight then stays 0 and the
                                            // repositioning below is skipped.
                                            int navBarResId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

                                            if (navBarResId > 0) {
                                                navBarHeight = app.ui.common.ResourceUtils.getDimensionPixelSize(navBarResId);
                                            }

                                            // The instanceof check skips layouts whose params are
                                            // not RelativeLayout params, since only that type
                                            // carries the BELOW rule changed here.
                                            if (navBarHeight > 0
                                                    && this.binding.returnToSignIn.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                                                // We have access to the navigation height so use LayoutParams on the margin
                                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.returnToSignIn.getLayoutParams();
                                                float screenHeight = AppUtils.getScreenHeight();
                                                int dimensionResId = R.dimen.fragment_forgot_password_return_to_sign_in_bottom_margin;
                                                int bottomMargin = app.ui.common.ResourceUtils.getDimensionPixelSize(dimensionResId);
                                                // For example, a 1920 px screen, a 96 px bottom
                                                // margin and a 144 px navigation bar give a top
                                                // margin of 1920 - 96 - 144 = 1680 px.
                                                int marginTop = (int) screenHeight - bottomMargin - navBarHeight;
                                                layoutParams.topMargin = marginTop;
                                                // Subject 0 clears the BELOW anchor, so the top
                                                // margin alone positions the link.
                                                layoutParams.addRule(RelativeLayout.BELOW, 0);
                                            }

                                            this.progressDialog = new DelayedProgressDialog(activity);
                                            // The dialog is not cancelable, so it stays until one
                                            // of the request callbacks dismisses it.
                                            this.progressDialog.setCancelable(false);

                                            return this.binding.getRoot();
                                        }
                                    }
                                }

                            }
                        }
                        // Reached when the include is complete but one of the later views is
                        // missing; id names that view.
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                                .getResourceName(id)));
                    }
                }
                // A view of the included e-mail sent layout is missing
                throw new NullPointerException("Missing required view with ID: ".concat(emailSentLayoutView.getResources()
                        .getResourceName(includeId)));
            }
        }
        // Reached when the e-mail field or the include itself is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancels reset requests still in flight so their callbacks no longer run. After dispose,
        // this CompositeDisposable also disposes anything added to it later.
        disposables.dispose();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Nothing is saved when there is no binding or no e-mail field.
        if (this.binding != null) {
            if (this.binding.emailEditText != null) {
                String emailAddressKeyConstant = "key_email_address";
                bundle.putString(emailAddressKeyConstant, this.binding.emailEditText.getText().toString());

                String passwordResetRequestedConstant = "key_password_reset_requested";
                // The confirmation counts as requested exactly when its include is visible, and in
                // this code only showEmailSentState makes it visible.
                boolean isVisible = this.binding.emailSentInclude.root.getVisibility() == View.VISIBLE;
                bundle.putBoolean(passwordResetRequestedConstant, isVisible);
            }
        }
    }

    /**
     * Hides the e-mail field, submit button and prompt, shows the confirmation include and fills
     * its label. It is called from the restore in onCreateView and from the submit listener's
     * success callback, so binding and activity must already be set.
     */
    public final void showEmailSentState() {

        this.binding.emailSentInclude.root.setVisibility(View.VISIBLE);
        this.binding.emailEditText.setVisibility(View.GONE);
        this.binding.submitButton.setVisibility(View.GONE);
        this.binding.enterEmailText.setVisibility(View.GONE);

        // Tablet layouts give the link LinearLayout params, so only its margin changes. Other
        // layouts use RelativeLayout params and also anchor the link below the confirmation
        // include.
        if (Tallatia.instance.getApplicationContext().getResources().getBoolean(R.bool.is_tablet_device)) {
            ((LinearLayout.LayoutParams) this.binding.returnToSignIn.getLayoutParams()).topMargin = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.email_sent_return_to_sign_in_margin_top);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.binding.returnToSignIn.getLayoutParams();
            layoutParams.topMargin = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.email_sent_return_to_sign_in_margin_top);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.fragment_forgot_password_email_sent_include_layout);
        }

        String email = this.binding.emailEditText.getText().toString();
        String labelPart1 = Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_please_check_email_part_1);
        // The label is part 1, a space, the address, a space and then part 2.
        String newLabel = labelPart1 + " " + email + " " + Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_please_check_email_part_2);
        SpannableString spannableString = new SpannableString(newLabel);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), labelPart1.length() + 1, labelPart1.length() + 1 + email.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        int primaryTextThemeColor = ResourceUtils.ColorCompat.resolveColor(this.activity, R.color.text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(primaryTextThemeColor);
        // The colour span covers the same range as the bold span, with the colour resolved against
        // the activity.
        spannableString.setSpan(colorSpan, labelPart1.length() + 1, labelPart1.length() + 1 + email.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        this.binding.emailSentInclude.labelText.setText(spannableString);
    }
}
