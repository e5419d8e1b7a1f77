/*
 * Mapping step that takes loaded text for a media item, stores it as the label of the given
 * MediaSize, applies it as the item's caption through the presenter, and returns g_2.h of that
 * same size.
 */
package app.photoviewer.observers;

import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.folder.model.MediaSize;
import k00.g_2;

public final class MediaLoadFunction implements p00.e_2 {

    public final MediaViewerPresenter presenter;
    public final MediaSize size;
    public final MyStuffItem item;

    public MediaLoadFunction(MediaViewerPresenter presenter,
                             MediaSize size,
                             MyStuffItem item) {
        this.presenter = presenter;
        this.size = size;
        this.item = item;
    }

    @Override
    public final Object apply(Object o) {
        String text = (String) o;
        // The passed-in size is changed in place, so any holder of it sees the new label.
        size.label = text;
        MediaViewerPresenter.applyCaption(size, item, text);
        return g_2.h(size);
    }
}
