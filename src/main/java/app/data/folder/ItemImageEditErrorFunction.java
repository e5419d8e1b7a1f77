package app.data.folder;

import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import logging.Logger2;

/**
 * Error step of an item edit with a new image: the image was uploaded before the item update
 * failed, so the uploaded image is left unattached. Its token is logged and the error is passed on
 * to the caller.
 */
public final class ItemImageEditErrorFunction implements Function<Throwable, ObservableSource<MyStuffItem>> {

    private final ImageInfo uploadedImage;

    public ItemImageEditErrorFunction(ImageInfo uploadedImage) {
        this.uploadedImage = uploadedImage;
    }

    @Override
    public ObservableSource<MyStuffItem> apply(Throwable throwable) {
        Logger2.logInfo("Item update failed after its image was uploaded", uploadedImage.getToken());
        return Observable.error(throwable);
    }
}
