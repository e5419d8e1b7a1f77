/*
 * Implements the brand operations over BrandRequestBuilder's service and a MediaApiClient. Reads
 * go straight to the service. The image paths first pass an image string to addImageAsync, then
 * flatMap each ImageInfo it emits through CreateBrandMapper or DeleteBrandMapper, which send the
 * POST or PUT. Every request carries the device locale's language code, such as "en".
 */
package app.brands;

import android.net.Uri;

import androidx.annotation.NonNull;

import logging.Logger2;

import com.tallatia.tallatia.app.data.models.BrandingContainer;
import com.tallatia.tallatia.app.data.models.BrandingObject;
import com.tallatia.tallatia.app.data.models.ConfirmationGate;

import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

import media.MediaApiClient;

public final class BrandRepositoryImpl implements BrandRepository {
    public final BrandRequestBuilder requests;

    public final MediaApiClient imageUploader;

    public BrandRepositoryImpl (BrandRequestBuilder requests1, MediaApiClient mediaApiClient) {
        requests = requests1;
        imageUploader = mediaApiClient;
    }

    @Override
    public final ObservableOnErrorNext<ConfirmationGate> updateBrandField(String context, @NonNull String brandId, String key, String value,
                                                             @NonNull String opId) {
        BrandRequestBuilder requeest2 = requests;
        JSONObject updateBody = new JSONObject();
        try {
            // A blank key leaves the body as {}, which is still sent.
            if (AppUtils.isNotBlank(key)) {
                updateBody.put(key, value);
            }
        } catch (JSONException jsonException) {
            Logger2.logException(jsonException);
        }
        final String json = updateBody.toString();
        MediaType mediaType = MediaType.Companion.get("application/json");
        RequestBody requestBody = RequestBody.Companion.create(json, mediaType);
        // The key/value body goes out as a DELETE, and ValueMapper(0) replaces the response with a
        // new, empty ConfirmationGate.
        Observable<ConfirmationGate> single = requeest2.service.deleteBrand(brandId, requestBody, context, opId, "Delete Brand", Locale.getDefault().getLanguage()).flatMap(new ValueMapper(0), false);
        // RetryCallbacks(0) handles an ApiException with status 422 whose body parses as a
        // ConfirmationGate by emitting that gate with enabled set to false. Any other error, or a
        // 422 without such a body, is re-emitted.
        return new ObservableOnErrorNext<>(single, new RetryCallbacks(0), false);
    }

    @Override
    public final Observable<ConfirmationGate> deleteBrandWithImage(String context, @NonNull String brandId, String key, String value,
                                                                    @NonNull String label, String url, @NonNull String imageToken, @NonNull String
                                                                            opId) {
        // With a blank imageToken nothing goes to addImageAsync, and the PUT body has no images
        // object because updateBrand skips a blank token.
        if (AppUtils.isNotBlank(imageToken)) {
            return imageUploader.addImageAsync(Uri.parse(imageToken), 0, 0, "", opId,
                    "Delete Brand").flatMap(new DeleteBrandMapper(this, context, brandId, key, value, label, url, opId), false);
        }
        return requests.updateBrand(context, brandId, key, value, label, url, imageToken, opId, "Delete Brand");
    }

    @Override
    public final Observable<BrandingContainer> getBrands(String context, @NonNull String opId) {
        BrandRequestBuilder brandRequestBuilder = requests;
        final String language = Locale.getDefault().getLanguage();
        return brandRequestBuilder.service.getBrands(context, opId, "Get Brands", language);
    }

    @Override
    public final Observable<BrandingObject> createBrandWithImage(String context, @NonNull String label, String url, @NonNull String imageUri, @NonNull String opId) {

        // Unlike deleteBrandWithImage, imageUri is not checked, so Uri.parse and addImageAsync
        // always run before the POST.
        return imageUploader.addImageAsync(Uri.parse(imageUri), 0, 0, "", opId, "Create Brand").
                flatMap(new CreateBrandMapper(this, context, label, url, opId), false);
    }
}
