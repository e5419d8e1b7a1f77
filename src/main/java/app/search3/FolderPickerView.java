/*
 * Declares a presenter contract, tied through MvpPresenter to a FolderSelectionView. It holds a
 * SearchCriteria read with getFolder and replaced with setFilter, and it exposes selection counts,
 * date setting by key, folder lookup by name, and loader and folder-list visibility calls.
 */
package app.search3;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import search.SearchCriteria;

public interface FolderPickerView extends MvpPresenter<FolderSelectionView> {

  void setDate(int year, int month, int day, @NonNull String key);

  void clearSelection();

  SearchCriteria getFolder();

  void hideLoader();

  void showSearch();

  int getPosition();

  void reset();

  long getIdByName(@NonNull String folderName);

  void refresh();

  int getSelectedCount();

  void dismissPicker();

  void setFilter(SearchCriteria filter);

  void showLoader();

  void onDone();

  void hideFolders();

  int getFolderCount();

  void showFolders();
}
