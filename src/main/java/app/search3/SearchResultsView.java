/*
 * Declares the view that a SearchFilterView presenter drives through MvpView. It shows or hides
 * progress, dialogs, options, empty and error states, and titles. It renders OrganizationsList
 * details, or an update at a position together with the SearchCriteria in force. Visibility,
 * selection, enabled state and position are set through setters. isChecked is the only method that
 * returns a value to the presenter.
 */
package app.search3;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.MvpView;

import search.SearchCriteria;
import app.organization.OrganizationsList;

import java.util.ArrayList;

public interface SearchResultsView extends MvpView {

  void updateItem(@NonNull OrganizationsList organizationsList,
                  int position, @NonNull SearchCriteria searchCriteria);

  void hideProgress();

  void showEmpty();

  void showSubtitle(String title);

  void showDialog();

  void showLoading();

  void showError();

  void showDetails(@NonNull OrganizationsList organizationsList);

  void setVisible(boolean visible);

  void setSelected(boolean selected);

  void showItems(@NonNull ArrayList<String> organizations);

  void navigateBack();

  void dismissView();

  void hideDialog();

  void setEnabled(boolean enabled);

  boolean isChecked();

  void showRefresh();

  void showSummary();

  void showNext();

  void showOptions();

  void showItem(ItemGroup item);

  void hideOptions();

  void setPosition(int position);

  void showTitle(String title);

  /** Closes the search screen without a result. */
  void dismissSearch();
}
