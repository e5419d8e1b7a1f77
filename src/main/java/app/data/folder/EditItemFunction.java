/*
 * Turns an ImageInfo emitted upstream into a remote item update; it is meant for use as an RxJava
 * mapping step such as flatMap. The edit fields are captured once in the constructor, and each
 * apply call sends them through the repository's remote source together with the token read from
 * the incoming ImageInfo. Any error from that update is handed to a MultiEventCallback built from
 * that same ImageInfo.
 */
package app.data.folder;

import com.tallatia.tallatia.mystuff.data.ImageInfo;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;

public final class EditItemFunction implements Function {
    public final FolderRepositoryImpl service;
    public final String itemId;
    public final String title;
    public final String name;
    public final String description;
    public final String imageToken;
    public final String imageUrl;
    public final int imageWidth;
    public final int imageHeight;
    public final String clearImage;
    public final String updatedAt;
    public final String lockId;
    public final String lockToken;

    public EditItemFunction(FolderRepositoryImpl service, String itemId, String name, String description, String imageToken, String imageUrl, int imageWidth, int imageHeight, String clearImage, String updatedAt, String lockId, String lockToken) {
        this.service = service;
        this.itemId = itemId;
        // The title is fixed here rather than taken from the caller, so every update sent by this
        // function carries "Edit Item".
        this.title = "Edit Item";
        this.name = name;
        this.description = description;
        this.imageToken = imageToken;
        this.imageUrl = imageUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.clearImage = clearImage;
        this.updatedAt = updatedAt;
        this.lockId = lockId;
        this.lockToken = lockToken;
    }

    @Override
    public final Object apply(Object input) {
        // With allowFatal false, every throwable from updateItem, including Errors as well as
        // Exceptions, goes to the MultiEventCallback, which supplies the replacement source. The
        // input must be an ImageInfo, or the cast throws ClassCastException.
        return new ObservableOnErrorNext<>(
                this.service.remoteSource.updateItem(
                        itemId, title, name, description, imageToken, imageUrl, imageWidth, imageHeight, ((ImageInfo) input).getToken(), clearImage, updatedAt, lockId, lockToken), new MultiEventCallback(0, (ImageInfo) input), false);
    }
}
