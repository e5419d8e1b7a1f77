/*
 * Maps an incoming ImageInfo to a remote item update using fields captured at construction. Unlike
 * the edit variant, the title comes from the caller, and the lock token is always sent as an empty
 * string. The result of updateItem is returned unwrapped, so its errors flow straight downstream
 * with no fallback.
 */
package app.data.folder;

import com.tallatia.tallatia.mystuff.data.ImageInfo;

import io.reactivex.functions.Function;

public final class SaveItemFunction implements Function {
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

    public SaveItemFunction(
            FolderRepositoryImpl service, String itemId,
            String title, String name, String description,
            String imageToken, String imageUrl, int imageWidth,
            int imageHeight, String clearImage, String updatedAt,
            String lockId) {
        this.service = service;
        this.itemId = itemId;
        this.title = title;
        this.name = name;
        this.description = description;
        this.imageToken = imageToken;
        this.imageUrl = imageUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.clearImage = clearImage;
        this.updatedAt = updatedAt;
        this.lockId = lockId;
    }

    @Override
    public final Object apply(Object input) {
        // The ImageInfo's token is placed between the image height and clearImage; a non-ImageInfo
        // input throws ClassCastException.
        return this.service.remoteSource.updateItem(itemId, title, name, description,
                imageToken, imageUrl, imageWidth, imageHeight, ((ImageInfo) input).getToken(),
                clearImage, updatedAt, lockId, "");
    }
}
