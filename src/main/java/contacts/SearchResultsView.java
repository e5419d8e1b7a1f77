/*
 * Presenter half of the contact search, typed to SearchResultsListener; isValidEmail receives the
 * raw query, which must not be null.
 */
package contacts;

import androidx.annotation.NonNull;

import app.organization.OrganizationInfo;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface SearchResultsView extends MvpPresenter<SearchResultsListener> {
    void showSuggestions(OrganizationInfo organizationInfo);

    void showContactName(@NonNull String contactName);

    void showNoResults(@NonNull String query);

    boolean isValidEmail(@NonNull String query);
}
