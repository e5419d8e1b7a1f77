package app.errors;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;
import retrofit2.CallAdapter;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapter;

/**
 * Wraps another call adapter and maps the stream it produces through a CallbackDispatcher.
 */
public final class MappingCallAdapter implements CallAdapter<Object, Object> {
    public final CallAdapter<?, ?> delegate;
    public final Retrofit retrofit;

    public MappingCallAdapter(final Retrofit retrofit, final RxJava2CallAdapter delegate) {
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
    public final Object b(@NonNull final Call call) {
        final Observable source;
        final CallbackDispatcher mapper;
        // The cast assumes the delegate always yields a Observable stream.
        source = (Observable) delegate.b(call);
        mapper = new CallbackDispatcher(0, this);
        return new ObservableOnErrorNext<>(source, mapper);
    }
}
