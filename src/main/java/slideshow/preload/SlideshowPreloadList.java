/*
 * A list of slideshow entries that can ask an attached presenter to preload the images around a
 * position. Nothing happens until presenter is set. Each target index is checked against the list
 * bounds, and each remaining item's display-size path is handed to the presenter's view.
 */
package slideshow.preload;

import com.tallatia.tallatia.app.presentation.features.slideshow.presenters.SSPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;
import java.util.Iterator;

import util.ItemList;

public final class SlideshowPreloadList<E> extends ArrayList<E> {

    /**
     * Must be an SSPresenter at runtime, because preloadAround casts it.
     */
    public PresenterHandle presenter;

    // Preloads the images of the two items on each side of the given index
    public final void preloadAround(int index) {

        if (presenter == null) return;

        // Targets are tried in the order +1, +2, -1, -2, so the forward images are requested
        // first.
        ArrayList<Integer> preloadTargets = new ArrayList<>(); //targets index
        preloadTargets.add(index + 1);
        preloadTargets.add(index + 2);
        preloadTargets.add(index - 1);
        preloadTargets.add(index - 2);

        Iterator<Integer> iter = preloadTargets.iterator();
        while (iter.hasNext()) {
            int currentIndex   = iter.next();
            // Out-of-range indexes are dropped. With size 3 and index 0, only 1 and 2 remain; with
            // index 2, only 1 and 0 remain.
            if (currentIndex < 0 || currentIndex >= size()) {
                iter.remove();
            }
        }

        SSPresenter ssPresenter = (SSPresenter) presenter;
        for (int targetIndex : preloadTargets) {
            // Elements must be MyStuffItem for this cast.
            MyStuffItem item = (MyStuffItem) get(targetIndex);
            String url = ssPresenter.resolveDisplaySize(item).path;
            ssPresenter.view.preloadImage(url);
        }
    }

    /**
     * Marker type with no methods; it only types the presenter field.
     */
    public interface PresenterHandle {}
}
