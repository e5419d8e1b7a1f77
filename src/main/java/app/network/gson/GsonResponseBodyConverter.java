package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import retrofit2.Converter;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.BufferedSource;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import kotlin.text.Charsets;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final T convert(ResponseBody value) throws IOException {
        ResponseBody responseBody = value;
        // charStream() reads the body in its media type's charset, UTF-8 when none is given.
        Reader reader = responseBody.charStream();

        Gson gson = this.gson;
        // newJsonReader carries the Gson instance's settings onto the reader so every parse obeys
        // the same leniency rule.
        JsonReader jsonReader = gson.newJsonReader(reader);

        try {
            T result = adapter.read(jsonReader);
            // Trailing content after the first value is rejected, so a body holding two documents
            // fails instead of silently dropping the rest.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            responseBody.close();
        }
    }
}
