/*
 * Maps an incoming ImageInfo to a remote createItem call, combining the incoming image's token
 * with the item fields and image details fixed at construction.
 */
package app.data.folder;

import com.tallatia.tallatia.mystuff.data.ImageInfo;

import io.reactivex.functions.Function;

public final class ShareItemFunction implements Function {
    public final FolderRepositoryImpl service;
    public final String itemId;
    public final String title;
    public final String name;
    public final String description;
    public final int imageWidth;
    public final int imageHeight;
    public final String imageToken;
    public final String imageUrl;

    public ShareItemFunction(FolderRepositoryImpl service, String itemId, String title, String name, String description, int imageWidth, int imageHeight, String imageToken, String imageUrl) {
        this.service = service;
        this.itemId = itemId;
        this.title = title;
        this.name = name;
        this.description = description;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageToken = imageToken;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Object apply(Object input) {
        // The ImageInfo's token goes fifth, ahead of the width and height, while the captured
        // imageToken and imageUrl are passed last.
        return this.service.remoteSource.createItem(
                itemId, title, name, description,
                ((ImageInfo) input).getToken(), imageWidth, imageHeight, imageToken, imageUrl);
    }
}
