package app.search.filter;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

/**
 * Presenter contract of the change-name form (ChangeNamePresenter).
 */
public interface SearchFilterView extends MvpPresenter<SearchFilterPresenter> {
    /** Whether both names are filled in, so the change can be saved. */
    boolean isExpanded();

    /** Saves the entered names when they differ from the profile, then closes the form. */
    void clearFields();

    /** Closes the form without saving. */
    void showFilters();

    /** The first-name text changed. */
    void hideFilters();

    /** The last-name text changed. */
    void resetSearch();
}
