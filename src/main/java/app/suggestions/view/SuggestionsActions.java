package app.suggestions.view;

import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * View contract of the previously used e-mails screen (PreviousContactsFragment), driven by its
 * {@link SuggestionsView} presenter.
 */
public interface SuggestionsActions extends MvpView {

    /** The list changed and is shown again. */
    void onRefresh();

    void onLoadMore();

    void onItemRemoved(int position);

    void onItemMoved(int position);

    void onSectionChanged(int position);

    void onClear();

    /** Nothing could be shown (empty list). */
    void onRetry();

    void onViewHidden();

    /** A section header row of the list. */
    interface ItemInfo {
    }

    /** An e-mail row of the list. */
    interface ItemData {
    }
}
