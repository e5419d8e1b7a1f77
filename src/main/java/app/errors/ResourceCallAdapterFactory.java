/*
 * A Retrofit call adapter factory for two return shapes. Observable types get the stock RxJava2
 * adapter, wrapped in MappingCallAdapter. LiveData<Resource<T>> types get a LiveDataCallAdapter
 * built for the body type T. Returning null for any other type lets Retrofit ask its next factory.
 */
package app.errors;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import io.reactivex.Observable;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Creates call adapters for {@link Observable} return types and for {@link LiveData} of
 * {@link Resource} return types.
 */
public final class ResourceCallAdapterFactory extends CallAdapter.Factory {

    public final RxJava2CallAdapterFactory helper = RxJava2CallAdapterFactory.create();

    @Override
    public final CallAdapter<?, ?> get(
            @NonNull
            Type returnType,
            @NonNull
            Annotation[] annotations,
            @NonNull
            Retrofit retrofit) {
        // Observable is checked first and handed to the wrapped RxJava2 adapter.
        if (getRawType(returnType) == Observable.class) {
            return new MappingCallAdapter(
                    retrofit,
                    helper.get(returnType, annotations, retrofit));
        }
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // The LiveData parameter must be Resource, and Resource must carry its own type argument.
        // For example, a bare LiveData<Resource> throws.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        if (rawObservableType != Resource.class) {
            throw new IllegalArgumentException("type must be a resource");
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<Object>(bodyType, retrofit);
    }
}
