/*
 * Holds the settings for loading images: a folder path that ends with '/', a map of image assets
 * by name, and the hosting view's Context. When the callback is not a View, a warning is logged,
 * context is null and bitmaps is a new empty map in place of the one passed in.
 */
package app.animation.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.tallatia.tallatia.app.pending.LottieImageAsset;
import com.tallatia.tallatia.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssets {

    public static final Object lock = new Object();

    public final String imagesFolder;

    public final Map<String, LottieImageAsset> bitmaps;

    public final Context context;


    public ImageAssets(Drawable.Callback callback, String folder, Map imageAssets) {
        Context context;

        // The folder path always ends with a separator
        if (!TextUtils.isEmpty(folder) && folder.charAt(folder.length() - 1) != '/') {
            // For example "img" becomes "img/", while null or "" is kept as given; the isEmpty
            // check keeps charAt from running on an empty string.
            folder = folder + '/';
        }

        this.imagesFolder = folder;
        if (!(callback instanceof View)) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.");
            this.bitmaps = new HashMap<>();
            context = null;
        } else {
            context = ((View) callback).getContext();
            this.bitmaps = imageAssets;
        }

        this.context = context;
    }
}
