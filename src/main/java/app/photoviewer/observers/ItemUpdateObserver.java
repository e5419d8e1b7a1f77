/*
 * Applies loaded reactions to the viewer entry at a fixed position: the presenter's location is
 * updated, a MyStuffItem at that index gets the reactions, and the view is handed the same
 * summary.
 */
package app.photoviewer.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class ItemUpdateObserver extends ErrorCallback {

    public final MediaViewerPresenter presenter;
    public final int position;

    public ItemUpdateObserver(MediaViewerPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(@NonNull Object o) {
        ReactionSummary reactions = (ReactionSummary) o;
        presenter.updateLocation(reactions);
        // position is fixed at construction, so the result lands on whatever entry sits at that
        // index when it arrives; an entry that is not a MyStuffItem is written back unchanged.
        Object token = presenter.items.get(position);
        if (token instanceof MyStuffItem) {
            ((MyStuffItem) token).setReactions(reactions);
        }
        presenter.items.set(position, token);
        presenter.view.onAlbumClick(reactions);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        presenter.view.showError(errorResponse);
    }
}
