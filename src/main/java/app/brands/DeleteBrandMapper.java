/*
 * Once the image step emits an ImageInfo, sends the PUT built by BrandRequestBuilder.updateBrand
 * with that ImageInfo's token as the image token and "Delete Brand" as the op name. The remaining
 * fields are those captured from deleteBrandWithImage.
 */
package app.brands;

import com.tallatia.tallatia.mystuff.data.ImageInfo;
import io.reactivex.functions.Function;

public final class DeleteBrandMapper implements Function {
    public final BrandRepositoryImpl repository;

    public final String context;
    public final String brandId;
    public final String key;
    public final String value;
    public final String label;
    public final String url;
    public final String opId;
    public final String opName;

    public DeleteBrandMapper(BrandRepositoryImpl brandRepository, String context, String brandId, String key, String value, String label, String url, String opId) {
        this.repository = brandRepository;
        this.context = context;
        this.brandId = brandId;
        this.key = key;
        this.value = value;
        this.label = label;
        this.url = url;
        this.opId = opId;
        this.opName = "Delete Brand";
    }

    @Override
    public final Object apply(Object imageInfo) {
        // A blank token leaves the images object out of the body.
        return repository.requests.updateBrand(context, brandId, key, value, label, url, ((ImageInfo) imageInfo).getToken(), opId, opName);
    }
}
