package app.errors;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rest.CallConverter;
import rest.RestClient;
import rest.TypeUtils;
import rx.SingleCall;
import rxadapter.RxAdapter;
import rxadapter.RxAdapterFactory;

/**
 * Creates call adapters for {@link SingleCall} return types and for {@link LiveData} of
 * {@link Resource} return types.
 */
public final class ResourceCallAdapterFactory extends CallConverter.Factory {

    public final RxAdapterFactory helper = new RxAdapterFactory(null);

    @Override
    public final CallConverter<?, ?> get(
            @NonNull
            Type returnType,
            @NonNull
            Annotation[] annotations,
            @NonNull
            RestClient retrofit) {
        if (TypeUtils.getRawType(returnType) == SingleCall.class) {
            return new MappingCallAdapter(
                    retrofit,
                    (RxAdapter) helper.get(returnType, annotations, retrofit));
        }
        if (TypeUtils.getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type observableType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = TypeUtils.getRawType(observableType);
        if (rawObservableType != Resource.class) {
            throw new IllegalArgumentException("type must be a resource");
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
        }
        Type bodyType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<Object>(bodyType, retrofit);
    }
}
