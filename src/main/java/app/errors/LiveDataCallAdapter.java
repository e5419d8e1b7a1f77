/*
 * Retrofit call adapter that turns each call into a CallLiveData of Resource. It reports the
 * response type it was built with, so Retrofit picks the matching body converter.
 */
package app.errors;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.CallAdapter;
import retrofit2.Call;
import retrofit2.Retrofit;

public final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<Resource>> {
    public final Retrofit retrofit;
    public final Type responseType;

    public LiveDataCallAdapter(final Type responseType, final Retrofit retrofit) {
        this.responseType = responseType;
        this.retrofit = retrofit;
    }

    @Override
    @NonNull
    public final Type responseType() {
        return responseType;
    }

    @Override
    @NonNull
    public final LiveData<Resource> adapt(@NonNull final Call call) {
        final AtomicBoolean started;
        final CallLiveData liveData;
        started = new AtomicBoolean(false);
        liveData = new CallLiveData(this, started, call);
        return liveData;
    }
}
