/*
 * Declares the Retrofit HTTP calls for branding objects, each relative to the client's base URL.
 * Every call sends op-id and op-name headers and locale as a query. context is also a query, and
 * Retrofit leaves out a query whose value is null.
 */
package app.brands;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.BrandingContainer;
import com.tallatia.tallatia.app.data.models.BrandingObject;
import com.tallatia.tallatia.app.data.models.ConfirmationGate;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BrandService {

    /**
     * For example, context "shop" and language "en" give GET
     * api/v1/branding_objects?context=shop&locale=en.
     */
    @GET("api/v1/branding_objects")
    Observable<BrandingContainer> getBrands(
            @Query("context") String context,
            @Header("op-id") @NonNull String opId,
            @Header("op-name") @NonNull String opName,
            @Query("locale") @NonNull String language
    );

    @POST("api/v1/branding_objects")
    Observable<BrandingObject> createBrand(
            @Body RequestBody body,
            @Query("context") String context,
            @Header("op-id") @NonNull String opId,
            @Header("op-name") @NonNull String opName,
            @Query("locale") @NonNull String language
    );

    @PUT("api/v1/branding_objects/{brandID}")
    Observable<ConfirmationGate> updateBrand(
            @Path("brandID") @NonNull String brandId,
            @Body RequestBody body,
            @Query("context") String context,
            @Header("op-id") @NonNull String opId,
            @Header("op-name") @NonNull String opName,
            @Query("locale") @NonNull String language
    );

    @HTTP(hasBody = true, method = "DELETE", path = "api/v1/branding_objects/{brandID}")
    Observable<Void> deleteBrand(
            @Path("brandID") @NonNull String brandId,
            @Body RequestBody body,
            @Query("context") String context,
            @Header("op-id") @NonNull String opId,
            @Header("op-name") @NonNull String opName,
            @Query("locale") @NonNull String language
    );
}
