/*
 * View half of a contact search, receiving query changes, open, cancel, clear, select-all and
 * retry events, and loading-view toggles.
 */
package contacts;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;

public interface SearchResultsListener extends MvpView {
    void onClear();

    void onQueryChanged(@NonNull String s);

    void onSearchOpened();

    void onSearchCancelled();

    void showLoadingView();

    void hideLoadingView();

    void onSelectAll();

    void onRetry();
}
