/*
 * Shows a bottom sheet with two choices, clear history or clear cookies, and reports the tapped
 * one to a host. onCreateView finds the host before inflating: the parent fragment if it
 * implements ClearWebSheetPickerListener, else whatever bn() returns, else it throws. The binding
 * routes both taps to onViewClicked, which calls the matching listener method and then bo().
 */
package com.tallatia.tallatia.app.presentation.features.web.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import base.BaseBottomSheetFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import listeners.BottomSheetShowListener;

public class ClearWebBottomSheetPicker extends BaseBottomSheetFragment {

    public static final int defaultTheme = 0;

    @BindView(R.id.fragment_clear_history_button)
    AppCompatTextView fragmentClearHistoryButton;
    @BindView(R.id.fragment_clear_cookies_button)
    AppCompatTextView fragmentClearCookiesButton;
    /**
     * Set in onCreateView. onViewClicked assumes it is non-null, so taps must only arrive after
     * the view has been created.
     */
    public ClearWebSheetPickerListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The window is checked for null before the title bar is removed; the show listener is
        // attached either way.
        if(dialog.getWindow()!=null){
            Window window = dialog.getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setOnShowListener(new BottomSheetShowListener(dialog));
        return dialog;
    }

    @OnClick({R.id.fragment_clear_history_button, R.id.fragment_clear_cookies_button})
    public void onViewClicked(View view) {
        // An id that matches neither case calls no listener method but still reaches bo().
        switch (view.getId()) {
            case R.id.fragment_clear_history_button:
                listener.clearHistory();
                break;
            case R.id.fragment_clear_cookies_button:
                listener.clearCookies();
                break;
        }
        bo();
    }
    public interface ClearWebSheetPickerListener{
        void clearHistory();
        void clearCookies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The parent fragment is checked before bn(), so a parent that implements the interface
        // wins even if bn() also does.
        if(getParentFragment() instanceof ClearWebSheetPickerListener){
            listener = (ClearWebSheetPickerListener) getParentFragment();
        }else if(bn() instanceof ClearWebSheetPickerListener){
            listener = (ClearWebSheetPickerListener) bn();
        }else{
            throw new IllegalStateException("the calling fragment/activity should implement ClearWebSheetPickerListener");
        }
        View view = inflater.inflate(R.layout.fragment_clear_web_picker,container,false);
        // Binding has to follow inflation, because the button fields and click routing come from
        // the inflated view.
        ButterKnife.bind(this,view);
        return view;
    }


}
