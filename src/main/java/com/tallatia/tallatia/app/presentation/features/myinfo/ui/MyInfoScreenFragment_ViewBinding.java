/*
 * Connects a MyInfoScreenFragment to its inflated layout: the constructor finds each view by id
 * under source, stores the cast views in the fragment's fields, and gives fifteen views a click
 * listener that calls one matching fragment method. The views carrying listeners are also kept in
 * this binding's own fields, because unbind needs them to detach those listeners after it has
 * nulled the fragment's fields. unbind may run only once per binding, and the target field doubles
 * as the bound-or-not flag.
 */
package com.tallatia.tallatia.app.presentation.features.myinfo.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b6.c_2;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public class MyInfoScreenFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public MyInfoScreenFragment target;

  /**
   * This and the following View fields each hold one view that got a click listener in the
   * constructor, so unbind can detach it; for most of them the same view object is also stored,
   * cast, in a fragment field.
   */
  public View myProfileView;

  public View storageMembershipView;

  public View referralsView;

  public View accountInfoView;

  public View preferencesView;

  public View aboutAppView;

  public View helpView;

  public View signOutView;

  public View webHistoryView;

  public View appShortcutsView;

  public View biometricSettingsView;

  public View myBrandsView;

  public View rateUsOnGooglePlayView;

  public View logoutFromAllDevicesView;

  public View shareThisAppView;

  /**
   * Binds in a fixed order: two layout-only views, then thirteen views stored in the fragment and
   * made clickable, then two views that are only clickable, and last the dual-pane flag. Each
   * listener is built with the target fragment, so every listened view holds a reference to the
   * fragment until unbind.
   */
  public MyInfoScreenFragment_ViewBinding(final MyInfoScreenFragment target, View source) {
    this.target = target;

    // Reused for each lookup so one found view can be cast into a fragment field, remembered here
    // and given its listener without a second lookup.
    View view;
    // c_2.c looks up a required view by id, c_2.b casts it to the field's type
    target.detailsFrameLayout = c_2.b(c_2.c(source, R.id.fragment_my_info_details_frame_layout, "field 'detailsFrameLayout'"), R.id.fragment_my_info_details_frame_layout, "field 'detailsFrameLayout'", FrameLayout.class);
    target.toolbar = c_2.b(c_2.c(source, R.id.fragment_my_info_screen_toolbar, "field 'toolbar'"), R.id.fragment_my_info_screen_toolbar, "field 'toolbar'", Toolbar.class);
    // Each clickable view from here on follows the same three steps; adding one needs a matching
    // binding field, a listener class and cleanup lines in unbind.
    view = c_2.c(source, R.id.fragment_my_profile_account_info, "field 'myProfileTextView' and method 'onMyProfileClick'");
    target.myProfileTextView = c_2.b(view, R.id.fragment_my_profile_account_info, "field 'myProfileTextView'", TextView.class);
    myProfileView = view;
    view.setOnClickListener(new MyProfileClickListener(target));
    view = c_2.c(source, R.id.fragment_my_profile_storage_membership, "field 'storageMembershipTextView' and method 'onStorageAndMemberShipClick'");
    target.storageMembershipTextView = c_2.b(view, R.id.fragment_my_profile_storage_membership, "field 'storageMembershipTextView'", TallatiaFontTextView.class);
    storageMembershipView = view;
    view.setOnClickListener(new StorageMembershipClickListener(target));
    view = c_2.c(source, R.id.fragment_my_profile_referrals_text_view, "field 'referralsTextView' and method 'onReferralsClick'");
    target.referralsTextView = c_2.b(view, R.id.fragment_my_profile_referrals_text_view, "field 'referralsTextView'", TallatiaFontTextView.class);
    referralsView = view;
    view.setOnClickListener(new ReferralsClickListener(target));
    view = c_2.c(source, R.id.layout_list_my_info_screen_account_info, "field 'accountInfoTextView' and method 'onAccountInfoClick'");
    target.accountInfoTextView = c_2.b(view, R.id.layout_list_my_info_screen_account_info, "field 'accountInfoTextView'", TallatiaFontTextView.class);
    accountInfoView = view;
    view.setOnClickListener(new AccountInfoClickListener(target));
    view = c_2.c(source, R.id.list_my_info_preferences_layout, "field 'preferencesTextView' and method 'onPreferencesClick'");
    target.preferencesTextView = c_2.b(view, R.id.list_my_info_preferences_layout, "field 'preferencesTextView'", TallatiaFontTextView.class);
    preferencesView = view;
    view.setOnClickListener(new PreferencesClickListener(target));
    view = c_2.c(source, R.id.about_app_layout, "field 'aboutAppTextView' and method 'onAboutAppClick'");
    target.aboutAppTextView = c_2.b(view, R.id.about_app_layout, "field 'aboutAppTextView'", TallatiaFontTextView.class);
    aboutAppView = view;
    view.setOnClickListener(new AboutAppClickListener(target));
    view = c_2.c(source, R.id.help_layout, "field 'helpTextView' and method 'onHelpClick'");
    target.helpTextView = c_2.b(view, R.id.help_layout, "field 'helpTextView'", TallatiaFontTextView.class);
    helpView = view;
    view.setOnClickListener(new HelpClickListener(target));
    view = c_2.c(source, R.id.sign_out_layout, "field 'logoutTextView' and method 'onSignOutClick'");
    target.logoutTextView = c_2.b(view, R.id.sign_out_layout, "field 'logoutTextView'", TallatiaFontTextView.class);
    signOutView = view;
    view.setOnClickListener(new SignOutClickListener(target));
    view = c_2.c(source, R.id.web_history_layout, "field 'webHistoryTextView' and method 'onWebHistoryClick'");
    target.webHistoryTextView = c_2.b(view, R.id.web_history_layout, "field 'webHistoryTextView'", TallatiaFontTextView.class);
    webHistoryView = view;
    view.setOnClickListener(new WebHistoryClickListener(target));
    view = c_2.c(source, R.id.app_shortcuts_layout, "field 'appShortcutsTextView' and method 'onAppShortcutsClick'");
    target.appShortcutsTextView = c_2.b(view, R.id.app_shortcuts_layout, "field 'appShortcutsTextView'", TallatiaFontTextView.class);
    appShortcutsView = view;
    view.setOnClickListener(new AppShortcutsClickListener(target));
    view = c_2.c(source, R.id.biometric_layout, "field 'biometricSettingsTextView' and method 'onBiometricSettingsClick'");
    target.biometricSettingsTextView = c_2.b(view, R.id.biometric_layout, "field 'biometricSettingsTextView'", TallatiaFontTextView.class);
    biometricSettingsView = view;
    view.setOnClickListener(new BiometricSettingsClickListener(target));
    view = c_2.c(source, R.id.fragment_my_brands, "field 'myBrandsTextView' and method 'onMyBrandsClick'");
    target.myBrandsTextView = c_2.b(view, R.id.fragment_my_brands, "field 'myBrandsTextView'", TallatiaFontTextView.class);
    myBrandsView = view;
    view.setOnClickListener(new MyBrandsClickListener(target));
    view = c_2.c(source, R.id.rate_us_on_google_play_layout, "field 'rateUsOnGooglePlayTextView' and method 'onRateUsOnGoogleClick'");
    target.rateUsOnGooglePlayTextView = c_2.b(view, R.id.rate_us_on_google_play_layout, "field 'rateUsOnGooglePlayTextView'", TallatiaFontTextView.class);
    rateUsOnGooglePlayView = view;
    view.setOnClickListener(new RateUsOnGoogleClickListener(target));
    // These two views have no fragment field; they are looked up only to attach a listener, so
    // this binding's fields are their only references here.
    view = c_2.c(source, R.id.layout_list_my_info_screen_logout_all_devices, "method 'onLogoutFromAllDevices'");
    logoutFromAllDevicesView = view;
    view.setOnClickListener(new LogoutFromAllDevicesClickListener(target));
    view = c_2.c(source, R.id.share_this_app, "method 'onShareThisApp'");
    shareThisAppView = view;
    view.setOnClickListener(new ShareThisAppClickListener(target));
    // Read from a boolean resource rather than a view, so it follows the configuration of the
    // context the layout was inflated in; unbind leaves it unchanged.
    target.isDualPane = source.getContext().getResources().getBoolean(R.bool.is_dual_pane_view);
  }

  /**
   * Undoes the constructor: nulls the fragment's view fields, then detaches and forgets each
   * listened view.
   */
  @Override
  public final void unbind() {
    // Copied into a local first because the field is cleared next and the rest of the method still
    // needs the fragment.
    MyInfoScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so a repeated call fails at the check above instead of
    // touching the views again.
    this.target = null;

    // Only fields the constructor filled are reset; the two listen-only views have no fragment
    // field to clear.
    target.detailsFrameLayout = null;
    target.toolbar = null;
    target.myProfileTextView = null;
    target.storageMembershipTextView = null;
    target.referralsTextView = null;
    target.accountInfoTextView = null;
    target.preferencesTextView = null;
    target.aboutAppTextView = null;
    target.helpTextView = null;
    target.logoutTextView = null;
    target.webHistoryTextView = null;
    target.appShortcutsTextView = null;
    target.biometricSettingsTextView = null;
    target.myBrandsTextView = null;
    target.rateUsOnGooglePlayTextView = null;

    // Setting each listener to null drops the view's reference to the listener and, through its
    // fragment field, to the fragment; the view field is then nulled so the binding holds nothing
    // either.
    myProfileView.setOnClickListener(null);
    myProfileView = null;
    storageMembershipView.setOnClickListener(null);
    storageMembershipView = null;
    referralsView.setOnClickListener(null);
    referralsView = null;
    accountInfoView.setOnClickListener(null);
    accountInfoView = null;
    preferencesView.setOnClickListener(null);
    preferencesView = null;
    aboutAppView.setOnClickListener(null);
    aboutAppView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    webHistoryView.setOnClickListener(null);
    webHistoryView = null;
    appShortcutsView.setOnClickListener(null);
    appShortcutsView = null;
    biometricSettingsView.setOnClickListener(null);
    biometricSettingsView = null;
    myBrandsView.setOnClickListener(null);
    myBrandsView = null;
    rateUsOnGooglePlayView.setOnClickListener(null);
    rateUsOnGooglePlayView = null;
    logoutFromAllDevicesView.setOnClickListener(null);
    logoutFromAllDevicesView = null;
    shareThisAppView.setOnClickListener(null);
    shareThisAppView = null;
  }
}
