package observers;

import app.errors.ErrorCallback;

/**
 * An {@link ErrorCallback} for requests whose result is not typed: onSuccess receives the raw
 * response object, failures arrive mapped to an ErrorResponse in onError.
 */
public abstract class ErrorCallbackAdapter extends ErrorCallback<Object> {
}
