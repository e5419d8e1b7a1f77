/*
 * Runs the account-information screen of the profile area: each of its four rows sends a tap to
 * the presenter, and the presenter's callbacks (the show methods of ItemViewState) either swap the
 * password label or push a child screen into the fragment's frame layout. The presenter is created
 * in onCreate and attached in onViewCreated once ButterKnife has bound the views. Every child
 * screen goes through showFragment, which adds it to the child back stack and enables the back
 * callback. That callback is registered in onResume and removed in onPause, and it pops child
 * screens until the stack is empty.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n_2;

import base.BaseFragment;
import base.PresenterView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.archive.ui.ArchiveFragment;
import com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.ui.CloseAccountFragment;
import com.tallatia.tallatia.app.presentation.features.myprofile.presenters.MyProfilePresenter;
import com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.ui.PreviousContactsFragment;
import com.tallatia.tallatia.usersettings.fragments.ResetPasswordFragment;
import com.tallatia.tallatia.usersettings.fragments.SetPasswordFragment;

import listeners.InfoClickHandler;

import profile.FolderLongClickListener;
import profile.ItemViewState;

public class AccountInformationFragment extends BaseFragment implements ItemViewState {

    /**
     * Child back-stack count is compared against this value, so any count above zero means a child
     * screen is showing.
     */
    public static final int DEFAULT_ARG = 0;

    @BindBool(R.bool.is_dual_pane_view) boolean isDualPane;
    @BindView(R.id.my_info_toolbar) Toolbar mToolbar;
    @BindView(R.id.fragment_account_info_change_password) AppCompatTextView mChangePasswordTextView;

    /**
     * Set in onCreate and replaceable through setPresenter; the click handlers and show methods
     * all go through this field.
     */
    public FolderLongClickListener presenter;
    /**
     * One instance for the fragment's lifetime, enabled only while the child back stack holds
     * entries, so an empty stack lets back reach the activity.
     */
    public final BackPressedCallback backPressedCallback = new BackPressedCallback();

    public AccountInformationFragment() { /* requried empty constructor */ }

    @Override
    public void setPresenter(PresenterView presenter) {
        // Throws ClassCastException if the supplied presenter does not implement
        // FolderLongClickListener.
        this.presenter = (FolderLongClickListener) presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before onCreateView, so the presenter already exists when onViewCreated attaches
        // it.
        presenter = new MyProfilePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // set XML theme to dual pane
        requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane, true);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_information, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before attachPresenter, because the label methods use the bound text view and
        // would throw if called first.
        ButterKnife.bind(this, view);
        attachPresenter(this, presenter);
        mToolbar.setNavigationOnClickListener(new InfoClickHandler(5, this));
    }

    /**
     * Each row's click only informs the presenter; any visible change happens later in the show
     * methods below.
     */
    @OnClick(R.id.fragment_account_info_change_password)
    public void onChangePasswordClick() {
        presenter.onChangePasswordSelected();
    }

    @OnClick(R.id.fragment_account_info_previous_email_recipients)
    public void onPreviousContacts() {
        presenter.onPreviousContactsSelected();
    }

    @OnClick(R.id.fragment_account_info_archives)
    public void onArchivesClick() {
        presenter.onArchivesSelected();
    }

    @OnClick(R.id.fragment_account_info_close_account)
    public void onCloseAccount() {
        presenter.onCloseAccountSelected();
    }

    /**
     * One text view carries both labels, and the last label call wins.
     */
    @Override
    public void showSetPasswordLabel() {
        mChangePasswordTextView.setText(R.string.label_settings_set_password);
    }

    @Override
    public void showChangePasswordLabel() {
        mChangePasswordTextView.setText(R.string.label_settings_change_password);
    }

    @Override
    public void showPreviousContacts() {
        // The tag is the class name that showFragment stores, so if a PreviousContactsFragment is
        // already in the child manager it is reused rather than created twice.
        PreviousContactsFragment fragment = (PreviousContactsFragment) getChildFragmentManager().findFragmentByTag(PreviousContactsFragment.class.getName());
        if (fragment == null) {
            fragment = new PreviousContactsFragment();
        }
        showFragment(fragment);
    }

    @Override
    public void showArchives() {
        ArchiveFragment fragment = (ArchiveFragment) getChildFragmentManager().findFragmentByTag(ArchiveFragment.class.getName());
        if (fragment == null) {
            fragment = ArchiveFragment.newInstance(false, false);
        }
        showFragment(fragment);
    }

    @Override
    public void showCloseAccount() {
        CloseAccountFragment fragment = (CloseAccountFragment) getChildFragmentManager().findFragmentByTag(CloseAccountFragment.class.getName());
        if (fragment == null) {
            fragment = new CloseAccountFragment();
        }
        showFragment(fragment);
    }

    @Override
    public void showSetPasswordScreen() {
        SetPasswordFragment fragment = (SetPasswordFragment) getChildFragmentManager().findFragmentByTag(SetPasswordFragment.class.getName());
        if (fragment == null) {
            // Arguments are attached only to a new instance; a fragment found by tag keeps the
            // bundle it was first given.
            Bundle bundle = new Bundle();
            bundle.putBoolean("parcelForgotPassword", false);
            fragment = new SetPasswordFragment();
            fragment.setArguments(bundle);
        }
        showFragment(fragment);
    }

    @Override
    public void showResetPasswordScreen() {
        ResetPasswordFragment fragment = (ResetPasswordFragment) getChildFragmentManager().findFragmentByTag(ResetPasswordFragment.class.getName());
        if(fragment == null) {
            // The email is read only when a new fragment is built, so a reused instance keeps the
            // email from its first showing.
            String userEmail = presenter.getUser().getEmail();
            fragment = new ResetPasswordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Token", userEmail);
            bundle.putBoolean("IsChangingPassword", true);
            fragment.setArguments(bundle);
        }
        showFragment(fragment);
    }

    /**
     * Works on the child fragment manager, so these screens sit on this fragment's own back stack
     * and not the activity's. The container id and the fragment's class name go into the same
     * call, and that class name is the exact tag the show methods later pass to findFragmentByTag.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        androidx.fragment.app.a_2 ft = n_2.d(fm, fm);
        ft.f(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right);
        ft.e(R.id.fragment_account_info_frame_layout, fragment, fragment.getClass().getName());
        ft.c(null);
        ft.h();
        // The back stack now has at least one entry, so back presses must pop it.
        backPressedCallback.setEnabled(true);
    }

    @Override
    public void onConfirm() {
        presenter.attach(this);
        presenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered without a lifecycle owner, so onPause must remove it by hand. The enabled
        // state is recomputed because the stack may have changed while paused: a count of 2
        // enables it, and a count of 0 leaves it off so the activity handles back.
        requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
        backPressedCallback.setEnabled(getChildFragmentManager().getBackStackEntryCount() > DEFAULT_ARG);
    }
    @Override
    public void onPause() { super.onPause(); backPressedCallback.setEnabled(false); backPressedCallback.remove(); }

    private final class BackPressedCallback extends OnBackPressedCallback {

        public BackPressedCallback() {
            super(false /* is disabled by default */);
        }

        @Override
        public void handleOnBackPressed() {
            // With one entry: the pop leaves 0 and the callback disables itself, so the next press
            // reaches the activity. With two entries: the pop leaves 1 and the callback stays
            // enabled.
            if (getChildFragmentManager().getBackStackEntryCount() > DEFAULT_ARG) {
                getChildFragmentManager().popBackStackImmediate();
                // popBackStackImmediate completes the pop before returning, so the count read here
                // already excludes the popped entry.
                if (getChildFragmentManager().getBackStackEntryCount() == DEFAULT_ARG) {
                    setEnabled(false);
                }
            } else {
                // Reached only if the callback was enabled while the stack was empty; this press
                // is consumed with no navigation, and later presses pass to the activity.
                setEnabled(false);
            }
        }

    }//end BackPressedCallback

}//end AccountInformationFragment
