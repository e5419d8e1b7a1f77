/*
 * Connects a SetPasswordFragment to its inflated layout. The constructor looks up the label,
 * toolbar and button by resource id, casts each to the type of its fragment field and stores it
 * there, and hooks the button to setPassword through SetPasswordClickListener. unbind reverses
 * this once, nulling those fields and detaching the listener, so the fragment no longer references
 * these views.
 */
package com.tallatia.tallatia.usersettings.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public class SetPasswordFragment_ViewBinding implements Unbinder {
    public SetPasswordFragment target;
    /**
     * Kept only so unbind can remove the click listener from the same view it was set on.
     */
    public View setPasswordView;

    public SetPasswordFragment_ViewBinding(final SetPasswordFragment instance, View view) {
        this.target = instance;
        instance.mFontTextView = ((TallatiaFontTextView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.set_password_label, "field 'mFontTextView'"), R.id.set_password_label, "field 'mFontTextView'", TallatiaFontTextView.class));
        instance.mToolbar = ((Toolbar) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.fragment_account_settings_toolbar, "field 'mToolbar'"), R.id.fragment_account_settings_toolbar, "field 'mToolbar'", Toolbar.class));
        // The button view is fetched once and used for both the field and the listener, which is
        // why its description string names the method too.
        View buttonView = ViewBindingUtils.findRequiredView(view, R.id.set_password_button, "field 'setPasswordButton' and method 'setPassword'");
        instance.setPasswordButton = ((AppCompatTextView) ViewBindingUtils.castView(buttonView, R.id.set_password_button, "field 'setPasswordButton'", AppCompatTextView.class));
        this.setPasswordView = buttonView;
        buttonView.setOnClickListener(new SetPasswordClickListener(instance));
    }

    @Override
    public final void unbind() {
        SetPasswordFragment boundFragment = this.target;
        // Example: the first unbind clears everything, and a second call finds target null and
        // throws.
        if(boundFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            boundFragment.mFontTextView = null;
            boundFragment.mToolbar = null;
            boundFragment.setPasswordButton = null;
            this.setPasswordView.setOnClickListener(null);
            this.setPasswordView = null;
        }
    }
}
