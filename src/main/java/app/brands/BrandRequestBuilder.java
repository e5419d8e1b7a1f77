/*
 * Builds the JSON body for a brand update and sends it as a PUT through service, tagged with the
 * caller's op id and op name. service starts null and is read on every call, so it must be
 * assigned before updateBrand runs.
 */
package app.brands;

import androidx.annotation.NonNull;

import logging.Logger2;

import com.tallatia.tallatia.app.data.models.ConfirmationGate;

import java.util.Locale;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

public final class BrandRequestBuilder {
    public BrandService service;

    public final Observable<ConfirmationGate> updateBrand(String context, @NonNull String brandId, String key, String value,
                                                        @NonNull String label, String url, @NonNull String imageToken, @NonNull String
                                                                opId, @NonNull String opName) {
        JSONObject bodyBuilder = new JSONObject();
        try {
            if (AppUtils.isNotBlank(label)) {
                bodyBuilder.put("label", label);
            }
            if (AppUtils.isNotBlank(url)) {
                bodyBuilder.put("url", url);
            } else {
                // url is always present, so label "A" with a null url gives
                // {"label":"A","url":""}.
                bodyBuilder.put("url", "");
            }
            if (AppUtils.isNotBlank(imageToken)) {
                JSONObject imageTokenBuilder = new JSONObject();
                imageTokenBuilder.put("image_token", imageToken);

                // A non-blank token "t" nests as "images":{"default":{"image_token":"t"}}.
                JSONObject imagesBuilder = new JSONObject();
                imagesBuilder.put("default", imageTokenBuilder);
                bodyBuilder.put("images", imagesBuilder);
            }
            // key is written last, so a key of "label", "url" or "images" overwrites the value set
            // above, and a null value removes that key from the body.
            if (AppUtils.isNotBlank(key)) {
                bodyBuilder.put(key, value);
            }
        } catch (JSONException jsonException) {
            // A failed put is only logged, and whatever was added before it is still sent.
            Logger2.logException(jsonException);
        }

        final String json = bodyBuilder.toString();
        MediaType mediaType = MediaType.Companion.get("application/json");
        RequestBody requestBody = RequestBody.Companion.create(json, mediaType);
        return service.updateBrand(brandId, requestBody, context, opId, opName, Locale.getDefault().getLanguage());
    }
}
