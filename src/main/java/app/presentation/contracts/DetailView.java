/*
 * Display contract for a detail screen, extending the base screen view with integer setters, text
 * setters and show calls that a presenter drives.
 */
package app.presentation.contracts;

import androidx.annotation.NonNull;

public interface DetailView extends BaseScreenView {

    void showEdit();

    /**
     * Text for showNote, setBody, showFooterMessage and setCaption is declared non-null;
     * setSubject and setHeader carry no nullness annotation.
     */
    void showNote(@NonNull String text);

    void setSubject(String tag);

    void hideEdit();

    void showDelete();

    void setIndex(int index);

    void setLimit(int limit);

    void setBadge(int badgeCount);

    void setRating(int score);

    void setBody(@NonNull String body);

    void showFooterMessage(@NonNull String formattedDate);

    void setOffset(int offset);

    void setCaption(@NonNull String tag);

    void showAttachments();

    void setColumnCount(int count);

    void showShare();

    void setHeader(String header);

    void showLoadingMore();

    void setMode(int resolvedMode);

}
