package app.data.observer;

import androidx.paging.DataSource;

/**
 * A query whose loaded data lives in a paging data source. When a table the query reads changes,
 * TableChangeObserver invalidates that data source so its pages are loaded again.
 */
public final class TrackedQuery {

    public final DataSource<?, ?> invalidation;

    public TrackedQuery(DataSource<?, ?> invalidation) {
        this.invalidation = invalidation;
    }
}
