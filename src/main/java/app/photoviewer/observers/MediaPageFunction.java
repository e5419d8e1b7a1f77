/*
 * Mapping step that ignores its input and builds the media-size source for the entry at
 * tokenPosition. For a video or audio MyStuffItem whose size has a non-blank label, it loads
 * size.path on the presenter's schedulers and hands the resulting text to MediaLoadFunction. With
 * a blank label it returns g_2.h of the size directly.
 */
package app.photoviewer.observers;

import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.folder.model.MediaSize;
import k00.g_2;
import util.AppUtils;

public final class MediaPageFunction implements p00.e_2 {

    public final MediaViewerPresenter presenter;
    public final int tokenPosition;

    public MediaPageFunction(MediaViewerPresenter presenter, int tokenPosition) {
        this.presenter = presenter;
        this.tokenPosition = tokenPosition;
    }

    @Override
    public final Object apply(Object o) {
        Object token = presenter.items.get(tokenPosition);
        if (token instanceof MyStuffItem) {
            MyStuffItem item = (MyStuffItem) token;
            if (item.isVideo() || item.isAudio()) {
                MediaSize size = presenter.sizeProvider.getMediaSize(item);
                if (AppUtils.isNotBlank(size.label)) {
                    return presenter.mediaLoader.load(size.path)
                            .l(presenter.subscribeScheduler)
                            .i(presenter.observeScheduler)
                            .f(new MediaLoadFunction(presenter, size, item), false);
                }
                return g_2.h(size);
            }
        }

        // Entries that are not audio or video MyStuffItems produce null rather than a source.
        return null;
    }
}
