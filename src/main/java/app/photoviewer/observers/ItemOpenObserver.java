/*
 * Finishes opening a suggestion in the viewer: the loader is hidden on either outcome, then the
 * kind of suggestion decides the next view call. A FeedItem leads to onReportClick2 with the
 * loaded preview, or to onSearchResult if loading fails; any other suggestion leads to
 * openComments, or on failure to onUserPicked with the suggestion itself.
 */
package app.photoviewer.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class ItemOpenObserver extends ErrorCallback {

    public final MediaViewerPresenter presenter;
    public final SuggestedLink suggestion;

    public ItemOpenObserver(MediaViewerPresenter presenter, SuggestedLink suggestion) {
        this.presenter = presenter;
        this.suggestion = suggestion;
    }

    @Override
    public final void a() {
        // NO-OP
    }

    @Override
    public final void e(@NonNull Object o) {
        EmailPreview previewInfo = (EmailPreview) o;
        presenter.view.hideLoading();
        if (suggestion instanceof FeedItem) {
            presenter.view.onReportClick2(previewInfo);
        } else {
            presenter.view.openComments(previewInfo);
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        presenter.view.hideLoading();
        // On failure there is no preview, so the suggestion itself is handed to the view.
        if (suggestion instanceof FeedItem) {
            presenter.view.onSearchResult((FeedItem) suggestion);
        } else {
            presenter.view.onUserPicked(suggestion);
        }
    }
}
