/*
 * Backs the file picker screen. The user and folder are restored from saved state when it is
 * given; on create the profile is fetched and replaces the user, and on the first resume
 * refreshSignal fires once so the screen loads its contents. The image, video and file signals are
 * the same object as pathSignal, so an observer of any one of them receives all four kinds of
 * result.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.docs;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;

import io.reactivex.observers.DisposableObserver;

import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.dialogs2.TimeRange;

import io.reactivex.Observable;

import app.profile.ProfileService;

import app.models.User;

import util.AppUtils;

public class FilePickerViewModel extends BaseMVVMViewModel {
    public final SavedStateHandle savedState;
    public OrganizationAccessChecker pickerData;

  public boolean hasLoaded;
    public User user;
    public Folder2 folder;

    public final SingleLiveEvent<Void> refreshSignal = new SingleLiveEvent<>();

    public final SingleLiveEvent<TimeRange> filesSignal = new SingleLiveEvent<>();

    public final SingleLiveEvent<String> titleSignal = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> pathSignal = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> extraSignal = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> errorSignal = new SingleLiveEvent<>();
    /**
     * A picked image, video or other file: each is handed back through the path signal, whose
     * observer gives the file to the picker's listener and closes the picker.
     */
    public final SingleLiveEvent<String> imageSignal = pathSignal;
    public final SingleLiveEvent<String> videoSignal = pathSignal;
    public final SingleLiveEvent<String> fileSignal = pathSignal;
  public ProfileService repository;

  public FilePickerViewModel(SavedStateHandle savedState) {
    this.savedState = savedState;

    // A null SavedStateHandle is allowed; user and folder then stay null until set elsewhere.
    if (savedState != null) {
      if (savedState.contains("key_parcel_user")) {
        user = (User) savedState.get("key_parcel_user");
      }

      if (savedState.contains("key_parcel_folder")) {
        folder = (Folder2) savedState.get("key_parcel_folder");
      }
    }
  }

  @Override
  public final void onPaused() {
    if (savedState != null) {
      // Only the user is written back here; the folder entry is left as it was.
      savedState.set("key_parcel_user", user);
    }
  }

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  public void onCreate() {
    final String token = AppUtils.generateUniqueFileName();
    // repository must be set before ON_CREATE, and the request name "Get Profile" goes with a
    // fresh token.
    final Observable profile = repository.observeProfile(token, "Get Profile");
    final DisposableObserver observer = new DisposableObserver() {
      @Override public void onComplete() {
      }

      // Errors are dropped, so user keeps its restored value, or null, if the profile request
      // fails.
      @Override public void onError(Throwable e) {
      }

      @Override public void onNext(Object item) {
        user = (User) item;
      }
    };
    // The result is delivered on computationScheduler, so user is assigned on that scheduler
    // rather than through a signal.
    profile.subscribeOn(ioScheduler)
        .observeOn(computationScheduler)
        .subscribe(observer);
    addClearDisposable(observer);
  }

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    // hasLoaded lives only in memory, so a new instance built from saved state fires refreshSignal
    // again on its first resume.
    if (!hasLoaded) {
      refreshSignal.setValue(null);
      hasLoaded = true;
    }
  }
}
