package com.tallatia.tallatia.app.presentation.base;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.notice.NoticeType;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;

/**
 * Contract the presenter calls back into; each base view implements loading, errors and the stored
 * user.
 */
public interface MvpView {

  public boolean isLandscape();

  /**
   * Show a success message for finished uploads
   * @param fileCount the number of successful uploads
   * @param eventName the name shown in the message
   */
  public void showUploadSuccess(final int fileCount, @NonNull String eventName);

  /**
   * Hide loading indicator
   */
  void hideLoading();

  /**
   * Show loading indicator
   */
  void showLoading();

  /**
   * Generic error handler
   */
  void showError(@NonNull ErrorResponse error);

  /**
   * Show any message on the UI
   */
  void showMessage(@NonNull ErrorResponse error, NoticeType noticeType, int requestedCode);

  /**
   * Can return null when no user is stored.
   */
  PreferencesResponse getUserPrefs();

  void updateUser(@NonNull PreferencesResponse user);

  void onCancel5();

  /**
   * Lets presenters check the view before calling back into it.
   */
  boolean isViewAlive();
}
