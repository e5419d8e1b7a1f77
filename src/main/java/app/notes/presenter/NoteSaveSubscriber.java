/*
 * Receives the reaction summary returned for the presenter's current note, stores it on the item,
 * shows it and then notifies the presenter. On failure it hides the progress indicator and shows
 * the error without changing the item.
 */
package app.notes.presenter;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.note.presenters.NoteScreenPresenter;

public final class NoteSaveSubscriber extends ErrorCallback {

    public final NoteScreenPresenter presenter;

    public NoteSaveSubscriber(NoteScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(@NonNull Object data) {
        ReactionSummary reactions = (ReactionSummary) data;
        NoteScreenPresenter presenter = this.presenter;
        presenter.view.hideProgress();
        // The item is updated before onReactionsUpdated runs, so that callback sees the new
        // reactions.
        presenter.currentItem.setReactions(reactions);
        presenter.view.showReactions(reactions);
        presenter.onReactionsUpdated();
    }

    @Override
    public void onError(ErrorResponse error) {
        this.presenter.view.hideProgress();
        this.presenter.view.showError(error);
    }

    @Override
    public void onComplete() {
    }
}
