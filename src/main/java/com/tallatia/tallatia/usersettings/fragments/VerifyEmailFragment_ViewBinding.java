/*
 * Binds a VerifyEmailFragment to its layout. The logo, return-to-sign-in text and prompt text are
 * looked up by id, cast to their field types and assigned. The return text and resend button get
 * click listeners that call returnToSignInClick and resendButtonClick. unbind undoes this exactly
 * once, nulling the three fields and detaching both listeners, and a second call throws
 * IllegalStateException.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class VerifyEmailFragment_ViewBinding implements Unbinder {
    public VerifyEmailFragment target;
    public View returnToSignInView;
    /**
     * Kept only so unbind can clear its listener, since the resend button has no field on the
     * fragment.
     */
    public View resendButtonView;

    public VerifyEmailFragment_ViewBinding(final VerifyEmailFragment instance, View view) {
        this.target = instance;
        instance.mTallatiaLogoImageView = ((ImageView)ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_sign_up_tallatia_logo, "field 'mTallatiaLogoImageView'"), R.id.fragment_sign_up_tallatia_logo, "field 'mTallatiaLogoImageView'", ImageView.class));
        View returnView = ViewBindingUtils.findRequiredView(view, R.id.fragment_verify_email_return_to_sign_in, "field 'mReturnToSignIn' and method 'returnToSignInClick'");
        instance.mReturnToSignIn = ((TextView)ViewBindingUtils.castView(returnView, R.id.fragment_verify_email_return_to_sign_in, "field 'mReturnToSignIn'", TextView.class));
        this.returnToSignInView = returnView;
        returnView.setOnClickListener(new VerifyEmailReturnToSignInClickListener(instance));
        instance.mVerifyEmailPrompt = ((TextView)ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_verify_email_prompt_text, "field 'mVerifyEmailPrompt'"), R.id.fragment_verify_email_prompt_text, "field 'mVerifyEmailPrompt'", TextView.class));
        // The resend button is looked up only for its click handler, so its description names just
        // the method and no castView step is needed.
        View resendView = ViewBindingUtils.findRequiredView(view, R.id.fragment_verify_email_resend_button, "method 'resendButtonClick'");
        this.resendButtonView = resendView;
        resendView.setOnClickListener(new ResendButtonClickListener(instance));
    }

    @Override
    public final void unbind() {
        VerifyEmailFragment boundFragment = this.target;
        if(boundFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled first, so this branch can run only once per binding.
            this.target = null;
            boundFragment.mTallatiaLogoImageView = null;
            boundFragment.mReturnToSignIn = null;
            boundFragment.mVerifyEmailPrompt = null;
            this.returnToSignInView.setOnClickListener(null);
            this.returnToSignInView = null;
            this.resendButtonView.setOnClickListener(null);
            this.resendButtonView = null;
        }
    }
}
