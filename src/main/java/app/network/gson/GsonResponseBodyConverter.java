package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.i_2;

import java.io.IOException;
import java.nio.charset.Charset;

import k30.f_2;

import l20.i0_2;
import l20.y_2;

import z20.j_2;

public final class GsonResponseBodyConverter<T> implements f_2 {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object a(Object value) throws IOException {
        i0_2 responseBody = (i0_2) value;
        i0_2.a_2 reader = responseBody.a;
        if (reader == null) {
            j_2 source = responseBody.c();
            y_2 mediaType = responseBody.b();
            Charset charset;
            // A media type with no charset, or no media type at all, falls back to the same
            // default charset.
            if (mediaType != null) {
                charset = mediaType.a(kotlin.text.b_2.b);
                if (charset == null) {
                    charset = kotlin.text.b_2.b;
                }
            } else {
                charset = kotlin.text.b_2.b;
            }
            reader = new i0_2.a_2(source, charset);
            responseBody.a = reader;
        }

        Gson gson = this.gson;
        wx.a_2 jsonReader = new wx.a_2(reader);
        // Carries the Gson instance's setting onto the reader so every parse obeys the same
        // leniency rule.
        jsonReader.w = gson.k;

        try {
            T result = adapter.b(jsonReader);
            // Trailing content after the first value is rejected, so a body holding two documents
            // fails instead of silently dropping the rest.
            if (jsonReader.w0() != wx.b_2.END_DOCUMENT) {
                throw new i_2("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            responseBody.close();
        }
    }
}
