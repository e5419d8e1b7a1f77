/*
 * Connects DSMAFragment's views and click handling when binding and undoes it on unbind. The
 * constructor runs the base binding first, then looks up the checkbox and content layout as
 * required views and attaches PositiveClickListener to the required ok button. The cancel and
 * custom buttons get their listeners only if the inflated layout contains them. The button views
 * are kept in fields so unbind can detach their listeners before calling the base unbind; a second
 * unbind throws.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBindingUtils;

import com.tallatia.tallatia.R;

public class DSMAFragment_ViewBinding extends BaseAlertDialogFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, which nulls it and uses a null value to detect a
     * repeated call.
     */
    public DSMAFragment target3;

    public View okButton;

    public View cancelButton;

    public View customButton;

    public DSMAFragment_ViewBinding(final DSMAFragment target, View source) {
        super(target, source);

        target3 = target;

        target.checkBox = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_alert_check_box, "field 'checkBox'"), R.id.fragment_alert_check_box, "field 'checkBox'", AppCompatCheckBox.class);
        target.contentLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_alert_content_layout, "field 'contentLayout'"), R.id.fragment_alert_content_layout, "field 'contentLayout'", ConstraintLayout.class);
        okButton = ViewBindingUtils.findRequiredView(source, R.id.fragment_alert_ok_button, "method 'onPositiveButtonClick'");
        okButton.setOnClickListener(new PositiveClickListener(target));
        View view;
        // Plain findViewById rather than a required lookup, so a layout without this button leaves
        // the field null and no listener attached.
        view = source.findViewById(R.id.fragment_alert_cancel_button);
        if (view != null) {
            cancelButton = view;
            view.setOnClickListener(new NegativeClickListener(target));
        }
        view = source.findViewById(R.id.fragment_alert_custom_button);
        if (view != null) {
            customButton = view;
            view.setOnClickListener(new CustomClickListener(target));
        }
    }

    @Override
    public void unbind() {
        DSMAFragment target = target3;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target3 = null;

        target.checkBox = null;
        target.contentLayout = null;

        okButton.setOnClickListener(null);
        okButton = null;
        // The null checks mirror the optional lookups in the constructor.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (customButton != null) {
            customButton.setOnClickListener(null);
            customButton = null;
        }

        super.unbind();
    }
}
