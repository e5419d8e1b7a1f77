package itemsources;

import android.graphics.Rect;

/**
 * A card that tells where its touch targets are, so call-outs can point at them.
 */
public interface ItemCardSource {
    Rect getLikeIconBounds();

    Rect getCommentBounds();

    Rect getFolderNameBounds();
}
