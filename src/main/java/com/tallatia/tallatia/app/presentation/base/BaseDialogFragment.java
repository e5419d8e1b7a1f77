/*
 * Base for dialog fragments: it injects shared services, keeps a non-cancelable delayed progress
 * dialog, and holds one CompositeDisposable that is made in onCreate, disposed in onStop and
 * onDestroyView, and made anew in onStart. A back-press callback pops the parent fragment
 * manager's back stack and switches itself off once the stack is empty. A local broadcast receiver
 * is registered only between onResume and onPause. Errors go through showMessage, which either
 * reports an unauthorized state to the activity or opens an error dialog, and the offline request
 * code in onSecondBundle logs analytics and then opens the purchase screen.
 */
package com.tallatia.tallatia.app.presentation.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import analytics.AnalyticsTracker;
import api.errors.ErrorResponse;
import app.alerts2.GenericAlertDialogFragment;
import app.callbacks5.ToggleCallback;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.data.models.UiStyle;
import app.dialogs3.DelayedProgressDialog;
import app.notice.NoticeType;
import app.presentation.contracts.DualBundleListener;
import app.presentation.contracts.PageListener;
import com.tallatia.tallatia.app.presentation.features.utils.NetworkConnectivityCallback;
import app.purchase.ui.PurchaseFragment;
import app.toggle.ToggleListener;
import app.util.NightModeHelper;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import quicksave.dialog.QuickSaveFragment;
import util.AppDataStore;
import util.AppUtils;
import util.ItemType;
import com.google.gson.Gson;

import javax.inject.Inject;

import logging.Logger2;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlinx.coroutines.Dispatchers;

/**
 * The PageListener, DismissListener and DualBundleListener callbacks are answered by
 * onPageChanged, onResumeDialog and the two bundle methods.
 */
public class BaseDialogFragment extends DialogFragment implements PageListener, DismissDialogReceiver.DismissListener, DualBundleListener {
    /**
     * These fields are filled by the application component in onCreate and stay null before that.
     */
    @Inject public AppDataStore sessionManager;
    @Inject public UiStyle viewModelFactory;
    @Inject public AnalyticsTracker analyticsTracker;

    /**
     * Passed as the bundle key by showError.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * The only request code onSecondBundle acts on; any other code is ignored there.
     */
    public final int offlineReturnRequestCode = -2;
    /**
     * Read once in onCreate to set the progress dialog's dimmed background, so a subclass must set
     * it before that.
     */
    public boolean showProgressDialog = false;
    /**
     * Built in onCreate; the show and hide methods below assume it exists.
     */
    public DelayedProgressDialog progressDialog;
    public CompositeDisposable disposables;
    public Scheduler ioScheduler;
    public Scheduler mainScheduler;
    public Scheduler computationScheduler;

    /**
     * Gets this fragment as its listener; it is registered with the local broadcast manager only
     * while the fragment is resumed.
     */
    public final DismissDialogReceiver dismissReceiver = new DismissDialogReceiver(this);

    /**
     * Starts disabled; registerBackCallback enables it when the back stack has entries, and
     * popFragmentBackStack turns it off once the stack is empty.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public final void handleOnBackPressed() {
            // While the activity reports a selected toggle state, the press is consumed and
            // nothing is popped.
            if (getActivity() instanceof ToggleCallback && ((ToggleCallback) getActivity()).isSelected())
                return;

            // With no entry left, the callback disables itself: this press is still consumed, and
            // the next one reaches the activity.
            if (hasBackStackEntries())
                popFragmentBackStack();
            else this.setEnabled(false);
        }
    };

    public void showError(@NonNull final ErrorResponse errorResponse) {
        showMessage(errorResponse, NoticeType.ERROR, DEFAULT_FLAG);
    }

    public void showKeyboard() {
        showSoftKeyboard();
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Creates the container on first use, for example when called before onCreate. Between onStop
     * and the next onStart the container is disposed, and RxJava disposes anything added to it at
     * once.
     */
    public final void addDisposable(@NonNull final Disposable disposable) {
        if(disposables == null)
            disposables = new CompositeDisposable();

        disposables.add(disposable);
    }

    /** Style of the dialog window; subclasses return theirs, 0 keeps the DialogFragment default. */
    public int getThemeResId() {
        return 0;
    }

    @Override
    public int getTheme() {
        // 0 means no theme was chosen, so the DialogFragment theme is kept; a subclass that
        // returns a style id gets that style for its window.
        final int themeResId = getThemeResId();
        return themeResId != 0 ? themeResId : super.getTheme();
    }

    /**
     * The view model's background and main dispatchers stay null until this runs.
     */
    public final void setDispatchers(@NonNull final BaseMVVMViewModel viewModel) {
        viewModel.backgroundDispatcher = Dispatchers.getIO();
        viewModel.mainDispatcher = Dispatchers.getMain();
    }

    @Override
    public void onResumeDialog() {
        // Dismisses only when shown as a dialog; when embedded as a plain fragment, getShowsDialog
        // is false and nothing happens.
        if (getShowsDialog())
            dismiss();
    }

    public final void registerViewModel(@NonNull final BaseMVVMViewModel viewModel) {
        // Ties the view model's annotated lifecycle methods to this fragment's own lifecycle, not
        // to the view's.
        getLifecycle().addObserver(viewModel);
    }

    public void popFragmentBackStack() {
        // With nothing to pop, the callback's state is left as it is.
        if (getParentFragmentManager().getBackStackEntryCount() == 0)
            return;

        // Pops synchronously, so the count read below already reflects the pop. Example: with one
        // entry, the pop leaves zero and the callback is disabled, so the next back press goes to
        // the activity.
        getParentFragmentManager().popBackStackImmediate();

        if (getParentFragmentManager().getBackStackEntryCount() == 0)
            backPressedCallback.setEnabled(false);
    }

    public final void setSchedulers(@NonNull final BaseMVVMViewModel viewModel) {
        viewModel.ioScheduler = Schedulers.io();
        viewModel.mainScheduler = Schedulers.computation();
        viewModel.computationScheduler = AndroidSchedulers.mainThread();
    }

    public boolean hasBackStackEntries() {
        return getParentFragmentManager().getBackStackEntryCount() > 0;
    }

    public final void hideKeyboard() {
        if(getActivity() != null) {
            // The activity's focused view lives in the activity window, while this dialog's views
            // may sit in a window of their own, so the soft input is hidden for each window token
            // in turn.
            final View view = getActivity().getCurrentFocus();
            final InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (view != null && manager != null)
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // The second pass uses the root of this fragment's view, which reaches the dialog's
            // window even when focus is not in the activity.
            if (getView() != null) {
                final View view2 = getView().getRootView();

                if (view2 != null && manager != null)
                    manager.hideSoftInputFromWindow(view2.getWindowToken(), 0);
            }
        }
    }

    public final void hideKeyboardFromView(@NonNull View view) {
        if(getActivity() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Skips the call when the input method is not active.
            if(inputMethodManager != null && inputMethodManager.isActive())
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void onUpgradeSelected() {
        showPurchaseDialog();
    }

    /**
     * Fields are injected first, through the application's component, so they are set before
     * super.onCreate and everything after it; requireActivity means the fragment must already be
     * attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((Tallatia)requireActivity().getApplication()).component.inject(this);

        super.onCreate(savedInstanceState);

        // Masks uiMode down to its night bits, which are logged next to the AppCompat default
        // night mode.
        int configNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        Logger2.log("onCreate AppCompat Night Mode: " + AppCompatDelegate.getDefaultNightMode() + " for fragment: " + this.toString());
        Logger2.log("onCreate Configuration Night Mode: " + configNightMode + " for fragment: " + this.toString());

        ioScheduler = Schedulers.io();
        mainScheduler = Schedulers.computation();
        computationScheduler = AndroidSchedulers.mainThread();

        // Built from getContext and made non-cancelable by back press or outside touch, so only
        // code can hide it.
        progressDialog = new DelayedProgressDialog(getContext());
        progressDialog.setDimBackground(showProgressDialog);
        progressDialog.setMessage(getResources().getString(R.string.label_please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // A fresh container for each creation; onStart also rebuilds it whenever an earlier stop
        // disposed it.
        disposables = new CompositeDisposable();

        // Added as a lifecycle observer below, this callback forwards network changes to the two
        // overridable hooks, which do nothing by default.
        final NetworkConnectivityCallback connectivityCallback = new NetworkConnectivityCallback(
                requireContext().getApplicationContext()) {
            @Override
            public void onNetworkAvailable() {
                BaseDialogFragment.this.onConnectionRestored();
            }

            @Override
            public void onNetworkLost() {
                BaseDialogFragment.this.onConnectionLost();
            }
        };

        getLifecycle().addObserver(connectivityCallback);
    }

    public final void enableBackPressCallback() {
        backPressedCallback.setEnabled(true);
    }

    public void onConnectionRestored() {}
    public void onConnectionLost() {}

    @Override
    public void onFirstBundle(int requestCode, Bundle returnedBundle) { }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dark mode is synced before super builds the view.
        NightModeHelper.syncDarkMode(getContext());

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void registerBackCallback() {
        // Uses the view's lifecycle owner, so the dispatcher drops the callback when the view is
        // destroyed; call it only while a view exists, since getViewLifecycleOwner throws
        // otherwise.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
        // Enabled only when there is something to pop; with zero entries it stays off and back
        // goes to the activity.
        backPressedCallback.setEnabled(getParentFragmentManager().getBackStackEntryCount() > 0);
    }

    /**
     * For a fragment that registers a back callback of its own: the base callback is left out, so
     * a press that callback lets through reaches the activity.
     */
    public void registerBackCallback2() {
    }

    public final boolean isFeatureEnabled(@NonNull String settingsKey) {
        PreferencesResponse user = getUser();
        if(user != null) {
            PreferenceItem preferenceItem = AppUtils.findSettingByKey(settingsKey, user.getGroups());
            // Defaults to enabled: no stored user, no matching setting, or a null value all give
            // true. Otherwise the value is cast to boolean and must be a Boolean; for example, a
            // stored false gives false.
            return preferenceItem == null || preferenceItem.getCurrentValue() == null
                    || (boolean)preferenceItem.getCurrentValue();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Ends all tracked subscriptions along with the view.
        if(disposables != null && !disposables.isDisposed())
            disposables.dispose();

        // Cancels a pending delayed show, so the progress dialog cannot appear after the view is
        // gone.
        if(progressDialog != null)
            progressDialog.cancelDelayedShow();
    }

    public boolean isPremiumGated() {
        // True only for QuickSaveFragment and its subclasses; showMessage copies this into the
        // error response.
        return this instanceof QuickSaveFragment;
    }

    public final void showDialogFragment(FragmentManager fragmentManager, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // commitAllowingStateLoss lets this run after the host has saved its state without
        // throwing, at the cost that the added dialog may not come back on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final void setProgressVisible(boolean isVisible) {
        // Needs onCreate to have built progressDialog first.
        if (isVisible)
            progressDialog.showDelayed();
        else
            progressDialog.dismiss();
    }

    public final void showSoftKeyboard() {
        if(getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            InputMethodManager manager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view != null && manager != null)
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(dismissReceiver);
    }

    public final void showKeyboardFor(@NonNull View view) {
        if(getActivity() != null) {
            final InputMethodManager manager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (manager != null)
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public final void showUpgradeDialog(final boolean isOtherPlatform, final String title,
                                        final String description, final int requestCode, final Bundle extraBundle) {
        // Purchases made on another platform get an info-only alert: the body gains a blank line
        // and a note about managing the purchase there, there is only an OK button, and there is
        // no badge.
        if (isOtherPlatform) {
            new GenericAlertDialogFragment.GenericAlertDialogBuilder()
                    .setNoticeType(NoticeType.UPGRADE.ordinal())
                    .setHeader(title)
                    .setBody(description + "\n\n" +
                            getString(R.string.label_manage_purchase_on_other_platform))
                    .setHideNegativeButton(true)
                    .setPositiveText(getString(R.string.label_ok))
                    .setReturnBundle(extraBundle)
                    .build()
                    .showDialogFragment(getParentFragmentManager(),
                            GenericAlertDialogFragment.class.getName());
        } else {
            // Otherwise the alert offers an upgrade button and carries requestCode as its badge.
            final GenericAlertDialogFragment dialogFragment =
                    new GenericAlertDialogFragment.GenericAlertDialogBuilder()
                            .setNoticeType(NoticeType.UPGRADE.ordinal()).setHeader(title).setBody(description)
                            .setPositiveText(getString(R.string.label_upgrade))
                            .setBadge(requestCode).setReturnBundle(extraBundle).build();
            dialogFragment.showDialogFragment
                    (getParentFragmentManager(), GenericAlertDialogFragment.class.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        NightModeHelper.syncDarkMode(requireContext());

        // Listens for the dismiss action only while resumed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver
                (dismissReceiver, new IntentFilter("com.tallatia.tallatia.DISMISS_DIALOG_ACTION"));

        int configNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        Logger2.log("onResume AppCompat Night Mode: " + AppCompatDelegate.getDefaultNightMode() + " for fragment: " + this.toString());
        Logger2.log("onResume Configuration Night Mode: " + configNightMode + " for fragment: " + this.toString());
    }

    @Override
    public void onStart() {
        super.onStart();

        // A disposed CompositeDisposable cannot be reused, so a new one is made after each stop.
        if (disposables == null || disposables.isDisposed())
            disposables = new CompositeDisposable();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Each stop ends the subscriptions started while the fragment was visible.
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }

    public void hideLoading() {
        this.progressDialog.dismiss();
    }

    public void showMessage(final ErrorResponse errorResponse,
                            final NoticeType noticeType, final int bundleKey) {
        // An unauthorized response shows no dialog; only an activity that is a ToggleListener is
        // told, through onToggled(false).
        if(!errorResponse.isAuthorized()) {
            if(getActivity() instanceof ToggleListener)
                ((ToggleListener) getActivity()).onToggled(false);

            return;
        }

        // The response is flagged for a generic dialog only on a premium-gated screen.
        final boolean showGenericDialog = isPremiumGated();
        errorResponse.setShowGenericDialog(showGenericDialog);

        // Skipped when detached, because the dialog is added through the parent fragment manager.
        if (getActivity() != null)
            AppUtils.showErrorDialog(
                    getParentFragmentManager(), errorResponse, noticeType, bundleKey);
    }

    public void showPurchaseDialog() {
        new PurchaseFragment().show(getParentFragmentManager(),
                PurchaseFragment.class.getName());
    }

    public void onError(ErrorResponse errorResponse) {
        showError(errorResponse);
    }

    public void dismissProgress() {
        hideKeyboard();
    }

    @Override
    public void onPageChanged(int position) {
        // -1 closes this dialog; any other position is ignored.
        if(position == -1)
            dismiss();
    }

    @Override
    public void onSecondBundle(int requestCode, Bundle returnedBundle) {

        // Example: requestCode -2 with the action BundleReturnOfflineFolder logs a folder upgrade
        // event and then opens the purchase screen, while a null bundle or action logs nothing but
        // still opens it.
        if (requestCode == offlineReturnRequestCode) {
            if (returnedBundle != null) {
                String bundleAction = returnedBundle.getString("BundleEventAction");

                if (bundleAction != null) {
                    if (bundleAction.equals("BundleReturnOfflineItem")) {
                        MyStuffItem offlineItem = returnedBundle.getParcelable("key_parcel_item");
                        // YouTube-link items are not logged, but the purchase screen still opens.
                        if (offlineItem != null && !offlineItem.isYoutubeLink())
                            analyticsTracker.logCategoryEvent("iap_upgrade_from_start",
                                    AnalyticsTracker.itemTypeName(offlineItem.getItemType()), "mark_offline");
                    } else if (bundleAction.equals("BundleReturnOfflineFolder")) {
                        analyticsTracker.logCategoryEvent("iap_upgrade_from_start",
                                AnalyticsTracker.itemTypeName(ItemType.FOLDER), "mark_offline");
                    } else
                        analyticsTracker.logEventWithAction("iap_upgrade_from_start", bundleAction);
                }
            }
            showPurchaseDialog();
        }
    }

    public boolean isViewAlive() {
        return getResources().getBoolean(R.bool.is_tablet_device);
    }

    public PreferencesResponse getUser() {
        // Each call reads the preferences as a JSON string from the data store and parses it again
        // with Gson; nothing is cached.
        final String jsonPref = new AppDataStore(requireContext()).getString("secure_pref_user_pref", "");
        return new Gson().fromJson(jsonPref, PreferencesResponse.class);
    }

    public void showLoading() {
        // Shows right away, unlike the delayed show in setProgressVisible.
        this.progressDialog.show();
    }
}
