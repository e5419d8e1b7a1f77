/*
 * Handles the result of loading a note for a NoteScreenPresenter. On success it replaces the
 * presenter's item, shows it, starts polling and marks it loaded, then either requests an edit
 * lock for a new note or reports the lock lost when the item is not editable. On failure it shows
 * the error and redraws the current item.
 */
package app.notes.presenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.note.presenters.NoteScreenPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import logging.Logger2;

public final class NoteRetrieveSubscriber extends ErrorCallback {


    public final NoteScreenPresenter presenter;

    public NoteRetrieveSubscriber(NoteScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        MyStuffItem item = (MyStuffItem) data;
        NoteScreenPresenter presenter = this.presenter;

        presenter.view.hideProgress();

        Logger2.e("NoteViewer: retrieveItem() onNext() lockId = ".concat(NoteScreenPresenter.describeLockState(item)));

        NoteScreenPresenter.replaceItem(presenter, item);

        presenter.setNoteData2(item);

        presenter.startItemPolling();

        presenter.isItemLoaded = true;
        presenter.view.onItemLoaded();

        // An editable note that is not new takes neither branch; a lock is requested only for a
        // new note.
        if (presenter.isEditable(item)) {
            if (presenter.isNewNote) {
                presenter.requestLock2("is_new_note_workflow");
            }
        } else {
            presenter.onLockLost();
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        NoteScreenPresenter presenter = this.presenter;
        presenter.view.hideProgress();
        presenter.view.showError(error);
        presenter.setNoteData2(presenter.currentItem);
    }

    @Override
    public void onComplete() {

    }
}
