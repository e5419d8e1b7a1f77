package media.list;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * Lifecycle events plus the callbacks used for renaming and sorting in the list.
 */
public interface MediaListView extends MvpView {
    void hideProgress();

    void onRefresh();

    void showProgress();

    /**
     * The list rows call these while a rename is edited, saved or cancelled.
     */
    public interface RenameCallbacks {
        void onNameChanged(@NonNull String name);

        void onRenameCancelled();

        void onRenameSaved(@NonNull String folderId);

        void onTitleChanged(@NonNull String email);

        void setName(@NonNull String key);
    }

    /**
     * A header that shows the reaction summary and the number of users who reacted.
     */
    public interface ReactionCountView {
        void bindReactionCount(@NonNull ReactionSummary reactionSummary);

        void setUserCount(int userCount);
    }

    /**
     * A reactor row: the user's name and avatar, the emoji they reacted with, or for former members
     * a placeholder avatar and how many of them reacted.
     */
    public interface ReactionUserView {
        void setName(@NonNull String name);

        void loadAvatar(@NonNull String avatarUrl);

        void showPlaceholderAvatar();

        void setAvatarEmoji(@NonNull String emojiUrl);

        void showNotInFolderCount(@NonNull String entriesCount);
    }

    public interface SortCallbacks {
        void onSortChanged(@NonNull ReactionSummary option);

        void onSortOrderChanged(int sorting);
    }
}
