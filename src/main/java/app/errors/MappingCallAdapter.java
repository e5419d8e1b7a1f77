package app.errors;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import k30.b0_2;
import k30.s_2;

import x00.u_2;

/**
 * Wraps another call adapter and maps the stream it produces through a CallbackDispatcher.
 */
public final class MappingCallAdapter implements k30.c_2<Object, Object> {
    public final k30.c_2<?, ?> delegate;
    public final b0_2 retrofit;

    public MappingCallAdapter(final b0_2 retrofit, final l30.g_2 delegate) {
        this.retrofit = retrofit;
        this.delegate = delegate;
    }

    @Override
    @NonNull
    public final Type a() {
        // The response type is reported unchanged from the delegate.
        return delegate.a();
    }

    @Override
    @NonNull
    public final Object b(@NonNull final s_2 call) {
        final k00.g_2 source;
        final CallbackDispatcher mapper;
        // The cast assumes the delegate always yields a k00.g_2 stream.
        source = (k00.g_2) delegate.b(call);
        mapper = new CallbackDispatcher(0, this);
        return new u_2<>(source, mapper);
    }
}
