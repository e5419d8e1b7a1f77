/*
 * Screen contract built on ToggleView, with paired show and hide calls for progress, empty state,
 * retry, title, header and footer, plus a refreshing flag and an email mode.
 */
package app.common.callbacks;

import app.toggle.ToggleView;

public interface HomeView extends ToggleView {
    void showProgress();

    void hideProgress();

    void showEmailMode();

    void setBlockedSiteHint();

    void showEmpty();

    void hideEmpty();

    void showRetry();

    void hideRetry();

    void showTitle();

    void hideTitle();

    void showHeader();

    void hideHeader();

    void showFooter();

    void hideFooter();

    void setRefreshing(boolean isRefreshing);

    /** Leaves the screen once the entry is saved. */
    void close();
}
