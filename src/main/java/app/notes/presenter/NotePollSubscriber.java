package app.notes.presenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.note.presenters.NoteScreenPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import logging.Logger2;

public final class NotePollSubscriber extends ErrorCallback {

    public final NoteScreenPresenter presenter;

    public NotePollSubscriber(NoteScreenPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Poll errors are ignored without telling the user.
     */
    @Override
    public void onError(ErrorResponse error) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object data) {
        MyStuffItem item = (MyStuffItem) data;

        // Only process the result if it is more recently updated than our current MyStuffItem.
        if (Long.parseLong(item.getUpdatedAt()) >
                Long.parseLong(this.presenter.currentItem.getUpdatedAt())) {
            this.presenter.setNoteData2(item);
            // Polling is restarted only after a newer item was applied.
            this.presenter.startItemPolling();
        } else {
            Logger2.e("NoteViewer: pollItem() -> setNoteHeaderInfo()");
            // Otherwise only the header info is refreshed.
            this.presenter.setNoteHeaderInfo2(
                    item.getLockInfo(), item.getUpdatedAt(), item.getLastUpdaterInfo());
        }

        Logger2.e("NoteViewer: pollItem() lockId = ".concat(NoteScreenPresenter.describeLockState(item)));

        // Keep track of the most recent MyStuffItem.
        NoteScreenPresenter.replaceItem(this.presenter, item);
    }
}
