/*
 * Builds a JSON request body from a list of image URLs and posts it through the ShadingApi in its
 * holder, returning that call's Observable; the holder must be set first.
 */
package shading.api;

import androidx.annotation.NonNull;

import java.util.Locale;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

public final class WebPageLoaderImpl implements WebPageLoader {
    public ShadingApiHolder api;

    @Override // shading.api.WebPageLoader
    public final Observable loadWebPages(@NonNull String itemId, @NonNull String[] imageUrls) {
        JSONArray jsonArray;
        ShadingApiHolder shadingApiHolder = this.api;
        JSONObject jsonBody = null;
        RequestBody shadingBody = null;
        try {
            jsonArray = new JSONArray();
            for (String imageUrl : imageUrls) {
                // Blank or invalid entries are dropped, so the array may be empty; e.g. three
                // inputs with one blank give at most two entries.
                if (AppUtils.isNotBlank(imageUrl) && AppUtils.isValidUrl(imageUrl)) {
                    jsonArray.put(imageUrl);
                }
            }
            // The body has the shape {"urls": [...]} and is sent with the application/json media
            // type.
            jsonBody = new JSONObject();
            jsonBody.put("urls", jsonArray);
            String json = jsonBody.toString();
            MediaType mediaType = MediaType.parse("application/json");
            shadingBody = RequestBody.create(json, mediaType);
        } catch (JSONException unused) {
        }
        // itemId becomes the op-id header, the op-name is fixed, and the locale query is the
        // default locale's language code.
        return shadingApiHolder.api.findMatches(shadingBody, itemId, "Load web page", Locale.getDefault().getLanguage());
    }
}
