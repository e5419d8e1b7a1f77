/*
 * Shows an alert that cannot be cancelled, for forced updates, maintenance and unsupported
 * versions. onViewCreated finds an optional MandatoryAlertListener and builds a
 * MandatoryAlertPresenter over an AlertRepository. It hands the presenter the request code, alert
 * type and parcelable error from F, then sets the default button state. The show methods switch
 * the description, logo and button visibility for each case. Clicks go to the presenter, and
 * results leave through notifyResult, openStore and finishHost. Dismissal goes through only when
 * the host is a FinishableHost that is not changing configurations and the presenter agrees.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import di.AppComponent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import mvp.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.alerts.presenters.MandatoryAlertPresenter;

import contracts.MandatoryAlertListener;
import contracts.MandatoryAlertPresenterContract;
import contracts.MandatoryAlertView;

import types.AlertType;

import resources.ResourceHelper;

import common.AnalyticsTracker;
import common.FinishableHost;

import repositories.AlertRepository;

public class MandatoryAlertDialogFragment extends BaseAlertDialogFragment<MandatoryAlertView, MandatoryAlertPresenterContract> implements MandatoryAlertView {

  /**
   * Optional; notifyResult skips the call when it is null.
   */
  public MandatoryAlertListener listener;

  public MandatoryAlertPresenterContract presenter;

  @Deprecated
  public MandatoryAlertDialogFragment() {}

  @Override
  public void setPresenter(PresenterView presenterView) {
    this.presenter =  (MandatoryAlertPresenterContract) presenterView;
  }

  @Override
  public void openStore() {
    String packageName = "com.tallatia.tallatia";

    try {
      ao(new Intent(Intent.ACTION_VIEW,
              Uri.parse("market://details?id=" + packageName)));
    } catch (android.content.ActivityNotFoundException ex) {
      try {
        ao(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
      } catch (ActivityNotFoundException ignored) {}
    }
  }

  @Override
  public void showMandatoryUpdate() {
    descTextView.setText(R.string.label_error_message_mandatory_update);
    okButton.setVisibility(View.VISIBLE);
    cancelButton.setVisibility(View.GONE);
  }

  @Override
  public void finishHost() {
    if (bn() != null && bn() instanceof FinishableHost && !bn().isChangingConfigurations()) {
      ((FinishableHost) bn()).closeHost();
    }
  }

  @Override
  public void showMaintenance() {
    logoImageView.setImageResource(R.drawable.svg_alert_maintenance);
    titleTextView.setText(R.string.dialog_maintenance_title);
    descTextView.setText(R.string.label_error_message_maintenance_window);
  }

  @Override
  public void showMaintenanceMessage(String message) {
    logoImageView.setImageResource(R.drawable.svg_alert_maintenance);
    titleTextView.setText(R.string.dialog_maintenance_title);
    descTextView.setText(message);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // bn() is checked before U here, the reverse of GenericAlertDialogFragment; when neither
    // matches, listener stays null.
    if (bn() instanceof MandatoryAlertListener) {
      listener = (MandatoryAlertListener) bn();
    } else if (U instanceof MandatoryAlertListener) {
      listener = (MandatoryAlertListener) U;
    }
    ButterKnife.bind(this, view);
    AppComponent component = Tallatia.instance.appComponent;
    appSettings = component.appSettingsProvider.get();
    AnalyticsTracker analyticsTracker = component.analyticsTrackerProvider.get();
    userSession = component.userSessionProvider.get();
    AlertRepository alertRepository = component.alertRepositoryProvider.get();
    presenter = new MandatoryAlertPresenter(alertRepository);
    attachView(this, presenter);

    // J0 is null-checked here, and both flags are set false, so neither cancel path applies.
    if (J0 != null) {
      J0.setCancelable(false);
      J0.setCanceledOnTouchOutside(false);
    }

    if (F != null) {
      // Defaults are request code 0 and the first AlertType. When key_tallatia_error is absent,
      // setError receives null.
      presenter.setRequestCode(F.getInt("key_request_code", 0));
      presenter.setDialogType(AlertType.values()[F.getInt("key_dialog_type", 0)]);
      presenter.setError(F.getParcelable("key_tallatia_error"));
    }

    // Runs after the presenter setters. okButton starts hidden, and only showMandatoryUpdate or
    // showUpdateRequired make it visible.
    titleTextView.setTextColor(ResourceHelper.getColor(dn(), R.color.primary));
    okButton.setVisibility(View.GONE);
    okButton.setText(R.string.notice_tallatia_update_positive_button);
    cancelButton.setText(R.string.notice_tallatia_update_minimal_negative_button);
  }

  @OnClick(R.id.fragment_alert_cancel_button) public void onNegativeButtonClick() { presenter.onNegativeClicked(); }
  @OnClick(R.id.fragment_alert_ok_button) public void onPositiveButtonClick() { presenter.onPositiveClicked(); }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (bn() != null && !bn().isChangingConfigurations() && bn() instanceof FinishableHost && presenter.onDismiss()) {
      super.onDismiss(dialog);
    }
  }

  @Override
  public void notifyResult(int resultCode) {
    if (listener != null) {
      listener.onMandatoryAlertResult(resultCode);
    }
  }

  @Override
  public void showUpdateRequired() {
    descTextView.setText(R.string.label_notice_update_app);
    cancelButton.setVisibility(View.VISIBLE);
    okButton.setVisibility(View.VISIBLE);
  }
  @Override
  public void showUnsupportedVersion() {
    descTextView.setText(R.string.label_notice_update_app_not_supported);
    cancelButton.setVisibility(View.GONE);
    okButton.setVisibility(View.GONE);
  }
}
