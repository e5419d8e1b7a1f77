/*
 * Declares the brand operations: fetching the brand list, changing one field, and creating or
 * updating a brand together with an image. Each returns an Observable and takes an opId that is
 * sent with the request.
 */
package app.brands;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;

public interface BrandRepository {
    Observable getBrands(String context, @NonNull String opId);

    ObservableOnErrorNext updateBrandField(String context, @NonNull String brandId, String key, String value, @NonNull String opId);

    Observable deleteBrandWithImage(String context, @NonNull String brandId, String key, String value, @NonNull String label, String url, @NonNull String imageToken, @NonNull String opId);

    Observable createBrandWithImage(String context, @NonNull String label, String url, @NonNull String imageUri, @NonNull String opId);
}
