package app.errors;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import k30.b0_2;
import k30.s_2;

/**
 * Adapts a call into a CallLiveData that posts a Resource rather than the raw body type.
 */
public final class LiveDataCallAdapter<R> implements k30.c_2<R, LiveData<Resource>> {
    public final b0_2 retrofit;
    public final Type responseType;

    public LiveDataCallAdapter(final Type responseType, final b0_2 retrofit) {
        this.responseType = responseType;
        this.retrofit = retrofit;
    }

    @Override
    @NonNull
    public final Type a() {
        return responseType;
    }

    @Override
    @NonNull
    public final Object b(@NonNull final s_2 call) {
        final AtomicBoolean started;
        final CallLiveData liveData;
        // Each adapted call gets its own flag, so two LiveData instances never share a started
        // state.
        started = new AtomicBoolean(false);
        liveData = new CallLiveData(this, started, call);
        return liveData;
    }
}
