/*
 * Receives the parent folder of the note shown by a NoteScreenPresenter and stores it on the
 * presenter, or reports the failure and redraws the current note.
 */
package app.notes.presenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.note.presenters.NoteScreenPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;

public final class NoteParentSubscriber extends ErrorCallback {

    public final NoteScreenPresenter presenter;

    public NoteParentSubscriber(NoteScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        Folder2 parent = (Folder2) data;

        // Carry over the UI state of the current parent, if any.
        Folder2 curParent = this.presenter.parentFolder;
        if (curParent != null) {
            parent.setUi(curParent.getUi());
        }

        NoteScreenPresenter presenter = this.presenter;
        // copy() runs after setUi, so the stored folder is taken from one that already carries the
        // old UI state, and onParentFolderUpdated runs only once parentFolder holds the new value.
        presenter.parentFolder = parent.copy();
        presenter.onParentFolderUpdated();
    }

    @Override
    public void onError(ErrorResponse error) {
        NoteScreenPresenter presenter = this.presenter;
        presenter.view.hideProgress();
        presenter.view.showError(error);
        // The note is redrawn from the presenter's current item after the progress indicator is
        // hidden and the error is shown.
        presenter.setNoteData2(presenter.currentItem);
    }

    @Override
    public void onComplete() {

    }
}
