/*
 * View contract, an MvpView, that a list presenter drives. It shows and hides progress, dialogs,
 * empty, retry, no-network and error states, messages and toasts. It updates the list through item
 * counts, range updates, moves and full refreshes, and opens items, links, settings and the share
 * sheet.
 */
package ui.contracts;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.Member;

import deeplink.DeepLink;

import java.util.List;

public interface PickerView extends MvpView {

    void setItemCount(int count);

    void scrollToTop();

    void showTitle(@NonNull String title);

    void refresh();

    void setProgress(int number);

    void setEditMode(boolean edit);

    /**
     * This and the other nested interfaces declare no methods and only mark holder kinds.
     * HeaderSelection, RowSelection and OptionSelection are the parameter types of ItemListView's
     * bindHeader, bindRow and onOptionSelected, so implementing one is all a holder needs to be
     * accepted there.
     */
    interface HeaderSelection {

    }

    interface RowSelection {

    }

    interface OptionSelection {

    }

    /** A comment row of the comments list (bound by CommentsPresenter.bindCommentRow). */
    interface CommentRow {

    }

    /** A "view previous / next" row of the comments list. */
    interface LoadMoreRow {

    }

    /** The reply input row of the comments list. */
    interface InputRow {

    }

    void clearSelection3();

    void refreshList();

    void showError();

    void showWarning(@NonNull String warning);

    void onRefreshComplete();

    void dismissProgress();

    void showIntro();

    void showContextMenu();

    void showPath(String path);

    void showSearchResults(@NonNull String query);

    void showNoNetwork();

    void showRetry();

    void hideEmptyView();

    void showEmptyView();

    void showLoadingMore();

    void dismissDialog();

    void showDialog();

    void hideLoadingMore();

    /**
     * Implementations must not return null here, while getQuery carries no such annotation and
     * may.
     */
    @NonNull
    String getTitle();

    String getQuery();

    void hideKeyboard6();

    void setSelectedTab(int toolsTab);

    void showDeleteConfirm();

    void showCount(int selectedCount);

    void showUndo();

    void showFolderName(@NonNull String name);

    void moveItem(int start, int target);

    void openItem(@NonNull ItemGroup group);

    void showShareSheet();

    void showMessage(@NonNull String message);

    void showToast(@NonNull String toast);

    void hideDialogs();

    void showLink(@NonNull DeepLink deeplink);

    void clearInput();

    void openSettings();

    void updateRange(int position, int count);

    void navigateBack();

    void showComments(@NonNull List<Member> items);

    void hideProgress();
}
