/*
 * Wraps a delegate call adapter whose output is an RxJava Observable and adds an error-resumption
 * step to the stream it returns. The response type comes from the delegate, so Retrofit converts
 * bodies as the delegate expects.
 */
package app.errors;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;
import retrofit2.CallAdapter;
import retrofit2.Call;
import retrofit2.Retrofit;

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
        return delegate.responseType();
    }

    @Override
    @NonNull
    public final Object adapt(@NonNull final Call call) {
        final Observable<Object> source;
        final CallbackDispatcher mapper;
        // The cast assumes the delegate always yields a Observable stream.
        source = (Observable<Object>) ((CallAdapter) delegate).adapt(call);
        // The dispatcher is the resume function: it receives each error and returns the Observable
        // to continue with. Passing false, as onErrorResumeNext does, sends every Throwable to it,
        // not only Exceptions.
        mapper = new CallbackDispatcher(0, this);
        return new ObservableOnErrorNext<>(source, mapper, false);
    }
}
