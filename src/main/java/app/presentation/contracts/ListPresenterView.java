/*
 * Presenter contract bound to a DetailView through ScreenPresenterView's type parameter, adding
 * flag setters, counters and text calls. Each boolean setter receives the new state as its
 * argument.
 */
package app.presentation.contracts;

import androidx.annotation.NonNull;

public interface ListPresenterView extends ScreenPresenterView<DetailView> {

    void setCounter(int value);

    void setLoadingFlag(boolean value);

    void setColumns(int columnCount);

    void setDirty(boolean value);

    void setChecked(boolean value);

    void showDone();

    void showBody(String text);

    void setPinned(boolean value);

    void showWarning();

    void setFavorite(boolean value);

    void setHeading(String heading);

    void showSummary(@NonNull String tag);

    void setPage(int page);

    void setMuted(boolean value);

    void hideAll();

    void showCaption(@NonNull String tag);

    void showFooterText(String tag);

    void setProgress(int progress);
}
