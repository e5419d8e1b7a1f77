/*
 * Gets the AssetManager of the view hosting a drawable, for loading fonts. The callback must be a
 * View; otherwise a warning is logged and assets stays null, so any code using assets must handle
 * null.
 */
package app.animation.assets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tallatia.tallatia.utils.Logger;

import java.util.HashMap;

public final class FontAssets {
    public final AssetManager assets;
    public final FontCache cache = new FontCache();

    public final HashMap typefaces = new HashMap();

    public final HashMap fontFamilies = new HashMap();
    public final String fileExtension = ".ttf";


    public FontAssets(Drawable.Callback callback) {
        Context context;
        if (!(callback instanceof View)) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.");
            assets = null;

            // The early return still leaves the final field assets assigned exactly once on every
            // path, as Java requires.
            return;
        }

        context = ((View) callback).getContext();
        assets = context.getAssets();
    }
}
