/*
 * Base bottom sheet for MVP screens that keeps its presenter in a fragment-scoped ViewModel, shows
 * a blocking progress dialog for loading, and reports errors through a child error dialog. User
 * preferences are written and read as Gson JSON in AppDataStore under a single key, so updateUser
 * and getUser form a round trip. The dismiss receiver, which gets this sheet as its listener, is
 * registered for the dismiss-dialog action in onResume and removed in onPause. The progress dialog
 * and settings store are built in onCreate, so initPresenter and showLoading need onCreate to have
 * run.
 */
package com.tallatia.tallatia.app.presentation.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import api.errors.ErrorResponse;
import app.callbacks3.SettingsStore;
import app.di.AppComponent;
import app.dialogs3.DelayedProgressDialog;
import app.notice.NoticeType;
import app.toggle.ToggleListener;
import app.util.NightModeHelper;
import app.presentation.contracts.PageListener;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import util.AppDataStore;
import util.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class MvpBottomSheetDialogFragment<V extends MvpView, P extends MvpPresenter<V>>
    extends BottomSheetDialogFragment implements MvpView, PageListener, DismissDialogReceiver.DismissListener {

  public BaseViewModel<V, P> viewModel;

  public SettingsStore dataSource;

  public DelayedProgressDialog progressDialog;
  /**
   * Listens only between onResume and onPause.
   */
  public final DismissDialogReceiver dismissReceiver = new DismissDialogReceiver(this);

  public abstract void setPresenter(P presenter);

  public final void initPresenter(V view, P presenter) {
    viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
    boolean needInitialize = false;
    // First creation stores the given presenter; otherwise the retained one is handed to
    // setPresenter and the argument is dropped.
    if (viewModel.presenter == null) {
      needInitialize = true;
      if (viewModel.presenter == null) {
        viewModel.presenter = presenter;
      }
    } else {
      setPresenter(viewModel.presenter);
    }
    P currentPresenter = viewModel.presenter;
    // No setSettings call is made, so bottom-sheet presenters get no profile service from this
    // base.
    currentPresenter.setLifecycleOwner((LifecycleRegistry) getLifecycle());
    currentPresenter.attachView(view);
    currentPresenter.setObserveScheduler(Schedulers.io());
    currentPresenter.setSubscribeScheduler(Schedulers.computation());
    currentPresenter.setErrorMapper(AndroidSchedulers.mainThread());
    currentPresenter.setDataSource(dataSource);
    if (needInitialize) {
      currentPresenter.onViewCreated();
    } else {
      currentPresenter.onViewResumed();
    }
  }

  @Override public final void showLoading() {
    // Shows the dialog at once, whereas MvpFragment uses showDelayed.
    progressDialog.show();
  }

  @Override public final void hideLoading() {
    progressDialog.dismiss();
  }

  @Override public final void onPageChanged(int position) {
    // Only position -1 dismisses the sheet; every other position is ignored.
    if (position == -1) dismissAllowingStateLoss();
  }

  @Override public final void onResumeDialog() {
    // Dismisses only when shown as a dialog. When the class is embedded as a plain fragment,
    // getShowsDialog() is false and nothing happens.
    if (getShowsDialog()) {
      dismissAllowingStateLoss();
    }
  }

  @Override
  public final void showError(@NonNull ErrorResponse error) {
    showMessage(error, NoticeType.ERROR, 0);
  }

  @Override
  public final void showMessage(@NonNull ErrorResponse error, NoticeType noticeType,
                                int requestedCode) {
    // An unauthorized error shows no dialog. It only switches a ToggleListener host off and
    // returns.
    if (!error.isAuthorized()) {
      if (getActivity() instanceof ToggleListener) {
        ((ToggleListener) getActivity()).onToggled(false);
      }
      return;
    }
    // The dialog goes out with the generic flag off and request code 0.
    error.setShowGenericDialog(false);
    if (getActivity() != null) {
      AppUtils.showErrorDialog(getChildFragmentManager(), error, noticeType, 0);
    }
  }

  /**
   * Stores the user's preferences where getUser reads them: AppDataStore "secure_pref_user_pref"
   * as Gson JSON.
   */
  @Override public void updateUser(@NonNull PreferencesResponse user) {
    new AppDataStore(requireContext()).edit().putString("secure_pref_user_pref", new Gson().toJson(user)).apply();
  }

  @Override public final PreferencesResponse getUserPrefs() {
    return getUser();
  }

  public final PreferencesResponse getUser() {
    // Reads back the JSON string that updateUser wrote and parses it with Gson.
    String value = new AppDataStore(getContext()).getString("secure_pref_user_pref", "");
    return (PreferencesResponse) new Gson().fromJson(value, PreferencesResponse.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dataSource = ((AppComponent.ScreenComponent) Tallatia.instance.getComponent()).settingsStore();
    // getContext() is available here because onAttach always runs before onCreate.
    progressDialog = new DelayedProgressDialog(getContext());
    progressDialog.setMessage(getString(R.string.label_activity_blacklist_please_wait));
    progressDialog.setIndeterminate(true);
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    NightModeHelper.syncDarkMode(requireContext());
    return null;
  }

  public abstract void onViewStopped();

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Subclass cleanup runs after the base view teardown, then any pending delayed show is
    // cancelled.
    onViewStopped();
    if (progressDialog != null) {
      progressDialog.cancelDelayedShow();
    }
  }

  @Override public final void onPause() {
    super.onPause();
    // Paired with onResume, so the receiver is registered only while the sheet is resumed and
    // never twice.
    LocalBroadcastManager.getInstance(requireContext())
         .unregisterReceiver(dismissReceiver);
  }

  @Override public void onResume() {
    super.onResume();
    // Create an IntentFilter for the receiver
    IntentFilter filter = new IntentFilter("com.tallatia.tallatia.DISMISS_DIALOG_ACTION");

    // Register the receiver
    LocalBroadcastManager.getInstance(requireContext())
         .registerReceiver(dismissReceiver, filter);
  }

  /** The remaining MvpView members, done the way MvpDialogFragment does them. */
  @Override public boolean isLandscape() {
    return getResources().getConfiguration().orientation
        == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
  }

  /** Presenters check this before calling back: true while the sheet is added and has a view. */
  @Override public boolean isViewAlive() {
    return isAdded() && getView() != null;
  }

  @Override public void onCancel5() {
    // Allowing state loss lets the dismissal go through even after the state has been saved.
    dismissAllowingStateLoss();
  }

  @Override public void showUploadSuccess(final int fileCount, @NonNull String eventName) {
    String message;
    if (fileCount == 1) {
      message = getString(R.string.label_pending_uploads_success_single, eventName);
    } else {
      message = getString(R.string.label_pending_uploads_success,
          getResources().getQuantityString(R.plurals.item, fileCount, fileCount), eventName);
    }
    // Shown through the error dialog path with the generic dialog flag on and request code 177.
    ErrorResponse error = AppUtils.createLinkItem(message);
    error.setShowGenericDialog(true);
    AppUtils.showErrorDialog(getChildFragmentManager(), error, NoticeType.SUCCESS, 177);
  }
}
