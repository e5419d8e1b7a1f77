package app.errors;

import api.errors.ErrorResponse;

public final class Resource {

    public Object data;
    public Object error;
    public boolean consumed = false;

    public Resource(ErrorResponse errorResponse) {

        this.error = errorResponse;
    }

    public Resource()
    {

    }
}
