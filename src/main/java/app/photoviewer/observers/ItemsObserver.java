/*
 * Rebuilds the viewer's entries from a loaded list and opens it at wrap's page; an empty list or a
 * failure stops the viewer instead. A limited folder shows only wrap; otherwise every loaded entry
 * is shown.
 */
package app.photoviewer.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.util.List;

import util.AppUtils;

public final class ItemsObserver extends c10.b_2 {

    public final MediaViewerPresenter presenter;
    public final Wrap wrap;

    public ItemsObserver(MediaViewerPresenter presenter, Wrap wrap) {
        this.presenter = presenter;
        this.wrap = wrap;
    }

    @Override
    public final void a() {
        // NO-OP
    }

    @Override
    public final void c(@NonNull Throwable t) {
        // A failed load ends the viewer instead of showing stale or blank content.
        presenter.view.onStop2();
    }

    @Override
    public final void e(@NonNull Object o) {
        List wrapList = (List) o;
        // An empty result leaves nothing to page through, so the viewer stops and items keeps its
        // old contents.
        if (AppUtils.isEmptyList(wrapList)) {
            presenter.view.onStop2();
            return;
        }

        int index = wrapList.indexOf(wrap);
        presenter.items.clear();
        Folder2 folderModel = presenter.folder;
        if (presenter.permissions.isLimited(folderModel)) {
            presenter.items.add(wrap);
        } else {
            presenter.items.addAll(wrapList);
        }
        // With [A, wrap, C] the index is 1; when wrap is missing indexOf gives -1, and any index
        // that isValidPosition rejects becomes 0.
        if (!presenter.isValidPosition(index)) {
            index = 0;
        }
        presenter.view.onDurationChanged(index);
        presenter.updatePosition(index);
    }
}
