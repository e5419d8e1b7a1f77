/*
 * Wraps one Retrofit call as LiveData that runs the call when an observer first becomes active,
 * then posts the outcome as a Resource. A successful response posts its body, marked consumed. A
 * failed HTTP response has its error body converted to ErrorResponse using the adapter's Retrofit.
 * Transport failures and conversion IOExceptions go through ErrorMapper.fromException. The started
 * flag comes from LiveDataCallAdapter, one per adapted call.
 */
package app.errors;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import api.errors.ErrorResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public final class CallLiveData extends LiveData<Resource> {
    public final Call call;
    public final LiveDataCallAdapter host;
    public final AtomicBoolean started;

    public CallLiveData(final LiveDataCallAdapter host, final AtomicBoolean started, final Call call) {
        this.host = host;
        this.started = started;
        this.call = call;
    }

    @Override
    protected final void onActive() {
        // The compare-and-set lets the call be enqueued only once, even if the LiveData goes
        // inactive and then active again. Later observers just get the last value LiveData already
        // holds.
        if (started.compareAndSet(false, true)) {
            call.enqueue(new Callback<Object>() {
                @Override
                public final void onFailure(@NonNull final Call<Object> call, @NonNull final Throwable throwable) {
                    final Resource resource;
                    resource = new Resource(ErrorMapper.fromException(throwable));
                    // postValue may be called from any thread and hands the value over to the main
                    // thread for delivery.
                    postValue(resource);
                }

                @Override
                public final void onResponse(@NonNull final Call<Object> call, @NonNull final Response<Object> response) {
                    final boolean successful;
                    successful = response.isSuccessful();
                    if (successful) {
                        Resource resource;
                        resource = new Resource();
                        resource.data = response.body();
                        resource.consumed = true;
                        postValue(resource);
                    } else {
                        final ResponseBody errorBody = response.errorBody();
                        // When a failed response has no error body, nothing is posted, so
                        // observers keep whatever value they had.
                        if (errorBody != null) {
                            try {
                                final Converter<ResponseBody, ErrorResponse> converter;
                                final ErrorResponse errorResponse;
                                converter = host.retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                                errorResponse = converter.convert(errorBody);
                                final Resource resource;
                                resource = new Resource(errorResponse);
                                postValue(resource);
                            } catch (final IOException e) {
                                final Resource resource;
                                resource = new Resource(ErrorMapper.fromException(e));
                                postValue(resource);
                            }
                        }
                    }
                }
            });
        }
    }
}
