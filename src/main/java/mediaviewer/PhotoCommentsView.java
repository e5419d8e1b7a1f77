/*
 * View half of the photo comments screen, driven by PhotoCommentsPresenter: it shows a list of
 * comment strings or a single text, toggles input, keyboard and hint, and showReply takes a
 * ViewSettings.
 */
package mediaviewer;

import androidx.annotation.NonNull;

import app.folder.model.ViewSettings;

import com.tallatia.tallatia.app.presentation.base.MvpView;

import java.util.ArrayList;

public interface PhotoCommentsView extends MvpView {
    void onRetryComments();

    void setPosition(int position);

    void setCount(int commentCount);

    void clearInput();

    void closeScreen();

    void onCommentsLoaded();

    void showCommentList(@NonNull ArrayList<String> comments);

    void showCommentText(@NonNull String text);

    void showKeyboard();

    void hideComments();

    void showReply(@NonNull ViewSettings viewSettings);

    void setHint(String hint);
}
