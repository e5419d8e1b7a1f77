/*
 * Presenter half of the photo comments screen, typed to PhotoCommentsView through MvpPresenter;
 * showCommentsFor names the ViewSettings whose comments to show and whether a comment dialog
 * should open as well.
 */
package mediaviewer;

import androidx.annotation.NonNull;

import app.folder.model.ViewSettings;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * Comments contract, paired with PhotoCommentsView.
 */
public interface PhotoCommentsPresenter extends MvpPresenter<PhotoCommentsView> {
    void setCommentCount(int count);

    void hideLoadingComments();

    void hideCommentInput();

    void setCommentText(String text);

    void showEmptyComments();

    void showComment(@NonNull String comment);

    boolean hasComments();

    void showCommentInput();

    void showCommentsFor(@NonNull ViewSettings viewSettings, boolean shouldOpenCommentDialog);

    boolean isCommentEnabled();

    void refreshComments();

    String getComment();
}
