/*
 * Receives the result of a user-handle search for AdvancedSearchPresenter. On success it hides the
 * loading indicator, adds the handles to the presenter's known names and may reload known users.
 * On error it hides loading and shows the error.
 */
package search2;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.HandleList;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.search.advancedsearch.presenters.AdvancedSearchPresenter;

public final class AdvancedSearchSubscriber extends ErrorCallback<HandleList>
{
    public final AdvancedSearchPresenter presenter;

    public AdvancedSearchSubscriber(AdvancedSearchPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(@NonNull HandleList searchResults)
    {
        presenter.view.hideLoading();
        presenter.knownUserNames.addAll(searchResults.getHandles());
        // Reloads unless filter mode is 1 and a query is set. Mode 1 with a null query reloads,
        // mode 1 with a query does not, and any other mode always reloads.
        if (presenter.filterMode != 1 || presenter.searchFilter.query == null)
            presenter.loadKnownUsers();
    }

    @Override
    public void onComplete() { } //needed but no action required

    @Override
    public void onError(ErrorResponse errorResponse)
    {
        presenter.view.hideLoading();
        presenter.view.showError(errorResponse);
    }
}
