/*
 * Declares a presenter contract, tied through MvpPresenter to a SearchResultsView, that holds
 * search state. That state is a current and a saved SearchCriteria, a query string, selected
 * items, a sort order, a loading flag and a map of filter parameters. The contract also has calls
 * for navigation, retry, scheduled refresh, and showing messages or an item count.
 */
package app.search3;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import search.SearchCriteria;

import java.util.ArrayList;
import java.util.HashMap;

public interface SearchFilterView extends MvpPresenter<SearchResultsView> {

  int getSortOrder();

  boolean hasFilter();

  void setFilter(SearchCriteria searchCriteria);

  String getQuery();

  ArrayList getSelectedItems();

  void setQuery(String query);

  SearchCriteria getSavedFilter();

  void closeSearch();

  void addItem(ItemGroup item);

  void scheduleRefresh();

  void onShowOptions();

  void onNavigateBack();

  void onCancelSearch();

  void setLoading(boolean loading);

  boolean isLoading();

  void showMessage(@NonNull String message);

  void saveFilter(SearchCriteria filter);

  void onRetry();

  void dismiss();

  void showCount(int itemCount);

  void onShowRolls();

  SearchCriteria getFilter();

  HashMap<String, String> getFilterParams();

  void setFilterParams(HashMap<String, String> filterParams);
}
