/*
 * View contract for a list screen with refresh, filter, sort, swipe-hint and header controls.
 * isEmptyList lets a presenter query the list state instead of tracking it.
 */
package app.presentation.contracts;

import androidx.annotation.NonNull;

public interface ListView extends BaseScreenView {

    void hideFilters();

    void clearList();

    void setCount(int items);

    void showRefreshing();

    void hideRefreshing();

    void showHeaderBar();

    boolean isEmptyList();

    void showFilters();

    void showSwipeHint();

    void hideSwipeHint();

    void showTag(@NonNull String tag);

    void showSort();

    void showQuery(@NonNull String query);

    void showSortLabel(@NonNull String label);

    void showFab();

}
