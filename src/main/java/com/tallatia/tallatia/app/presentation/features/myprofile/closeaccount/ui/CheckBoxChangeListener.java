/*
 * Checked-state listener for the close-account checkbox: it casts the changed button through
 * ViewBindingUtils.castParam, naming the listener and handler methods, then hands the checkbox to
 * the fragment's onCheckBoxClick.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import b6.ViewBindingUtils;

public final class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CloseAccountFragment fragment;


    public CheckBoxChangeListener(CloseAccountFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCheckedChanged(CompoundButton source, boolean isChecked) {
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindingUtils.castParam(AppCompatCheckBox.class, source, "onCheckedChanged", "onCheckBoxClick");
        fragment.onCheckBoxClick(checkBox);

    }
}
