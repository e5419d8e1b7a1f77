/*
 * Unchecked exception that carries a failed Retrofit response, the Retrofit instance that made the
 * call, a detail string and an error kind (network, HTTP or unexpected). getErrorBody uses that
 * same Retrofit's converters to turn the response's error body into a type the caller picks, so it
 * needs both the response and the Retrofit set.
 */
package app.errors;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ApiException extends RuntimeException {
    public enum ErrorKind {
        NETWORK, HTTP, UNEXPECTED
    }

    public final String detail;

    public final ErrorKind errorKind;

    public final Response<?> response;

    public final Retrofit retrofit;

    public static final int UNKNOWN_CODE = 0;

    public ApiException(final String message, final String detail, final Response<?> response, final ErrorKind errorKind, final Throwable cause, final Retrofit retrofit) {
        super(message, cause);
        this.detail = detail;
        this.response = response;
        this.errorKind = errorKind;
        this.retrofit = retrofit;
    }

    /**
     * Returns null when there is no response or the response has no error body. Otherwise it asks
     * Retrofit for a converter for cls, with no annotations, and converts the body; any
     * IOException from the conversion passes up to the caller.
     */
    public final <T> T getErrorBody(final Class<T> cls) throws IOException {
        if (response != null && response.errorBody() != null) {
            final Converter<ResponseBody, T> converter;
            converter = retrofit.responseBodyConverter(cls, new Annotation[0]);
            return converter.convert(response.errorBody());
        }
        return null;
    }
}
