package app.common.callbacks;

import app.presentation.subscribers.BlockedSitesState;
import app.toggle.ToggleView;

/**
 * Screen contract for showing details, title errors and a saved state.
 */
public interface DetailView extends ToggleView {
    void showDetails(BlockedSitesState state);
    void hideProgress();

    /** Shown while a changed choice is being saved; hideProgress ends it. */
    void showProgress();


    void showTitleError(String message);
    void showSaved();

    void hideLoading();
}
