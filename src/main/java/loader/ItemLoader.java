package loader;

import java.util.List;

/**
 * Loads the items the details pager pages through, such as the items of an offline folder or the
 * stored feed. Called off the main thread.
 */
public interface ItemLoader {
    List<?> fetchItems();
}
