package app.errors;

import api.errors.ErrorResponse;

/**
 * @param <T> the body type a LiveData call (ResourceCallAdapterFactory) converts into data
 */
public final class Resource<T> {

    public Object data;
    public Object error;
    public boolean consumed = false;

    public Resource(ErrorResponse errorResponse) {

        this.error = errorResponse;
    }

    public Resource()
    {

    }

    /**
     * A screen state (the folder-create screen's): [consumed] marks it used up, [error] carries the
     * Context its texts are read with and [data] the UiStyle its colours come from.
     */
    public Resource(boolean consumed, Object error, Object data) {
        this.consumed = consumed;
        this.error = error;
        this.data = data;
    }
}
