package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.nio.charset.Charset;

import retrofit2.Converter;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.BufferedSource;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import kotlin.text.Charsets;

public final class GsonResponseBodyConverter<T> implements Converter {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object a(Object value) throws IOException {
        ResponseBody responseBody = (ResponseBody) value;
        ResponseBody.a_2 reader = responseBody.a;
        if (reader == null) {
            BufferedSource source = responseBody.c();
            MediaType mediaType = responseBody.b();
            Charset charset;
            // A media type with no charset, or no media type at all, falls back to the same
            // default charset.
            if (mediaType != null) {
                charset = mediaType.a(Charsets.b);
                if (charset == null) {
                    charset = Charsets.b;
                }
            } else {
                charset = Charsets.b;
            }
            reader = new ResponseBody.a_2(source, charset);
            responseBody.a = reader;
        }

        Gson gson = this.gson;
        JsonReader jsonReader = new JsonReader(reader);
        // Carries the Gson instance's setting onto the reader so every parse obeys the same
        // leniency rule.
        jsonReader.w = gson.k;

        try {
            T result = adapter.b(jsonReader);
            // Trailing content after the first value is rejected, so a body holding two documents
            // fails instead of silently dropping the rest.
            if (jsonReader.w0() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            responseBody.close();
        }
    }
}
