/*
 * Declares the view that a FolderPickerView presenter drives through MvpView. Its callbacks show
 * or hide no-results, empty, warning, validation, limit and permission messages. They also set or
 * clear selection state, set search text, enable save, and react to load completion, retry, cancel
 * and save failure.
 */
package app.search3;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;

public interface FolderSelectionView extends MvpView {

  void hideNoResults();

  void onItemsChanged();

  void onLoadComplete();

  void showValidationError(@NonNull String title, @NonNull String message);

  void showEmptyMessage();

  void onRetry();

  void onClearAll();

  void onSaveFailed();

  void showWarning(@NonNull String folderName, @NonNull String selection);

  void dismissKeyboard();

  void showTutorial();

  void showSubmit();

  void setAllSelected(boolean selected);

  void showPermissionDenied();

  void clearSelectionState();

  void setSearchText(String query);

  void onCancel();

  void showLimitReached();

  void showNoResults();

  void showDeleteDialog();

  void openPicker();

  void showTitleError(String msg);

  void enableSave();

  /** Shows the presenter's current selection again. */
  void refreshScreen();
}
