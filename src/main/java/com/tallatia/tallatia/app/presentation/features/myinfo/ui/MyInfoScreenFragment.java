/*
 * Builds the My Info menu screen, which opens a detail fragment next to the menu on dual-pane
 * layouts or slides it in on single-pane ones. The @OnClick handlers forward each tap to the
 * MyInfoScreenContract presenter, and the presenter reaches back through this class's view
 * methods. Each show method highlights its menu entry through updateSelectedTab, reuses the
 * fragment already registered under its class-name tag or creates a new one, and hands it to
 * showDetailsFragment. Two pieces of state are shared across methods: solveDor, the guided
 * call-out, and backPressedCallback, whose enabled state follows hasDetailsShowing. onCreateView
 * uses the presenter that vn creates, so vn must run first, and the back-stack listener added in
 * onCreateView is removed again in An.
 */
package com.tallatia.tallatia.app.presentation.features.myinfo.ui;

import orginfo.OrgInfoFragment;

import analytics.Analytics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n_2;

import core.AppComponent;
import core.ListScreenFragmentFactory;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseFragment;
import base.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.SolveDorInfo;
import com.tallatia.tallatia.app.presentation.features.alerts.ui.GenericAlertDialogFragment;
import com.tallatia.tallatia.app.presentation.features.myinfo.presenters.MyInfoScreenPresenter;
import com.tallatia.tallatia.app.presentation.features.myprofile.accountinfo.ui.MyProfileFragment;
import com.tallatia.tallatia.app.presentation.features.myprofile.vallalor.ui.VallaLorFragment;
import com.tallatia.tallatia.app.presentation.features.myprofile.ui.AccountInformationFragment;
import com.tallatia.tallatia.app.presentation.features.preferences.ui.PreferencesScreenFragment;
import com.tallatia.tallatia.app.presentation.features.referrals.ui.ReferralsFragment;
import com.tallatia.tallatia.app.presentation.features.web.ui.WebHistoryFragment;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.mystuff.data.ConfirmationData;

import about.AboutFragment;
import about.DetailsBackStackListener;
import alert.AlertType;
import appcontext.ContextProvider;
import biometrics.BiometricHelper;
import biometricsettings.BiometricSettingsFragment;
import brands.BrandListFragment;
import callouthelpers.SolveDorUtils;
import confirmation.ConfirmationDialogFragment;
import dialogs.DialogCallbacks;
import solvedor.SolveDor;
import help.HelpFragment;
import help.NavigationClickListener;
import logging.Logger;
import myinfo.MyInfoScreenContract;
import myinfo.MyInfoScreenView;
import myinfo.ProgressHost;
import navigation.BackClickListener;
import navigation.ScreenNavigator;
import profiles.UserSelectionHost;
import share.ShareDialogFragment;
import shortcuts.AppShortcutsFragment;
import users.UserProfile;

import preferenceitems.PreferenceListItemTypes;

import java.util.ArrayList;

import utils.AppUtils;

public class MyInfoScreenFragment extends BaseFragment implements MyInfoScreenView, DialogCallbacks, BackClickListener, ScreenNavigator, PreferenceListItemTypes, ConfirmationDialogFragment.ConfirmationListener {

    /**
     * Request code of the pending-uploads dialog. onDialogConfirmed maps 0 to a plain logout and
     * 1, the code set by showLogoutDialog, to logging out from all devices.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;

    @BindView(R.id.fragment_my_info_screen_toolbar) Toolbar toolbar;
    /**
     * Read from a boolean resource, so the layout variant decides the two-pane or single-pane
     * behaviour used throughout: tab highlighting, animations, back-stack thresholds and
     * popToRoot.
     */
    @BindBool(R.bool.is_dual_pane_view) public boolean isDualPane;

    // View references
    @BindView(R.id.fragment_my_info_details_frame_layout) FrameLayout detailsFrameLayout;
    @BindView(R.id.fragment_my_profile_account_info) TextView myProfileTextView;
    @BindView(R.id.fragment_my_profile_storage_membership) TallatiaFontTextView storageMembershipTextView;
    @BindView(R.id.fragment_my_profile_referrals_text_view) TallatiaFontTextView referralsTextView;
    @BindView(R.id.layout_list_my_info_screen_account_info) TallatiaFontTextView accountInfoTextView;
    @BindView(R.id.list_my_info_preferences_layout) TallatiaFontTextView preferencesTextView;
    @BindView(R.id.about_app_layout) TallatiaFontTextView aboutAppTextView;
    @BindView(R.id.help_layout) TallatiaFontTextView helpTextView;
    @BindView(R.id.web_history_layout) TallatiaFontTextView webHistoryTextView;
    @BindView(R.id.app_shortcuts_layout) TallatiaFontTextView appShortcutsTextView;
    @BindView(R.id.biometric_layout) TallatiaFontTextView biometricSettingsTextView;
    @BindView(R.id.fragment_my_brands) TallatiaFontTextView myBrandsTextView;
    @BindView(R.id.sign_out_layout) TallatiaFontTextView logoutTextView;
    @BindView(R.id.rate_us_on_google_play_layout) TallatiaFontTextView rateUsOnGooglePlayTextView;

    // Utility references
    public ContextProvider contextProvider;
    public Analytics analyticsTracker;
    public BiometricHelper biometricHelper;

    // Member references
    public SolveDor solveDor;
    /**
     * Built in vn and replaceable through attachPresenter. It must be set before onCreateView,
     * which calls attachView and initialize on it straight away.
     */
    public MyInfoScreenContract presenter;
    /**
     * Built with this fragment in onCreateView and added directly to the manager's m list. An
     * removes it and nulls the field, so repeated view creations don't pile up listeners.
     */
    private DetailsBackStackListener backStackListener;

    /**
     * Starts disabled. showDetailsFragment and showReferralsCallOut enable it, while Hn and
     * dismissSolveDor set it from hasDetailsShowing. It disables itself once the pane is back at
     * its base state, so the next back press reaches the dispatcher's other handlers.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // While a call-out is showing, nothing is popped. The base state differs by layout: an
            // A() value of 1 on dual pane, or 0 on single pane, returns at once without calling
            // Q().
            if (solveDor == null && hasDetailsShowing()) {
                int cnt = cn().A();
                if ((isDualPane && cnt == 1 || !isDualPane && cnt == 0)) {
                    return;
                }
                // A() is read again after Q(). On dual pane the callback turns off only at 1 with
                // the profile tab activated, and on either layout a value of 0 turns it off.
                // Example: on single pane with A() at 1 the guard passes, Q() runs, and if A()
                // then returns 0 the callback is disabled.
                cn().Q();
                cnt = cn().A();
                if (isDualPane && cnt == 1 && myProfileTextView.isActivated()) {
                    setEnabled(false);

                } else if (cnt == 0) {
                    setEnabled(false);
                }
            }
        }
    };

    /**
     * Each click handler only forwards to one presenter method and does nothing else in this
     * fragment.
     */
    @OnClick(R.id.sign_out_layout)
    public void onSignOutClick() {
        presenter.reloadItems();
    }

    @OnClick(R.id.app_shortcuts_layout)
    public void onAppShortcutsClick() {
        presenter.openDeleteDialog();
    }

    @OnClick(2131364047)
    public void onShareThisApp() {
        presenter.shareReferralLink();
    }

    @OnClick(2131363325)
    public void onLogoutFromAllDevices() {
        presenter.logoutFromAllDevices();
    }

    @OnClick(2131364312)
    public void onWebHistoryClick() {
        presenter.openWebHistory();
    }

    @OnClick(R.id.biometric_layout)
    public void onBiometricSettingsClick() {
        presenter.openHelp();
    }

    @OnClick(R.id.rate_us_on_google_play_layout)
    public void onRateUsOnGoogleClick() {
        presenter.openRecovery();
    }

    @Override
    public void openPlayStore() {
        // The market scheme is tried first. If no activity handles it, the web store page is
        // opened instead, and if that also has no handler the exception is swallowed and nothing
        // is shown.
        final String market_uri = "market://details?id=com.tallatia.tallatia";
        final String play_store_uri = "https://play.google.com/store/apps/details?id=com.tallatia.tallatia";
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market_uri)));
        } catch (android.content.ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(play_store_uri)));
            } catch (ActivityNotFoundException e1) {

            }
        }
    }

    @OnClick(R.id.fragment_my_profile_account_info)
    public void onMyProfileClick() {
        presenter.openInvite();
    }

    @OnClick(R.id.fragment_my_profile_storage_membership)
    public void onStorageAndMemberShipClick() {
        presenter.openAbout();
    }

    @OnClick(R.id.fragment_my_profile_referrals_text_view)
    public void onReferralsClick() {
        presenter.openEditPhoto();
    }

    @OnClick(R.id.layout_list_my_info_screen_account_info)
    public void onAccountInfoClick() {
        presenter.openPhotoPicker();
    }

    @OnClick(R.id.list_my_info_preferences_layout)
    public void onPreferencesClick() {
        presenter.openProfileEditor();
    }

    @OnClick(R.id.fragment_my_brands)
    public void onMyBrandsClick() {
        presenter.updateItemList();
    }

    @OnClick(R.id.about_app_layout)
    public void onAboutAppClick() {
        presenter.showSpinner();
    }

    @OnClick(R.id.help_layout)
    public void onHelpClick() {
        presenter.openSettings();
    }

    @Override
    public void showDialog(String s) {
        // The share dialog is shown on the manager from cn() and tagged with its class name.
        ShareDialogFragment.newInstance(s).ko(cn(), ShareDialogFragment.class.getName());
    }

    @Override
    public void showBrandList(ArrayList selectedItemList) {
        // Same steps as the other show methods. The selected list reaches only a newly created
        // fragment, so a BrandListFragment found by tag is shown without receiving
        // selectedItemList.
        updateSelectedTab(BrandListFragment.class.getName());
        BrandListFragment fragment = (BrandListFragment) cn().findFragmentByTag(BrandListFragment.class.getName());
        if (fragment == null) {
            fragment = ListScreenFragmentFactory.newInstance(selectedItemList, null);
        }

        showDetailsFragment(fragment);
    }

    @Override
    public void enableMyBrands() {
        // The null check lets this run without effect when the field hasn't been bound. The label
        // and the enabled state switch together, and disableMyBrands swaps in the premium-required
        // text.
        if (myBrandsTextView != null) {
            myBrandsTextView.setText(R.string.label_my_info_my_brands);
            myBrandsTextView.setEnabled(true);
        }
    }

    @Override
    public void disableMyBrands() {
        if (myBrandsTextView != null) {
            myBrandsTextView.setText(R.string.label_my_info_my_brands_requires_premium);
            myBrandsTextView.setEnabled(false);
        }
    }

    @Override
    public void hideBiometricSettings() {
        biometricSettingsTextView.setVisibility(View.GONE);
    }

    @Override
    public void showAppShortcutsLink() {
        appShortcutsTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void vn(Bundle savedInstanceState) {
        super.vn(savedInstanceState);
        // Dependencies come from the AppComponent held by the Tallatia application, and the cast
        // throws ClassCastException if the activity's application is another class.
        ComponentActivity activity = Pn();
        final AppComponent appComponent = ((Tallatia) activity.getApplication()).appComponent;

        // A new presenter is built on every call. Analytics is fetched from its provider again
        // below for this fragment's own screen tracking in Hn.
        presenter = new MyInfoScreenPresenter(appComponent.userManager(),
                appComponent.uploadQueue(),
                appComponent.settingsProvider.get(),
                appComponent.myInfoRepository(),
                appComponent.sessionProvider.get(),
                appComponent.apiService(),
                appComponent.preferenceStore(),
                appComponent.analyticsProvider.get());

        analyticsTracker = appComponent.analyticsProvider.get();

        biometricHelper = appComponent.biometricHelper();

        contextProvider = appComponent.contextProviderProvider.get();

        bindPresenter(this, presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The MyInfo style is applied with force set to true before inflation, so its attributes
        // override existing ones and the inflated views pick them up.
        Resources.Theme theme = Rn().getTheme();
        theme.applyStyle(R.style.Theme_App_MyInfo, true);

        View rootView = inflater.inflate(R.layout.fragment_my_info, container, false);

        // Binding comes first, so every @BindView field is set before the presenter receives this
        // view and is initialized.
        ButterKnife.bind(this, rootView);
        presenter.attachView(this);
        presenter.initialize(p0);

        // Whatever already sits in the details frame decides what to do next, both on first load
        // and after a restore.
        Fragment detailsFragment = cn().findFragmentById(R.id.fragment_my_info_details_frame_layout);
        // If first load of this fragment, then try to load the My Profile fragment if on a tablet
        if (savedInstanceState == null) {
            // On dual pane an existing MyProfileFragment is only highlighted, and an empty frame
            // gets one through showMyProfile. Single pane starts with nothing added here.
            if (isDualPane && detailsFragment instanceof MyProfileFragment) {
                myProfileTextView.setActivated(true);

            } else if (isDualPane && detailsFragment == null) {
                showMyProfile();
            }

            // A true key_is_sequence_in_progress flag in F starts the presenter's sequence.
            // clearSequenceFlag sets it back to false, so a later creation with no saved state
            // doesn't start it again.
            if (F != null && F.getBoolean("key_is_sequence_in_progress")) {
                presenter.startSequence();
            }
        } else {
            if (detailsFragment != null) {
                // On restore only the highlight is rebuilt. The detail's X is passed to
                // updateSelectedTab, which ignores empty values and compares the rest with
                // fragment class names.
                updateSelectedTab(detailsFragment.X);
            }
        }

        FragmentManager fm = cn();
        backStackListener = new DetailsBackStackListener(this);
        // The m list may still be null, so it is created before the listener is added.
        if (fm.m == null) {
            fm.m = new ArrayList<>();
        }
        // A listener is added on every onCreateView call and removed again when the view is
        // destroyed.
        fm.m.add(backStackListener);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(new NavigationClickListener(1, this));
    }

    @Override
    public void showVallaLor() {
        updateSelectedTab(VallaLorFragment.class.getName());
        VallaLorFragment fragment = (VallaLorFragment) cn().findFragmentByTag(VallaLorFragment.class.getName());

        if (fragment == null) {
            fragment = new VallaLorFragment();
        }

        showDetailsFragment(fragment);
    }

    @Override
    public void showMyProfile() {
        // Also called for an empty dual pane in onCreateView and by popToRoot, which makes this
        // profile detail the dual-pane starting detail.
        updateSelectedTab(MyProfileFragment.class.getName());
        MyProfileFragment fragment = (MyProfileFragment) cn().findFragmentByTag(MyProfileFragment.class.getName());

        if (fragment == null) {
            fragment = new MyProfileFragment();
        }

        showDetailsFragment(fragment);
    }

    @Override
    public void An() {
        // Undoes the listener registration from onCreateView. The null checks cover a list that
        // was never created and a listener already removed.
        super.An();

        FragmentManager fm = cn();
        if (backStackListener != null && fm.m != null) {
            fm.m.remove(backStackListener);
        }
        backStackListener = null;

        // A showing call-out is dismissed here too, because its target, referralsTextView, belongs
        // to this view.
        if (solveDor != null) {
            solveDor.dismiss();
        }
    }

    @Override
    public void showWebHistory() {
        updateSelectedTab(WebHistoryFragment.class.getName());
        Fragment fragment = (WebHistoryFragment) cn().findFragmentByTag(WebHistoryFragment.class.getName());
        if (fragment == null) {
            fragment = new WebHistoryFragment();
            // Only a newly created fragment gets Key_Is_My_Info set to true; a reused one receives
            // no new arguments here.
            Bundle args = new Bundle();
            args.putBoolean("Key_Is_My_Info", true);
            fragment.Vn(args);
        }
        showDetailsFragment(fragment);
    }

    @Override
    public void showReferrals() {
        updateSelectedTab(ReferralsFragment.class.getName());

        ReferralsFragment fragment = (ReferralsFragment) cn().findFragmentByTag(ReferralsFragment.class.getName());
        if (fragment == null) {
            // The flag records whether a call-out is showing at creation time. A reused
            // ReferralsFragment keeps whatever value it was created with.
            boolean isSequenceInProgress = solveDor != null;
            Bundle args = new Bundle();
            args.putBoolean("key_is_sequence_in_progress", isSequenceInProgress);
            fragment = new ReferralsFragment();
            fragment.Vn(args);
        }
        showDetailsFragment(fragment);
    }

    @Override
    public void showAccountInformation() {
        updateSelectedTab(AccountInformationFragment.class.getName());
        AccountInformationFragment fragment = (AccountInformationFragment) cn().findFragmentByTag(AccountInformationFragment.class.getName());

        if (fragment == null) {
            fragment = new AccountInformationFragment();
        }

        showDetailsFragment(fragment);
    }

    @Override
    public void showPreferences() {
        updateSelectedTab(PreferencesScreenFragment.class.getName());
        Fragment fragment = (PreferencesScreenFragment) cn().findFragmentByTag(PreferencesScreenFragment.class.getName());
        if (fragment == null) {
            fragment = new PreferencesScreenFragment();
            Bundle args = new Bundle();
            // As with web history, key_is_root_my_info is set only when the fragment is first
            // created.
            args.putBoolean("key_is_root_my_info", true);
            fragment.Vn(args);
        }

        showDetailsFragment(fragment);
    }

    @Override
    public void showAbout() {
        updateSelectedTab(AboutFragment.class.getName());
        AboutFragment fragment = (AboutFragment) cn().findFragmentByTag(AboutFragment.class.getName());

        if (fragment == null) {
            fragment = new AboutFragment();
        }

        showDetailsFragment(fragment);
    }

    @Override
    public void showHelp() {
        updateSelectedTab(HelpFragment.class.getName());
        HelpFragment fragment = (HelpFragment) cn().findFragmentByTag(HelpFragment.class.getName());

        if (fragment == null) {
            fragment = new HelpFragment();
        }

        showDetailsFragment(fragment);
    }

    @Override
    public void attachPresenter(PresenterView presenterView) {
        // Replaces the presenter built in vn. The cast throws ClassCastException if the given
        // object isn't a MyInfoScreenContract.
        presenter = (MyInfoScreenContract) presenterView;
    }

    @Override
    public void showAppShortcuts() {
        updateSelectedTab(AppShortcutsFragment.class.getName());
        AppShortcutsFragment fragment = (AppShortcutsFragment) cn().findFragmentByTag(AppShortcutsFragment.class.getName());

        if (fragment == null) {
            fragment = new AppShortcutsFragment();
        }

        showDetailsFragment(fragment);
    }

    @Override
    public void showOrgInfo() {
        updateSelectedTab(OrgInfoFragment.class.getName());
        OrgInfoFragment fragment = (OrgInfoFragment) cn().findFragmentByTag(OrgInfoFragment.class.getName());

        if (fragment == null) {
            Bundle args = new Bundle();
            // Created without a back button and with a null parcel_org_info. Its tab highlight is
            // shared with the brand list on myBrandsTextView.
            args.putBoolean("key_show_back_button", false);
            args.putParcelable("parcel_org_info", null);
            fragment = new OrgInfoFragment();
            fragment.Vn(args);
        }

        showDetailsFragment(fragment);
    }

    @Override
    public void showLogoutDialog() {
        GenericAlertDialogFragment.GenericAlertBuilder builder = new GenericAlertDialogFragment.GenericAlertBuilder();
        builder.setType(AlertType.WARNING);
        builder.title = getString(R.string.label_settings_logout);
        builder.message = getString(R.string.label_log_out_all_confirmation_dialog_message);
        builder.positiveText = getString(R.string.label_settings_logout);
        builder.positiveColor = R.color.error_red;
        // Request code 1 makes a confirmation of this dialog call confirmLogoutFromAllDevices in
        // onDialogConfirmed.
        builder.requestCode = 1;
        GenericAlertDialogFragment alertDialogFragment = builder.build();
        alertDialogFragment.wo(cn(), GenericAlertDialogFragment.class.getName());
    }

    @Override
    public void showCancelTutorialDialog() {
        String title = hn().getString(R.string.label_guided_call_out_cancel_tutorial);
        String cancelLabel = getString(R.string.label_guided_call_out_cancel);
        String resumeLabel = getString(R.string.label_guided_call_out_resume_tutorial);
        String description = getString(R.string.label_cancel_tutorial_dialog_description);
        // Subtitle and note are empty and the icon is -1. The cancel label is the primary button
        // and the resume label the secondary one.
        ConfirmationData confirmationData = new ConfirmationData();
        confirmationData.setTitle(title);
        confirmationData.setSubtitle("");
        confirmationData.setMessage(description);
        confirmationData.setNote("");
        confirmationData.setPrimaryButtonText(cancelLabel);
        confirmationData.setSecondaryButtonText(resumeLabel);
        confirmationData.setIconRes(-1);
        confirmationData.setButtonTextColor(R.color.guided_call_out_cancel_tutorial_text_color);
        ConfirmationDialogFragment dialogFragment = new ConfirmationDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("ConfirmationData", confirmationData);
        // 36 is the request code that onSolveDorCancelled checks.
        args.putInt("RequestCode", 36);
        dialogFragment.Vn(args);
        dialogFragment.ko(cn(), ConfirmationDialogFragment.class.getName());
    }

    @Override
    public boolean isSelectionMode() {
        return false;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Forwards only when the object from bn() implements ProgressHost; otherwise the request
        // is dropped silently.
        if (bn() instanceof ProgressHost) {
            ((ProgressHost) bn()).showProgress(visible);
        }
    }

    @Override
    public void onItemSelected(UserProfile user) {
        // Forwards the chosen user only when the object from bn() implements UserSelectionHost.
        if (bn() instanceof UserSelectionHost) {
            ((UserSelectionHost) bn()).onUserSelected(user);
        }
    }

    @Override
    public void resumeSequence() {
        presenter.onAvatarRemoved(p0);
        presenter.continueSequence();
    }

    @Override
    public void clearSequenceFlag() {
        // Resets the flag that onCreateView checks. Nothing happens if F is null.
        if (F != null) {
            F.putBoolean("key_is_sequence_in_progress", false);
        }
    }

    @Override
    public void showReferralsCallOut(SolveDorInfo solveDorInfo) {
        // Don't show callout again
        if (!presenter.isBusy()) {
            // Busy is set before building, so a second call while this call-out is up takes the
            // else branch and only logs. onDismiss clears busy along with solveDor.
            presenter.setBusy(true);
            SolveDor.SolveDorBuilder solveDorBuilder;
            solveDorBuilder = new SolveDor.SolveDorBuilder(Rn());
            // Anchored to the referrals entry. Title, gravity, description and action text all
            // come from SolveDorUtils applied to the same info.
            solveDorBuilder.setTarget(referralsTextView);
            solveDorBuilder.title = SolveDorUtils.getTitle(solveDorInfo);
            solveDorBuilder.gravity = SolveDorUtils.getGravity(solveDorInfo);
            solveDorBuilder.description = SolveDorUtils.getDescription(solveDorInfo, hn());
            solveDorBuilder.actionText = SolveDorUtils.getActionText(solveDorInfo, hn());
            solveDorBuilder.info = solveDorInfo;
            solveDorBuilder.dismissListener = new SolveDor.SolveDorDismissListener() {
                @Override
                public boolean onActionClicked() {
                    presenter.onSubmitted(solveDorInfo);
                    return true;
                }

                @Override
                public void onDismiss() {
                    solveDor = null;
                    presenter.setBusy(false);
                }
            };
            solveDorBuilder.stepListener = new SolveDor.SolveDorStepListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStepShown(View v) {
                }

                // Skipping the call-out sends the presenter back, while start and step events are
                // ignored here.
                @Override
                public void onSkip() {
                    presenter.navigateBack();
                }
            };

            // solveDor is assigned before show, so backPressedCallback already sees a non-null
            // call-out and stops popping details while it is up.
            solveDor = solveDorBuilder.build();
            solveDor.show();
            Logger.debug("Guided CallOuts Logging: Guided CallOut in MyInfoFragment is shown!");

            // Enable backPressedCallback for showing guided call out is dismissed on navigation back pressed
            backPressedCallback.setEnabled(true);

        } else {
            Logger.debug("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in MyInfoFragment");
        }
    }

    @Override
    public void dismissSolveDor() {
        if (solveDor != null) {
            // finish runs before dismiss. The field itself isn't nulled in this method.
            solveDor.finish();
            solveDor.dismiss();

            // Reset backPressedCallback once the guided call out is dismissed
            backPressedCallback.setEnabled(hasDetailsShowing());
        }
    }

    @Override
    public void showPendingUploadsDialog() {
        GenericAlertDialogFragment.GenericAlertBuilder builder = new GenericAlertDialogFragment.GenericAlertBuilder();
        builder.setType(AlertType.WARNING);
        builder.title = getString(R.string.label_pending_uploads_dialog_title);
        builder.message = getString(R.string.label_pending_uploads_dialog_message);
        builder.positiveText = getString(R.string.label_settings_logout);
        builder.positiveColor = R.color.error_red;
        // With code 0, confirming this dialog calls confirmLogout in onDialogConfirmed.
        builder.requestCode = DEFAULT_REQUEST_CODE;
        GenericAlertDialogFragment alertDialogFragment = builder.build();
        alertDialogFragment.wo(cn(), GenericAlertDialogFragment.class.getName());
    }

    @Override
    public void onDialogConfirmed(int requestCode, Bundle bundle) {
        // Code 0 leads to confirmLogout and code 1 to confirmLogoutFromAllDevices; any other code
        // is ignored.
        if (requestCode != 0) {
            if (requestCode == 1) {
                presenter.confirmLogoutFromAllDevices();
            }
        } else {
            presenter.confirmLogout();
        }
    }

    @Override
    public void onPendingUploadsResult(int responseCode, Bundle bundle) {
        // Both dialog codes, 0 and 1, lead to cancelRefresh, and any other code is ignored.
        if (responseCode == DEFAULT_REQUEST_CODE || responseCode == 1) {
            presenter.cancelRefresh();
        }
    }

    @Override
    public void onDialogCancelled(int requestCode) {
        // Does nothing
    }

    @Override
    public void Hn() {
        e0 = true;
        // Each run tracks the screen and registers backPressedCallback with the dispatcher from
        // Pn(), tied to ln().
        analyticsTracker.trackScreen(bn(), "my_info", MyInfoScreenFragment.class.getName());
        ComponentActivity activity = Pn();
        OnBackPressedDispatcher onBackPressedDispatcher = activity.G;
        OnBackPressedCallback callback = backPressedCallback;
        onBackPressedDispatcher.addCallback(ln(), callback);
        // The enabled state is synced with the current details. Example: on single pane with A()
        // at 0 the callback stays disabled, so back is not intercepted here.
        callback.setEnabled(hasDetailsShowing());
    }

    @Override
    public void onSolveDorCancelled(int requestCode) {
        // Only code 36 from the cancel-tutorial dialog counts, and only while a call-out exists.
        // The presenter then receives the current step of its sequence tracker.
        if (requestCode == 36) {
            if (solveDor != null) {
                presenter.updateProfile(solveDor.sequenceTracker.getCurrentStep());
            }
        }
    }

    @Override
    public boolean hasBiometricSupport() {
        return biometricHelper.isBiometricLoginEnabled();
    }

    @Override
    public void showBiometricSettings() {
        updateSelectedTab(BiometricSettingsFragment.class.getName());

        BiometricSettingsFragment fragment = (BiometricSettingsFragment) cn().findFragmentByTag(BiometricSettingsFragment.class.getName());
        if (fragment == null) fragment = new BiometricSettingsFragment();

        showDetailsFragment(fragment);
    }

    @Override
    public boolean canUseBiometrics() {
        Context context = contextProvider.context;
        // The biometric library is asked about weak biometrics or device credential in one
        // combined check.
        int canAuth = BiometricManager.from(context).canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL);

        boolean supports = false;
        // Success, none enrolled and security update required all count as supported. No hardware,
        // hardware unavailable, unsupported and unknown count as unsupported, and any other code
        // also leaves false.
        switch(canAuth) {
            case BiometricManager.BIOMETRIC_SUCCESS:
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                supports = true; break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                supports = false; break;
        }

        // Separately checks the package manager for fingerprint from API 23, or for face or iris
        // from API 29.
        boolean deviceHardwareStatus =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FACE) ||
                        context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_IRIS));

        Logger.info("Biometric library canAuthenticate = [" + canAuth + "], supports = [" + supports + "]" + ", device hardware status = [" + deviceHardwareStatus + "]");

        // Only on API 29 must the hardware check agree with the library result. Example: SUCCESS
        // with no fingerprint, face or iris feature gives false on API 29 but true on any other
        // level.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            supports = supports && deviceHardwareStatus;
        }

        return supports;
    }

    @Override
    public void onAccountLoaded(PreferenceItem item) {
        // Does nothing
    }

    @Override
    public void popToRoot() {
        // Dual pane returns to the profile detail rather than emptying the stack. Single pane
        // calls Q() for as long as A() stays above 0.
        if (isDualPane) {
            showMyProfile();
        } else {
            while(cn().A() > 0) {
                cn().Q();
            }
        }
    }

    /**
     * Decides whether backPressedCallback should be enabled. On dual pane it returns true when A()
     * is above 1, or otherwise when the profile tab isn't activated; on single pane it returns
     * true for any A() above 0. Example: dual pane with A() at 1 and the profile activated gives
     * false.
     */
    public boolean hasDetailsShowing() {
        int cnt = cn().A();
        if (isDualPane) {
            if (cnt > 1) {
                return true;
            } else {
                return !myProfileTextView.isActivated();
            }
        } else {
            return cnt > 0;
        }
    }

    public void updateSelectedTab(String tag) {
        // Highlighting only happens on dual pane, and an empty tag leaves the current highlight
        // unchanged.
        if (AppUtils.isEmpty(tag)) { return; }
        if (!isDualPane) { return; }

        // A known tag activates exactly one entry, and myBrandsTextView covers both
        // OrgInfoFragment and BrandListFragment. An unknown tag deactivates every entry.
        myProfileTextView.setActivated(tag.equals(MyProfileFragment.class.getName()));
        storageMembershipTextView.setActivated(tag.equals(VallaLorFragment.class.getName()));
        referralsTextView.setActivated(tag.equals(ReferralsFragment.class.getName()));
        accountInfoTextView.setActivated(tag.equals(AccountInformationFragment.class.getName()));
        preferencesTextView.setActivated(tag.equals(PreferencesScreenFragment.class.getName()));
        aboutAppTextView.setActivated(tag.equals(AboutFragment.class.getName()));
        helpTextView.setActivated(tag.equals(HelpFragment.class.getName()));
        webHistoryTextView.setActivated(tag.equals(WebHistoryFragment.class.getName()));
        appShortcutsTextView.setActivated(tag.equals(AppShortcutsFragment.class.getName()));
        myBrandsTextView.setActivated(tag.equals(OrgInfoFragment.class.getName()) || tag.equals(BrandListFragment.class.getName()));
        biometricSettingsTextView.setActivated(tag.equals(BiometricSettingsFragment.class.getName()));
    }

    public void showDetailsFragment(Fragment fragment) {
        // transition
        int enterAnim = isDualPane ? 0 : R.anim.enter_from_right;
        int exitAnim = isDualPane ? 0 : R.anim.exit_to_right;

        // replace the framelayout content with the new fragment
        FragmentManager fm = cn();
        androidx.fragment.app.a_2 transaction = n_2.d(fm, fm);
        transaction.f(enterAnim, exitAnim, enterAnim, exitAnim);
        // The class name is used as the tag, which is what the show methods look up with
        // findFragmentByTag to reuse a fragment.
        transaction.e(R.id.fragment_my_info_details_frame_layout, fragment, fragment.getClass().getName());
        transaction.c(null);
        transaction.h();

        // Enable backPressedCallback for handling navigation back pressed to detail fragments
        backPressedCallback.setEnabled(true);
    }
}
