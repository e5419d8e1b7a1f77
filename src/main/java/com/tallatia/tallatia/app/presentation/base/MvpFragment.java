/*
 * Base fragment for MVP screens that keeps its presenter in a fragment-scoped ViewModel and gives
 * views helpers for loading, errors, user preferences and the keyboard. The settings store is read
 * in onCreate and handed to the presenter by initPresenter, so initPresenter must follow onCreate.
 * The progress dialog is created in onViewCreated, so showLoading and hideLoading need that step
 * to have run. The disposables container is recreated in onStart and disposed in onStop,
 * onDestroyView and onDestroy, and addDisposable creates it when it is missing.
 */
package com.tallatia.tallatia.app.presentation.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import api.errors.ErrorResponse;
import app.callbacks3.SettingsStore;
import app.dialogs3.DelayedProgressDialog;
import app.notice.NoticeType;
import app.toggle.ToggleListener;
import app.util.NightModeHelper;
import app.presentation.contracts.PageListener;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.google.gson.Gson;

import util.AppDataStore;
import util.AppUtils;
import app.di.AppComponent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>>
    extends Fragment
    implements MvpView, PageListener {

  public SettingsStore dataSource;

  /**
   * Disposed on stop and recreated on start; see addDisposable.
   */
  public CompositeDisposable disposables = new CompositeDisposable();

  public abstract void setPresenter(P presenter);

  public final void initPresenter(V view, P presenter) {
    // A local variable is enough here, because only the presenter, held inside the ViewModel, has
    // to survive recreation.
    BaseViewModel<V, P> viewModel =
            new ViewModelProvider(this).get(BaseViewModel.class);
    boolean needInitialize = false;
    // The first call per ViewModel stores the argument and later triggers onViewCreated. After
    // recreation the retained presenter goes to setPresenter and onViewResumed runs instead.
    if (viewModel.presenter == null) {
      needInitialize = true;
      if (viewModel.presenter == null) {
        viewModel.presenter = presenter;
      }
    } else {
      setPresenter(viewModel.presenter);
    }
    P p = viewModel.presenter;
    p.setLifecycleOwner((LifecycleRegistry) getLifecycle());
    p.attachView(view);
    p.setObserveScheduler(Schedulers.io());
    p.setSubscribeScheduler(Schedulers.computation());
    p.setErrorMapper(AndroidSchedulers.mainThread());
    // No setSettings call is made, so presenters get no profile service from this base.
    p.setDataSource(dataSource);
    if (needInitialize) {
      p.onViewCreated();
    } else {
      p.onViewResumed();
    }
  }

  @Override public final boolean isLandscape() {
    Configuration config = getResources().getConfiguration();
    return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  /** The fragment is attached and its view exists, so it can take view updates. */
  @Override public boolean isViewAlive() {
    return isAdded() && getView() != null;
  }

  /** Same success notice as the Mvp dialogs: one file singular, otherwise the plural count. */
  @Override public void showUploadSuccess(final int fileCount, @NonNull String eventName) {
    String message;
    // A count of 1 uses the single-file string. Any other count, including 0, uses the plural
    // form, for example getQuantityString(item, 0, 0).
    if (fileCount == 1) {
      message = getString(R.string.label_pending_uploads_success_single, eventName);
    } else {
      message = getString(R.string.label_pending_uploads_success,
          getResources().getQuantityString(R.plurals.item, fileCount, fileCount), eventName);
    }
    ErrorResponse error = AppUtils.createLinkItem(message);
    error.setShowGenericDialog(true);
    // Shown on the child fragment manager with the SUCCESS type, the generic flag on and request
    // code 177.
    AppUtils.showErrorDialog(getChildFragmentManager(), error, NoticeType.SUCCESS, 177);
  }

  /** Closes this screen: the same step back the user's back press takes. */

  @Override public void onCancel5() {
    // When the fragment is detached, nothing happens.
    if (getActivity() != null) {
      getActivity().onBackPressed();
    }
  }



  public DelayedProgressDialog progressDialog;

  @Override public final void showLoading() {
    // Uses showDelayed, unlike the bottom sheet's immediate show.
    progressDialog.showDelayed();
  }

  @Override public final void hideLoading() {
    progressDialog.dismiss();
  }

  @Override public final void showError(@NonNull final ErrorResponse error) {
    showMessage(error, NoticeType.ERROR, 0);
  }

  @Override
  public final void showMessage(@NonNull final ErrorResponse error,
                                final NoticeType noticeType, final int requestedCode) {
    // An unauthorized error is not displayed. Instead, the host activity is switched off when it
    // is a ToggleListener.
    if (!error.isAuthorized()) {
      if (getActivity() instanceof ToggleListener) {
        ((ToggleListener) getActivity()).onToggled(false);
      }
      return;
    }
    // The dialog always goes out with request code 0 and the generic flag cleared, whatever the
    // arguments were.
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
    // Reads back the JSON that updateUser wrote, which needs the fragment to be attached.
    String value = new AppDataStore(getContext()).getString("secure_pref_user_pref", "");
    return (PreferencesResponse) new Gson().fromJson(value, PreferencesResponse.class);
  }

  public abstract void onViewHidden();

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Subclass cleanup runs after the base view teardown.
    onViewHidden();
    // Any pending delayed show is cancelled so the dialog never appears for a destroyed view.
    if (progressDialog != null) {
      progressDialog.cancelDelayedShow();
    }
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    // Disposes again on final destruction; calling dispose on a container that is already disposed
    // has no effect.
    if (disposables != null) {
      disposables.dispose();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Obtains the store through the static application instance's screen component.
    dataSource = ((AppComponent.ScreenComponent) Tallatia.instance.getComponent()).settingsStore();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Dark mode is synced before any view exists. This base returns no view.
    NightModeHelper.syncDarkMode(requireContext());
    return null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // A new blocking, indeterminate dialog is built for each view, with cancel and touch-outside
    // dismissal both off.
    progressDialog = new DelayedProgressDialog(getContext());
    progressDialog.setMessage(getResources().getString(R.string.label_please_wait));
    progressDialog.setIndeterminate(true);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setCancelable(false);
  }

  @Override public void onPageChanged(int page) {
  }

  @Override public void onStart() {
    super.onStart();
    // The container is replaced after onStop disposed it, because a disposed container immediately
    // disposes anything added to it.
    if (disposables == null || disposables.isDisposed()) {
      disposables = new CompositeDisposable();
    }
  }

  @Override public void onStop() {
    super.onStop();
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }
  }

  public final void addDisposable(@NonNull Disposable disposable) {
    // Creates the container lazily. If it is already disposed, for example after onStop, the added
    // disposable is disposed at once.
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);
  }

  public final void hideKeyboard4() {
    // Check if no view has focus:
    View view = getActivity().getCurrentFocus();
    // Needs an attached fragment, since getActivity() is used here without a check.
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // With no focused view there is no window token, so nothing is hidden. HIDE_NOT_ALWAYS keeps a
    // keyboard that was forced open.
    if (view != null && imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

  }
}
