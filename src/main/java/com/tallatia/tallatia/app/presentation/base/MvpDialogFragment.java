/*
 * MVP base dialog built on BaseDialogFragment. Most MvpView methods delegate to the superclass,
 * while this class adds presenter setup through a fragment-scoped ViewModel, JSON storage of user
 * preferences and the upload-success notice. Unlike the other bases, initPresenter takes the
 * settings store as an argument instead of reading it in onCreate. The dialog dismisses itself on
 * onCancel5 and when onPageChanged receives 177.
 */
package com.tallatia.tallatia.app.presentation.base;

import util.AppDataStore;
import com.google.gson.Gson;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import api.errors.ErrorResponse;
import app.callbacks3.SettingsStore;
import app.notice.NoticeType;
import app.toggle.ToggleListener;
import app.util.NightModeHelper;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;

import util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class MvpDialogFragment<V extends MvpView, P extends MvpPresenter<V>> extends
        BaseDialogFragment implements MvpView {

  public BaseViewModel<V, P> viewModel;

  public abstract void setPresenter(P presenter);

  /**
   * These final overrides only delegate, so subclasses can't replace the inherited behaviour.
   */
  @Override
  public final boolean isLandscape() {
    return super.isLandscape();
  }

  @Override
  public void showLoading() {
    super.showLoading();
  }

  @Override
  public final boolean isViewAlive() {
    return super.isViewAlive();
  }

  @Override
  public final void hideLoading() {
    super.hideLoading();
  }

  @Override
  public void showError(@NonNull ErrorResponse error) {
    super.showError(error);
  }

  @Override
  public final void showUploadSuccess(final int fileCount, @NonNull String eventName) {
    String message;
    // One file uses the single-file string and any other count the plural one. For example, 2
    // inserts getQuantityString(item, 2, 2) together with the event name.
    if (fileCount == 1) {
      message = getString(R.string.label_pending_uploads_success_single, eventName);
    } else {
      String words = getString(
              R.string.label_pending_uploads_success,
              getResources().getQuantityString(R.plurals.item,
                      fileCount,
                      fileCount),
              eventName);
      message = words;
    }
    ErrorResponse error = AppUtils.createLinkItem(message);
    error.setShowGenericDialog(true);
    // Sent with the SUCCESS type, the generic flag on and request code 177, the same as the other
    // bases.
    AppUtils.showErrorDialog(getChildFragmentManager(),
            error,
            NoticeType.SUCCESS,
            177);
  }

  @Override
  public final void showMessage(@NonNull ErrorResponse error, NoticeType noticeType, int requestedCode) {
    super.showMessage(error, noticeType, requestedCode);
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
    return super.getUser();
  }

  @Override
  public void onCancel5() {
    // Allowing state loss lets the dismissal go through after state has been saved.
    dismissAllowingStateLoss();
  }

  @Override
  public void onPageChanged(int page) {
    super.onPageChanged(page);
    // The superclass handler runs first, then page 177 closes the dialog.
    if (page == 177) dismissAllowingStateLoss();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    NightModeHelper.syncDarkMode(requireContext());
    // The superclass result is not returned; this base returns null.
    super.onCreateView(inflater, container, savedInstanceState);
    return null;
  }

  public final void onFolderChosen() {
    // Notifies only a host implementing ToggleListener; otherwise nothing happens.
    if (getActivity() instanceof ToggleListener)
      ((ToggleListener) getActivity()).onToggled(false);
  }

  /**
   * The caller supplies the store instead of this class reading it in onCreate.
   */
  public final void initPresenter(V view, P presenter, SettingsStore dataSource) {
    viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
    boolean needInitialize = false;
    // On restore, setPresenter runs before the view is re-attached.
    if (viewModel.presenter == null) {
      needInitialize = true;
      if (viewModel.presenter == null) {
        viewModel.presenter = presenter;
      }
    } else {
      setPresenter(viewModel.presenter);
    }
    P currentPresenter = viewModel.presenter;
    // Same setup order as the other bases: lifecycle, view, three schedulers, then the store.
    currentPresenter.setLifecycleOwner((LifecycleRegistry) getLifecycle());
    currentPresenter.attachView(view);
    currentPresenter.setObserveScheduler(Schedulers.io());
    currentPresenter.setSubscribeScheduler(Schedulers.computation());
    currentPresenter.setErrorMapper(AndroidSchedulers.mainThread());
    currentPresenter.setDataSource(dataSource);
    // needInitialize is true only when this call stored the presenter, so onViewCreated runs once
    // per ViewModel.
    if (needInitialize) {
      currentPresenter.onViewCreated();
    } else {
      currentPresenter.onViewResumed();
    }
  }

}
