package app.brands;

import androidx.annotation.NonNull;

import x00.u_2;

/**
 * Implemented by BrandRepositoryImpl; each operation takes an opId that is sent as the op-id
 * request header.
 */
public interface BrandRepository {
    k00.g_2 getBrands(String context, @NonNull String opId);

    u_2 updateBrandField(String context, @NonNull String brandId, String key, String value, @NonNull String opId);

    k00.g_2 deleteBrandWithImage(String context, @NonNull String brandId, String key, String value, @NonNull String label, String url, @NonNull String imageToken, @NonNull String opId);

    k00.g_2 createBrandWithImage(String context, @NonNull String label, String url, @NonNull String imageUri, @NonNull String opId);
}
