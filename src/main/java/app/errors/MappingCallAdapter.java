package app.errors;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import retrofit2.CallAdapter;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Wraps another call adapter and maps the errors of the stream it produces to ApiException.
 */
public final class MappingCallAdapter implements CallAdapter<Object, Object> {
    public final CallAdapter<?, ?> delegate;
    public final Retrofit retrofit;

    public MappingCallAdapter(final Retrofit retrofit, final CallAdapter<?, ?> delegate) {
        this.retrofit = retrofit;
        this.delegate = delegate;
    }

    @Override
    @NonNull
    public final Type responseType() {
        // The response type is reported unchanged from the delegate.
        return delegate.responseType();
    }

    @Override
    @NonNull
    public final Object adapt(@NonNull final Call call) {
        final Observable<Object> source;
        // The cast assumes the delegate always yields a Observable stream.
        source = (Observable<Object>) ((CallAdapter) delegate).adapt(call);
        // Every failure reaches the subscriber as an ApiException.
        return source.onErrorResumeNext((Throwable throwable) -> Observable.error(toApiException(throwable)));
    }

    /**
     * HTTP errors keep the status line and the Retrofit instance; network and unexpected errors
     * keep the cause instead. An HTTP error without a response falls back to its message.
     */
    private ApiException toApiException(final Throwable throwable) {
        if (throwable instanceof HttpException) {
            final Response<?> response = ((HttpException) throwable).response();
            if (response != null) {
                return new ApiException(response.code() + " " + response.message(),
                        response.raw().request().url().toString(), response,
                        ApiException.ErrorKind.HTTP, null, retrofit);
            }
            return new ApiException(throwable.getMessage(), null, null, ApiException.ErrorKind.HTTP, null, retrofit);
        }
        if (throwable instanceof IOException) {
            return new ApiException(throwable.getMessage(), null, null, ApiException.ErrorKind.NETWORK, throwable, null);
        }
        return new ApiException(throwable.getMessage(), null, null, ApiException.ErrorKind.UNEXPECTED, throwable, null);
    }
}
