/*
 * Extends MvpPresenter of FolderView, adding error, message, empty-state and dismiss calls.
 */
package app.presentation.views;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface MyStuffView extends MvpPresenter<FolderView>
{
  void showError(@NonNull String message);

  void showMessage(String message);

  void showEmptyState();

  void dismiss();
}
