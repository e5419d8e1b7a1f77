/*
 * Fills the media viewer's item list from a loaded list and picks the starting page for item. An
 * empty result or zoom mode shows item on its own, either at page 0 in folder view or after
 * fetching it afresh. Otherwise the loaded list replaces presenter.items and the view moves to
 * item's index. Errors are only logged.
 */
package app.photoviewer.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.List;

import k00.g_2;
import logging.Logger2;
import util.AppUtils;

public final class ItemListObserver extends c10.b_2 {

    public final MediaViewerPresenter presenter;
    public final MyStuffItem item;

    public ItemListObserver(MediaViewerPresenter presenter, MyStuffItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void a() {
        // NO-OP
    }

    @Override
    public final void c(@NonNull Throwable t) {
        Logger2.d(t);
    }

    @Override
    public final void e(@NonNull Object o) {
        List wrapList = (List) o;
        if (AppUtils.isEmptyList(wrapList) || presenter.zoomEnabled) {
            // items is not cleared on this path, so item is appended after any entries already
            // there.
            presenter.items.add(item);
            if (presenter.isInFolderView()) {
                presenter.view.onDurationChanged(0);
                presenter.seekTo(0);
            } else {
                // The fetched item goes to ItemUpdateObserver2, and the observer is registered
                // with the presenter through addViewDisposable.
                g_2 request = presenter.itemRepository.fetchItem(item.getFolderToken(),
                                item.getToken(),
                                AppUtils.generateUniqueFileName(),
                                "Retrieve Item")
                        .l(presenter.subscribeScheduler)
                        .i(presenter.observeScheduler);
                ItemUpdateObserver2 observer = new ItemUpdateObserver2(presenter, item);
                request.a(observer);
                presenter.addViewDisposable(observer);
            }
            return;
        }

        // Taken from wrapList, not items, so it is still usable after items is cleared; a missing
        // item gives -1.
        int indexOf = wrapList.indexOf(item);
        presenter.items.clear();
        if (presenter.permissions.isLimited(presenter.folder)) {
            // A limited user's item that is not in the list is shown on its own.
            presenter.items.add(indexOf >= 0 ? wrapList.get(indexOf) : item);
        } else {
            presenter.items.addAll(wrapList);
        }
        // Any index that isValidPosition rejects falls back to the first page, so the view and
        // updatePosition never receive it.
        if (!presenter.isValidPosition(indexOf)) {
            indexOf = 0;
        }
        presenter.view.onDurationChanged(indexOf);
        presenter.updatePosition(indexOf);
    }
}
