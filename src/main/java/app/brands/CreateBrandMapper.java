/*
 * Turns the ImageInfo emitted by the image step into a POST that creates a brand. It uses the
 * label, url, context and opId captured when BrandRepositoryImpl.createBrandWithImage builds it.
 * The Observable<BrandingObject> it returns is flattened by that flatMap.
 */
package app.brands;

import logging.Logger2;

import com.tallatia.tallatia.mystuff.data.ImageInfo;

import java.util.Locale;

import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

public final class CreateBrandMapper implements Function {
    public final BrandRepositoryImpl repository;

    public final String context;
    public final String label;
    public final String url;
    public final String opId;
    public final String opName;

    public CreateBrandMapper(BrandRepositoryImpl brandRepository, String context, String label, String url, String opId) {
        this.repository = brandRepository;
        this.context = context;
        this.label = label;
        this.url = url;
        this.opId = opId;
        // opName is fixed to "Create Brand" and sent as the op-name header.
        this.opName = "Create Brand";
    }

    @Override
    public final Object apply(Object apply) {
        final String context = this.context;
        final String label = this.label;
        final String url = this.url;
        final String opId = this.opId;
        final String opName = this.opName;
        // Anything other than an ImageInfo throws ClassCastException, which fails the stream.
        ImageInfo imageInfo = (ImageInfo) apply;
        final BrandRepositoryImpl brandRepository = this.repository;
        final String image_token = imageInfo.getToken();
        final BrandRequestBuilder brandRequestBuilder = brandRepository.requests;
        JSONObject brandingObjectBuilder = new JSONObject();
        try {
            if (AppUtils.isNotBlank(label)) {
                brandingObjectBuilder.put("label", label);
            }
            // Unlike BrandRequestBuilder.updateBrand, a blank url is left out rather than sent as
            // "". Label "A", url "" and token "t" give
            // {"label":"A","images":{"default":{"image_token":"t"}}}.
            if (AppUtils.isNotBlank(url)) {
                brandingObjectBuilder.put("url", url);
            }
            if (AppUtils.isNotBlank(image_token)) {
                JSONObject imageBuilder = new JSONObject();
                imageBuilder.put("image_token", image_token);
                JSONObject parent = new JSONObject();
                parent.put("default", imageBuilder);

                brandingObjectBuilder.put("images", parent);
            }
        } catch (JSONException e) {
            // A failed put is only logged, and the partial body is still posted.
            Logger2.logException(e);
        }
        final String jsonString = brandingObjectBuilder.toString();
        MediaType mediaType = MediaType.Companion.get("application/json");
        RequestBody requestBody = RequestBody.Companion.create(jsonString, mediaType);
        return brandRequestBuilder.service.createBrand(requestBody, context, opId, opName, Locale.getDefault().getLanguage());
    }
}
