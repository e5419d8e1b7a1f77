/*
 * Base activity for MVP screens that keeps the presenter in a ViewModel so it survives
 * configuration changes. Each initPresenter call re-attaches the view and injects the lifecycle,
 * Rx schedulers, settings store and profile service. Those two dependencies are fetched in
 * onCreate from the application's screen component, except in QuickShareActivity, where they stay
 * null. Loading maps to the inherited progress visibility, upload success is shown through the
 * error-dialog path, and onDestroy calls releasePresenter before the superclass teardown.
 */
package com.tallatia.tallatia.app.presentation.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks3.SettingsStore;
import app.di.AppComponent;
import app.profile.ProfileService;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.quicksave.ui.QuickShareActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity implements MvpView {

  /**
   * Assigned by initPresenter, and carries the presenter across activity recreation.
   */
  public BaseViewModel<V, P> viewModel;

  public SettingsStore dataSource;

  public ProfileService settings;

  @Override public final boolean isLandscape() {
    Configuration config = getResources().getConfiguration();
    // Only landscape counts as true; portrait or an undefined orientation gives false.
    return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  @Override public void onFirstBundle(int procId, Bundle icicle) {

  }

  @Override public final void showLoading() {
    setProgressVisible(true);
  }

  @Override public final void hideLoading() {
    setProgressVisible(false);
  }

  /** The activity can still take view updates: it is neither finishing nor destroyed. */
  @Override public boolean isViewAlive() {
    return !isFinishing() && !isDestroyed();
  }


  /** Stores the user preferences where getUser reads them (BaseActivity.showUser). */
  @Override public void updateUser(@androidx.annotation.NonNull com.tallatia.tallatia.app.data.models.PreferencesResponse user) {
    showUser(user);
  }

  /** Same success notice as the Mvp dialogs: one file singular, otherwise the plural count. */
  @Override public void showUploadSuccess(final int fileCount, @androidx.annotation.NonNull String eventName) {
    String message;
    if (fileCount == 1) {
      // Exactly one file uses the single-file string, while 0 or 2 and more use the plural string.
      // For example, 3 inserts getQuantityString(item, 3, 3) along with the event name.
      message = getString(com.tallatia.tallatia.R.string.label_pending_uploads_success_single, eventName);
    } else {
      message = getString(com.tallatia.tallatia.R.string.label_pending_uploads_success,
          getResources().getQuantityString(com.tallatia.tallatia.R.plurals.item, fileCount, fileCount), eventName);
    }
    api.errors.ErrorResponse error = util.AppUtils.createLinkItem(message);
    error.setShowGenericDialog(true);
    // Shown on the activity's fragment manager with the generic flag on, the SUCCESS type and
    // request code 177.
    util.AppUtils.showErrorDialog(getSupportFragmentManager(), error, app.notice.NoticeType.SUCCESS, 177);
  }



  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // QuickShareActivity skips this step, so initPresenter there hands a null store and a null
    // service to the presenter.
    if (!(this instanceof QuickShareActivity)) {
      dataSource = ((AppComponent.ScreenComponent) ((Tallatia) getApplication()).getComponent()).settingsStore();
      settings = ((AppComponent.ScreenComponent) ((Tallatia) getApplication()).getComponent()).profileServiceProvider.get();
    }
  }

  @Override public void onDestroy() {
    // The presenter is released before the base class tears the activity down.
    releasePresenter();
    super.onDestroy();
  }

  @Override public void onSecondBundle(int procId, Bundle icicle) {
    super.onSecondBundle(procId, icicle);
  }

  /**
   * Release presenter on Activity onDestroy()
   */
  public abstract void releasePresenter();

  /**
   * Called from {@link #initPresenter} when the view model already holds a presenter
   *
   * @param presenter presenter kept by the view model
   */
  public abstract void setPresenter(P presenter);

  public final void initPresenter(V view, P presenter) {
    // Scoped to this activity, so the same BaseViewModel instance and its presenter come back
    // after rotation.
    viewModel = new ViewModelProvider(this).get(BaseViewModel.class);

    boolean needInitialize = false;
    // On first creation the given presenter is stored and onViewCreated runs later. On recreation
    // the retained presenter goes to setPresenter, the argument is dropped, and onViewResumed runs
    // instead.
    if (viewModel.presenter == null) {
      needInitialize = true;
      if (viewModel.presenter == null) {
        viewModel.presenter = presenter;
      }
    } else {
      setPresenter(viewModel.presenter);
    }

    P currentPresenter = viewModel.presenter;
    // The cast requires getLifecycle() to return a LifecycleRegistry; any other type throws
    // ClassCastException.
    currentPresenter.setLifecycleOwner((LifecycleRegistry) getLifecycle());
    currentPresenter.attachView(view); // Always attach view to MVP presenter
    currentPresenter.setObserveScheduler(Schedulers.io()); // rx schedulers
    // setErrorMapper receives the Android main-thread scheduler.
    currentPresenter.setErrorMapper(AndroidSchedulers.mainThread());
    currentPresenter.setSubscribeScheduler(Schedulers.computation());
    currentPresenter.setDataSource(dataSource);
    // Of the base classes shown, only this one also passes the profile service through
    // setSettings.
    currentPresenter.setSettings(settings);
    if (needInitialize) {
      currentPresenter.onViewCreated();
    } else {
      currentPresenter.onViewResumed();
    }
  }
}
