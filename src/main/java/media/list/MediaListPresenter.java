package media.list;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * Lifecycle events plus the callbacks used for renaming and sorting in the list.
 */
public interface MediaListPresenter extends MvpView {
    void onPause();

    void onRefresh();

    void onResume();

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

    public interface SortCallbacks {
        void onSortChanged(@NonNull ReactionSummary option);

        void onSortOrderChanged(int sorting);
    }
}
