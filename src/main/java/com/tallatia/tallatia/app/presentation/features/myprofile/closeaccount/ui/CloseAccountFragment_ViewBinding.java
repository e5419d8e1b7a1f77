/*
 * Wires CloseAccountFragment to its layout: the constructor finds each required view under the
 * source and stores it in the fragment's fields. It attaches listeners that forward clicks,
 * checked changes and text changes to the fragment's handlers, and reads the dual-pane and tablet
 * flags from resources. The views that carry listeners are also kept in this class's view fields,
 * so unbind can detach each listener and drop each reference. unbind clears the fragment's view
 * fields and may run only once per binding.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import b6.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class CloseAccountFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks a binding already released.
     */
    public CloseAccountFragment target;

    /**
     * Kept so unbind can remove the same watcher instance that was added.
     */
    public PasswordTextWatcher view2131362234TextWatcher;
    public View view2131362234;
    public View view2131362232;
    public View view2131362229;
    public View view2131362230;
    public View view2131362226;
    public View view2131362231;

    public CloseAccountFragment_ViewBinding(CloseAccountFragment target, View source) {
        this.target = target;

        View view;
        // Views with no listener are stored only in the fragment, not in this class.
        target.step1 = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.close_account_step_1, "field 'step1'"), R.id.close_account_step_1, "field 'step1'", ViewGroup.class);
        target.step2password = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.close_account_step_2, "field 'step2password'"), R.id.close_account_step_2, "field 'step2password'", ViewGroup.class);
        target.passwordHeader = ViewBindingUtils.findRequiredView(source, R.id.close_account_password_header, "field 'passwordHeader'");
        // The continue button is stored uncast as a View and also kept here for unbind, since it
        // carries a click listener.
        view = ViewBindingUtils.findRequiredView(source, R.id.close_account_continue, "field 'continueButton' and method 'onContinue'");
        target.continueButton = view;
        view2131362231 = view;
        view.setOnClickListener(new ContinueClickListener(target));
        // The password field gets a field assignment, cast to AppCompatEditText, and a text
        // watcher that drives onPasswordChanged.
        view = ViewBindingUtils.findRequiredView(source, R.id.close_account_password, "field 'password' and method 'onPasswordChanged'");
        target.password = ViewBindingUtils.castView(view, R.id.close_account_password, "field 'password'", AppCompatEditText.class);
        view2131362234 = view;
        view2131362234TextWatcher = new PasswordTextWatcher(target);
        ((TextView)view).addTextChangedListener(view2131362234TextWatcher);
        target.toolbar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_close_account_toolbar, "field 'toolbar'"), R.id.fragment_close_account_toolbar, "field 'toolbar'", Toolbar.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.close_account_info, "field 'info' and method 'onMoreInfo'");
        target.info = view;
        view2131362232 = view;
        view.setOnClickListener(new InfoClickListener(target));
        target.infoIcon = ViewBindingUtils.findRequiredView(source, R.id.close_account_info_icon, "field 'infoIcon'");
        view = ViewBindingUtils.findRequiredView(source, R.id.close_account_button, "field 'closeAccountButton' and method 'onCloseAccount'");
        target.closeAccountButton = view;
        view2131362229 = view;
        view.setOnClickListener(new CloseAccountClickListener(target));
        // The checkbox is cast to CheckBox for the field, while its listener is set through
        // CompoundButton.
        view = ViewBindingUtils.findRequiredView(source, R.id.close_account_checkbox, "field 'closeAccountCheckBox' and method 'onCheckBoxClick'");
        target.closeAccountCheckBox = ViewBindingUtils.castView(view, R.id.close_account_checkbox, "field 'closeAccountCheckBox'", CheckBox.class);
        view2131362230 = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CheckBoxChangeListener(target));
        // The archive button has no fragment field; it is kept only here so its click listener can
        // be removed.
        view = ViewBindingUtils.findRequiredView(source, R.id.close_account_archive_account, "method 'onVelleNo'");
        view2131362226 = view;
        view.setOnClickListener(new ArchiveClickListener(target));

        // Both flags come from the source view's context resources, so they follow the
        // configuration that layout was inflated for.
        Resources res = source.getContext().getResources();
        target.isDualPane = res.getBoolean(R.bool.is_dual_pane_view);
        target.isTablet = res.getBoolean(R.bool.is_tablet_device);
    }

    @Override
    public void unbind() {
        CloseAccountFragment target = this.target;
        // A second unbind fails here instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field the constructor set on the fragment.
        target.step1 = null;
        target.step2password = null;
        target.passwordHeader = null;
        target.continueButton = null;
        target.password = null;
        target.toolbar = null;
        target.info = null;
        target.infoIcon = null;
        target.closeAccountButton = null;
        target.closeAccountCheckBox = null;

        // Each listener holds the fragment, so detaching them stops the views from keeping it
        // reachable.
        view2131362231.setOnClickListener(null);
        view2131362231 = null;
        ((TextView)view2131362234).removeTextChangedListener(view2131362234TextWatcher);
        view2131362234TextWatcher = null;
        view2131362234 = null;
        view2131362232.setOnClickListener(null);
        view2131362232 = null;
        view2131362229.setOnClickListener(null);
        view2131362229 = null;
        ((CompoundButton)view2131362230).setOnCheckedChangeListener(null);
        view2131362230 = null;
        view2131362226.setOnClickListener(null);
        view2131362226 = null;
    }
}
