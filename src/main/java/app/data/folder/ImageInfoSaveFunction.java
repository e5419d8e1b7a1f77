package app.data.folder;

import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Second local step of an item fetch: after the item's details were written (with its image
 * token), its image info is stored too, so the token resolves in the local store. Passes the item
 * on.
 */
public final class ImageInfoSaveFunction implements Function<MyStuffItem, ObservableSource<MyStuffItem>> {

    private final FolderRepositoryImpl repository;

    public ImageInfoSaveFunction(FolderRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public ObservableSource<MyStuffItem> apply(MyStuffItem item) {
        ImageInfo imageInfo = item.getImageInfo();
        if (imageInfo != null && imageInfo.getToken() != null) {
            repository.gateway.getImageInfoDao().saveItem(imageInfo);
        }
        return Observable.just(item);
    }
}
