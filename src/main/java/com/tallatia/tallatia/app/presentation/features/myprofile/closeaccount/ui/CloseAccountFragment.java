/*
 * Screen for closing the account, built as a passive view: view events go to a
 * CloseAccountPresenter, and the presenter calls back through the view methods. Those methods
 * switch from the first step to the password step, show or hide the checkbox, continue button and
 * password field, and open an info popup, a dialog or the archive screen. Views and two resource
 * flags are filled in when onViewCreated binds the layout, so every view method depends on that
 * call having run. Showing the archive screen enables a back-press callback that stays active
 * until the next back press.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.n_2;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import c9.BaseFragment;
import c9.PresenterView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.archive.ui.ArchiveFragment;
import com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.presenters.CloseAccountPresenter;

import e00.FolderLongClickListener;

import k9.ToolbarNavigationListener;

import rk.DialogHelper;

import vc.ItemViewState;
import vc.PresenterViewFinder;

import wc.ArchiveDialog;

public class CloseAccountFragment extends BaseFragment implements ItemViewState, FolderLongClickListener {
    /**
     * Read from resources at bind time; when true, setContinueHidden leaves the continue button as
     * it is.
     */
    @BindBool(R.bool.is_dual_pane_view)
    boolean isDualPane;
    /**
     * When true the info popup hangs under the info icon, otherwise under the continue button.
     */
    @BindBool(R.bool.is_tablet_device)
    boolean isTablet;
    @BindView(R.id.fragment_close_account_toolbar)
    Toolbar toolbar;
    @BindView(R.id.close_account_step_1)
    ViewGroup step1;
    @BindView(R.id.close_account_step_2)
    ViewGroup step2password;
    @BindView(R.id.close_account_password_header)
    View passwordHeader;
    @BindView(R.id.close_account_password)
    AppCompatEditText password;
    @BindView(R.id.close_account_info)
    View info;
    @BindView(R.id.close_account_info_icon)
    View infoIcon;
    @BindView(R.id.close_account_button)
    View closeAccountButton;
    @BindView(R.id.close_account_checkbox)
    CheckBox closeAccountCheckBox;
    @BindView(R.id.close_account_continue)
    View continueButton;


    /**
     * Created in onViewCreated and replaceable through setPresenter; every user event on this
     * screen is passed to it.
     */
    public PresenterViewFinder presenter;
    /**
     * Null until onViewCreated, which is why Hn and En check it before use.
     */
    public DialogHelper dialogHelper;
    /**
     * Set each time showInfoPopup runs and cleared by that popup's dismiss listener.
     */
    public PopupWindow infoPopup;
    public static final int INITIAL_STATE = 0;
    // Enabled only while the archive screen is shown; back then pops it.
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            cn().Q();
            setEnabled(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // applyStyle with force set to true overrides attributes already in that theme, and it
        // runs before the layout is inflated.
        Rn().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);

        View view = inflater.inflate(R.layout.fragment_close_account, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because showPasswordField and the toolbar listener below use
        // the bound views.
        ButterKnife.bind(this, view);
        presenter = new CloseAccountPresenter();
        attachPresenter(this, presenter);
        // Keeps the window from resizing or panning when the keyboard opens for the password
        // field.
        Pn().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Registered with the view lifecycle owner, so the callback is removed when this
        // fragment's view is destroyed.
        Pn().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
        dialogHelper = new DialogHelper();
        // The password header and field start out visible.
        showPasswordField();
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(4,
                this));

    }

    @Override
    public final void Hn() {
        // Marks the lifecycle call as handled, as the superclass method would.
        e0 = true;
        if (dialogHelper != null) {
            dialogHelper.show(bn(), this, null);
        }
    }

    @Override
    public final void En() {
        // Marks the lifecycle call as handled, as the superclass method would.
        e0 = true;
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
    }

    @Override
    public final void showPasswordStep() {
        step1.setVisibility(View.GONE);
        step2password.setVisibility(View.VISIBLE);
    }

    @Override
    public final void enableContinue() {
        continueButton.setEnabled(true);
    }

    @Override
    public final void disableContinue() {
        continueButton.setEnabled(false);
    }

    @Override
    public final void showCheckBox() {
        closeAccountCheckBox.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideCheckBox() {
        closeAccountCheckBox.setVisibility(View.GONE);
    }

    @Override
    public final void setContinueHidden(boolean hidden) {
        // In dual-pane layout the call is ignored: isDualPane false with hidden true sets the
        // button to GONE, while isDualPane true leaves it unchanged.
        if (!isDualPane) {
            if (hidden) {
                continueButton.setVisibility(View.GONE);
            } else {
                continueButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnCheckedChanged(R.id.close_account_checkbox)
    public void onCheckBoxClick(AppCompatCheckBox checkBox) {
        // Called by CheckBoxChangeListener on each checked change; only the new checked state
        // reaches the presenter.
        presenter.setCloseAccountChecked(checkBox.isChecked());
    }

    @Override
    public final boolean isCloseAccountChecked() {
        return closeAccountCheckBox.isChecked();
    }

    @OnClick(R.id.close_account_continue)
    public void onContinue() {
        presenter.onContinueClicked();
    }

    @Override
    public final void showArchiveDialog() {
        // A fresh dialog is built on each call and shown with its class name as the tag.
        ArchiveDialog dialog = new ArchiveDialog();
        dialog.ko(cn(), ArchiveDialog.class.getName());
    }

    @Override
    public final void showPasswordField() {
        passwordHeader.setVisibility(View.VISIBLE);
        password.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hidePasswordField() {
        passwordHeader.setVisibility(View.GONE);
        password.setVisibility(View.GONE);
    }

    @OnClick(R.id.close_account_info)
    public void onMoreInfo() {
        presenter.onInfoClicked();
    }

    @Override
    public final void showInfoPopup() {
        Context context = bn();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the popup sizes itself from the WRAP_CONTENT values
        // below.
        View container = inflater.inflate(R.layout.invitation_code_helper_edit_text, null);
        TextView textView = container.findViewById(R.id.invitation_code_helper_edit_text);
        textView.setText(R.string.label_close_account_info_message);
        // Focusable is false, so the popup does not take keyboard focus from the screen.
        infoPopup = new PopupWindow(container, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // An empty background drawable is set so that, with outside touch enabled, a tap outside
        // the popup dismisses it.
        infoPopup.setBackgroundDrawable(new ColorDrawable());
        infoPopup.setOutsideTouchable(true);
        if(isTablet) {
            infoPopup.showAsDropDown(infoIcon);
        } else {
            // On phones the popup drops 40 pixels below the continue button.
            infoPopup.showAsDropDown(continueButton,0, 40);
        }
        // Registered after showing; when the popup is dismissed the field is reset to null.
        infoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                infoPopup = null;
            }
        });
    }



    @OnClick(R.id.close_account_button)
    public void onCloseAccount() {
        // If the field held text, clearing it fires the password watcher, so the presenter sees an
        // empty password before onCloseAccountClicked.
        password.getText().clear();
        presenter.onCloseAccountClicked();
    }

    @OnClick(R.id.close_account_archive_account)
    public void onVelleNo() {
        presenter.velleNo();
    }

    @Override
    public final void showArchiveFragment() {
        // Reuses an archive fragment already registered under its class-name tag, otherwise
        // creates a new one.
        ArchiveFragment fragment = (ArchiveFragment) cn().findFragmentByTag(ArchiveFragment.class.getName());
        if (fragment == null) {
            fragment = ArchiveFragment.newInstance(true, false);
        }
        FragmentManager fragmentManager = cn();
        // Slides the archive screen in over this one and puts it on the back stack.
        a_2 transaction = n_2.d(fragmentManager, fragmentManager);
        transaction.f(
                R.anim.enter_from_right,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_right
        );
        // The tag matches the lookup above, so a later call finds this fragment.
        transaction.e(R.id.fragment_close_account_frame_layout, fragment, fragment.getClass().getName());
        transaction.c(null);
        transaction.h();
        // Enabled only after the transaction is set up, so the next back press runs
        // handleOnBackPressed instead of the default handling.
        backPressedCallback.setEnabled(true);
    }

    @OnTextChanged(R.id.close_account_password)
    public void onPasswordChanged() {
        // Sends the whole current text on every change, not just the changed part.
        presenter.onPasswordTextChanged(password.getText().toString());
    }


    @Override
    public final void setPresenter(PresenterView presenter) {
        // Throws ClassCastException if the given presenter is not a PresenterViewFinder.
        this.presenter = ((PresenterViewFinder) presenter);
    }

    @Override
    public final void submitPassword() {
        presenter.setPassword(p0);
        presenter.verifyPassword();
    }

    @Override
    public final String getPassword() {
        // Returns the field's current text, which is empty right after onCloseAccount clears it.
        return password.getText().toString();
    }
}
