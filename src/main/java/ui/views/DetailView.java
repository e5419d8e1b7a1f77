/*
 * Contract for a detail screen: setters for text, numbers, time values, media and location, plus
 * show and hide pairs for placeholder, summary, footer, divider, spinner, banner, warning and
 * actions. Implementations are driven by presenters such as those typed by PrimaryView.
 */
package ui.views;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;

public interface DetailView extends MvpView {
    void showTitle(String val);
    void showSubtitle(String val);
    void showTimestamp(long val);
    /**
     * Annotated non-null, so implementations need not handle a missing URL.
     */
    void showImage(@NonNull String url);
    void showPlaceholder();
    void hidePlaceholder();
    void showStatus(String val);
    void showNote(@NonNull String val);
    void showDuration(long ms);
    /**
     * showRange and showSpan take the same three parameters, so callers must pick the intended
     * method by name.
     */
    void showRange(long notBefore, long notAfter, float posterized);
    void showSpan(long notBefore, long notAfter, float posterized);
    void showCount(int val);
    void showBadge();
    void showCoordinates(double latitude, double longitude, double altitude);
    void showDistance(double meters);
    void showAmount(double dollars);
    void showRating(double rating);
    void showProgress(double posterized);
    void showSummary();
    void hideSummary();
    void showDescription(String val);
    void showLabel(String val);
    void showDeadline(long timestamp);
    void showMap();
    void clearSelection();
    void showHeader();
    void showFooter();
    void hideFooter();
    void showDivider();
    void hideDivider();
    void enableActions();
    void disableActions();
    void showSpinner();
    void hideSpinner();
    void showBanner();
    void hideBanner();
    void showWarning();
    void hideWarning();
    /**
     * Unlike the show and hide pairs, these take the target state as a flag.
     */
    void setExpanded(boolean expanded);
    void setEnabled(boolean enabled);
}
