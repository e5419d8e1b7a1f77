/*
 * Shows an error dialog built from the arguments bundle and acts as the view half of an
 * AlertPresenter. onCreateView finds a PageListener in the parent fragment or the activity.
 * onViewCreated then takes its dependencies from the application component, creates and attaches
 * the presenter, passes it the argument values and wires the button listeners. The other
 * ScreenView overrides each change the text or visibility of one or two bound views, or answer a
 * query about VPNs, connectivity or the errors.
 */
package app.alerts2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.alerts.presenters.AlertPresenter;

import analytics.AnalyticsTracker;
import api.errors.ErrorItem;
import api.errors.ErrorResponse;
import app.about.ClickRouter;
import app.about.ActionClickListener;
import app.about.ViewActionClickListener;
import app.di.AppComponent;
import app.network.redirect.UpdateRepository;
import app.notice.NoticeType;
import app.presentation.contracts.DialogView;
import app.presentation.contracts.PageListener;
import app.presentation.contracts.ScreenView;
import app.toggle.ToggleListener;
import app.util.NetworkUtils;
import compat.ResourceUtils;
import logging.Logger2;
import util.AppDataStore;
import util.AppUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class TallatiaErrorDialog extends AlertDialogFragment<ScreenView, DialogView> implements ScreenView {

  /**
   * Typed as DialogView. onViewCreated creates an AlertPresenter, and setPresenter can replace it
   * with a cast, so any presenter passed in must implement DialogView.
   */
  public DialogView presenter;
  public UpdateRepository eventTracker;
  public AnalyticsTracker networkMonitor;
  /**
   * Set in onCreateView. setTabIndex dereferences it without a null check, which holds because
   * onCreateView throws when no listener is found.
   */
  public PageListener listener;

  /**
   * Fragments need a public no-argument constructor so the framework can recreate them; all state
   * travels in the arguments bundle.
   */
  @Deprecated
  public TallatiaErrorDialog() {
  }

  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    // The close listener is resolved from the Q reference before the getActivity() host; without either the
    // dialog cannot report page changes, so it fails fast.
    if (getParentFragment() instanceof PageListener) {
      listener = (PageListener) getParentFragment();
    } else if (getActivity() instanceof PageListener) {
      listener = (PageListener) getActivity();
    } else {
      throw new IllegalStateException("the calling fragment/activity should implement AlertClosedListener");
    }

    Logger2.e("onCreateView");
    // Inflation is left to AlertDialogFragment; the listener lookup above runs first, so a host
    // without a listener fails before any view exists.
    return super.onCreateView(inflater, container, savedInstance);
  }

  @Override
  public final void onViewCreated(@NonNull View view, Bundle savedInstance) {

    // Dependencies come from the application component, so the application object must be a Tallatia
    // instance.
    AppComponent appComponent = ((Tallatia) requireActivity().getApplication()).appComponent;
    // viewModelFactory and analyticsTracker are inherited fields; they and the other dependencies
    // are filled before initPresenter is called.
    viewModelFactory = appComponent.userProvider.get();
    AppComponent appComponent1 = appComponent;
    AppDataStore appDataStore = appComponent1.sessionManagerProvider.get();
    analyticsTracker = appComponent.accountRepositoryProvider.get();
    // A new presenter is made each time the view is created, so nothing carries over from an
    // earlier view.
    presenter = new AlertPresenter();

    eventTracker = appComponent1.updateRepositoryProvider.get();
    networkMonitor = appComponent1.accountRepositoryProvider.get();
    initPresenter(this, presenter, null);
    // showItem runs only after initPresenter has linked this view to the presenter.
    presenter.showItem(eventTracker);

    // Missing keys fall back to an empty title, not cancelable, request code 0 and dialog type
    // index 0; with no bundle at all, none of these calls are made.
    Bundle bundle = getArguments();
    if (bundle != null) {
      ErrorResponse errorResponse = bundle.getParcelable("key_tallatia_error");
      if (errorResponse != null) {
        presenter.showAlertItem(errorResponse);
      }
      presenter.showMessage(bundle.getString("key_title", ""));
      presenter.setEnabledState(bundle.getBoolean("key_cancelable", false));
      presenter.setPosition(bundle.getInt("key_request_code", 0));
      // The stored int is a NoticeType ordinal, so 0 gives the first constant; a value outside
      // values() throws ArrayIndexOutOfBoundsException, so callers must store a valid ordinal.
      presenter.bindModel(NoticeType.values()[bundle.getInt("key_dialog_type", 0)]);
    }

    // Each listener gets an int code and this dialog: the positive button uses 0, and the negative
    // button, details toggle and report button all use 1.
    binding.positiveButton.setOnClickListener(new SwitchClickListener(0, this));
    binding.negativeButton.setOnClickListener(new ActionClickListener(1, this));
    binding.detailsToggle.setOnClickListener(new ViewActionClickListener(1, this));
    binding.reportButton.setOnClickListener(new ClickRouter(1, this));
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // The fragment's own dismissal runs first, then the presenter is told.
    presenter.onDismiss();
  }

  @Override
  public final void setTabIndex(int i) {
    // Nothing is reported while detached or while the activity is being recreated for a
    // configuration change.
    if (getActivity() != null && !getActivity().isChangingConfigurations()) {
      listener.onPageChanged(i);
    }
  }

  @Override
  public final void showSearch() {
    setCancelable(false);
  }

  @Override
  public final void showSaving() {
    binding.message.setVisibility(View.VISIBLE);
  }

  @Override
  public final void clearFields() {
    binding.negativeButton.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showHeader() {
    binding.resolution.setVisibility(View.VISIBLE);
  }

  @Override
  public final void refreshList() {
    binding.detailsList.removeAllViews();
  }

  @Override
  public final void showTitle(String title) {
    binding.resolution.setText(title);
  }

  @Override
  public final void showEmptyState() {
    binding.detailsScroll.setVisibility(View.GONE);
    // Collapsed details pair with a down chevron; closeDetails does the reverse with an up
    // chevron.
    binding.detailsToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chevron_down_small, 0, 0, 0);
  }

  @Override
  public final void showError(@NonNull String message) {
    AppUtils.copyToClipboard(getActivity(), message);
  }

  @Override
  public final void showLoader() {
    binding.detailsToggle.setVisibility(View.VISIBLE);
  }

  @Override
  public final boolean isLoaded() {

    // Returns true when a VPN is found. It first checks the transports of every network known to
    // ConnectivityManager, then falls back to scanning interface names.
    Context context = requireContext();
    try {
      boolean hasActiveVPNs = false;
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

      if (cm != null) {
        // The flag stays set once any network returned has VPN transport.
        for (Network network : cm.getAllNetworks()) {
          NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);

          hasActiveVPNs = hasActiveVPNs || (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
          Logger2.e("has active vpn " + hasActiveVPNs);
        }
        if (hasActiveVPNs) return true;

      }
      // networkInterfaceName holds the name of the latest up interface seen so far and is tested
      // on every pass, so an up interface named tun0 makes this return true.
      String networkInterfaceName = "";
      for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        if (networkInterface.isUp())
          networkInterfaceName = networkInterface.getName();
        if (networkInterfaceName.contains("tun") || networkInterfaceName.contains("ppp") || networkInterfaceName.contains("pptp")) {
          Logger2.e("vpn network interface name: " + networkInterfaceName);
          return true;
        }

      }

    } catch (SocketException e) {
      // A SocketException from listing the interfaces is logged and treated as no VPN.
      Logger2.d(e);
    }
    Logger2.e("has no active vpn");
    return false;
  }

  @Override
  public final void showConfirm(@NonNull final String title, @NonNull final String resolution, boolean hideResolution) {
    // Each call inflates one row without a parent and appends it to detailsList; refreshList
    // removes all of them.
    @SuppressLint("InflateParams") final View extraDialogView = View.inflate(getActivity(), R.layout.list_item_dialog_error_item, null);

    AppCompatTextView extraTitleTextView = extraDialogView.findViewById(R.id.extra_title_text_view);
    AppCompatTextView extraResolutionTextView = extraDialogView.findViewById(R.id.extra_resolution_text_view);

    // A blank title hides the title view, so a row can show only its resolution.
    if (AppUtils.isBlank(title)) {
      extraTitleTextView.setVisibility(View.GONE);
    } else {
      extraTitleTextView.setVisibility(View.VISIBLE);
      extraTitleTextView.setText(title);
    }

    if (hideResolution) {
      extraResolutionTextView.setVisibility(View.GONE);
    } else {
      extraResolutionTextView.setVisibility(View.VISIBLE);
      extraResolutionTextView.setText(resolution);
    }

    binding.detailsList.addView(extraDialogView);
  }

  @Override
  public final void showFooter() {
    // Switches the header to red text with the trouble icon and title.
    binding.title.setTextColor(ResourceUtils.ColorCompat.getColor(getContext(), R.color.logo_red));
    binding.icon.setImageResource(R.drawable.svg_alert_bubl_trouble);
    binding.title.setText(R.string.dialog_tallatia_error_title_bubl_trouble);
  }

  @Override
  public final boolean hasPermission() {
    // Shows the spannable problem of the first error item that has one and returns true; with no
    // arguments, no error response or no such item, it returns false and the message is left as it
    // was.
    Bundle bundle = getArguments();
    if (bundle != null) {
      ErrorResponse errorResponse = bundle.getParcelable("key_tallatia_error");
      if (errorResponse != null) {
        for (ErrorItem errorItem : errorResponse.getErrorList()) {
          if (errorItem.spannableProblem != null) {
            binding.message.setVisibility(View.VISIBLE);
            binding.message.setText(errorItem.spannableProblem);
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public final boolean isOnline() {
    // Without a context it returns true, so a detached dialog is treated as online.
    return getContext() == null || NetworkUtils.isAnyNetworkConnected(getContext());
  }

  @Override
  public final void dismissDialog() {
    binding.positiveButton.setText(getResources().getText(R.string.label_upgrade));
  }

  @Override
  public final void finishScreen() {
    // Hosts that are not a ToggleListener are left alone.
    if (getActivity() instanceof ToggleListener) {
      ((ToggleListener) getActivity()).onToggled(false);
    }
  }

  @Override
  public final void showLabel(String title) {
    binding.title.setText(title);
  }

  @Override
  public final void showSubtitle(String message) {

    binding.message.setText(message);
  }

  @Override
  @NonNull
  public final String getTitleText() {
    return getString(R.string.label_learn_more_update_app);
  }

  @Override
  public final void setPresenter(MvpPresenter presenter) {
    // Throws ClassCastException if the presenter does not implement DialogView.
    this.presenter = (DialogView) presenter;
  }

  @Override
  public final void showRetry() {
    binding.detailsToggle.setVisibility(View.GONE);
    binding.detailsScroll.setVisibility(View.GONE);
  }

  @Override
  public final void showProgress() {
    binding.resolution.setVisibility(View.GONE);
  }

  @Override
  public final void closeDetails() {
    binding.detailsScroll.setVisibility(View.VISIBLE);
    binding.detailsToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chevron_up_small, 0, 0, 0);
  }

  @Override
  public final void enableActions() {
    // enableActions and resetState set the message and resolution for the VPN case; scrollToTop
    // and hideKeyboard2 set them for the no-VPN case.
    binding.message.setText(R.string.error_no_internet_connection_with_vpn);
  }

  @Override
  public final void showDivider() {
    binding.message.setVisibility(View.GONE);
  }

  @Override
  public final void resetState() {
    binding.resolution.setText(R.string.error_resolution_no_internet_connection_with_vpn);
  }

  @Override
  public final void showNoData() {
    // Message and resolution are set together, giving the generic fallback pair.
    binding.message.setText(R.string.label_http_error_fallback_message);
    binding.resolution.setText(R.string.label_generic_resolution);
  }

  @Override
  public final void scrollToTop() {
    binding.message.setText(R.string.error_no_internet_connection_without_vpn);
  }

  @Override
  public final void openDetails() {
    binding.reportButton.setVisibility(View.VISIBLE);
  }

  @Override
  public final void hideKeyboard2() {
    binding.resolution.setText(R.string.error_resolution_no_internet_connection_without_vpn);
  }

}
