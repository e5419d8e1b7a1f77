package app.data.folder;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Result step of the status polls (an item's task_status, a folder's async_status): the server's
 * JSON object arrives as a map; its "status" value is what the poller compares, so that value is
 * passed on. A response without one is passed on as it came.
 */
public final class PollStatusFunction implements Function<Object, ObservableSource<Object>> {

    @Override
    public ObservableSource<Object> apply(Object response) {
        if (response instanceof Map) {
            Object status = ((Map<?, ?>) response).get("status");
            if (status != null) {
                return Observable.just(status);
            }
        }
        return Observable.just(response);
    }
}
