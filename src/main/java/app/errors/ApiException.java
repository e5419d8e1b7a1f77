package app.errors;

import java.io.IOException;
import java.lang.annotation.Annotation;

import k30.a0_2;
import k30.b0_2;

import l20.i0_2;

/**
 * Unchecked wrapper for API failures that keeps the response and the converter source so the error
 * body can be parsed later.
 */
public final class ApiException extends RuntimeException {
    public enum ErrorKind {
        NETWORK, HTTP, UNEXPECTED
    }

    public final String detail;

    public final ErrorKind errorKind;

    public final a0_2<?> response;

    public final b0_2 retrofit;

    public static final int UNKNOWN_CODE = 0;

    public ApiException(final String message, final String detail, final a0_2<?> response, final ErrorKind errorKind, final Throwable cause, final b0_2 retrofit) {
        super(message, cause);
        this.detail = detail;
        this.response = response;
        this.errorKind = errorKind;
        this.retrofit = retrofit;
    }

    /**
     * Returns null when there is no response or no error body; conversion errors surface as
     * IOException.
     */
    public final <T> T getErrorBody(final Class<T> cls) throws IOException {
        if (response != null && response.c != null) {
            final k30.f_2<i0_2, T> converter;
            converter = retrofit.e(cls, new Annotation[0]);
            return converter.a(response.c);
        }
        return null;
    }
}
