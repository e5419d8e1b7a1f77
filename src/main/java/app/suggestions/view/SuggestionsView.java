package app.suggestions.view;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * Presenter contract of the previously used e-mails screen: the list rows (section headers and
 * e-mails) and forgetting an e-mail. Implemented by PreviousContactsPresenter.
 */
public interface SuggestionsView extends MvpPresenter<SuggestionsActions> {

    int getItemCount();

    int getItemViewType(int position);

    /** Binds an e-mail row. */
    void showItemDetails(@NonNull SuggestionsActions.ItemData holder, int position);

    /** Binds a section header row. */
    void showItemAction(@NonNull SuggestionsActions.ItemInfo holder, int position);

    void showEmptyState();

    void hideProgress();

    /** Forgets a previously used e-mail (swipe on its row). */
    void showMessage(@NonNull String email);
}
