package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k30.b0_2;
import k30.f_2;

import l20.i0_2;

/**
 * Builds request and response converters that share one Gson instance, so both directions use the
 * same adapters and settings.
 */
public final class GsonConverterFactory extends f_2.a_2 {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final f_2 a(Type type) {
        vx.a_2 typeToken = new vx.a_2<>(type);
        Gson gson = this.gson;
        TypeAdapter adapter = gson.d(typeToken);
        return new GsonRequestBodyConverter<>(gson, adapter);
    }


    @Override
    public final f_2<i0_2, ?> b(Type type, Annotation[] annotations, b0_2 retrofit) {
        vx.a_2 typeToken = new vx.a_2<>(type);
        Gson gson = this.gson;
        TypeAdapter adapter = gson.d(typeToken);
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
