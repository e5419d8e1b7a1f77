/*
 * Loads each Roboto typeface from the app's assets at most once and keeps it for later calls. load
 * looks the style up in an EnumMap and, on a miss, reads the font file through the application
 * context's asset manager and stores the result. The method is synchronized, so concurrent first
 * calls for one style share one map and create the typeface once.
 */
package utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.EnumMap;

/**
 * Loads the Roboto typefaces shipped in assets/typeface/roboto once each and keeps them.
 */
public final class TypefaceCache {
    public static TypefaceCache instance;

    private final AssetManager assets;
    private final EnumMap<TypefaceStyle, Typeface> typefaces = new EnumMap<>(TypefaceStyle.class);

    public TypefaceCache(Context context) {
        this.assets = context.getApplicationContext().getAssets();
    }

    public synchronized Typeface load(TypefaceStyle style) {
        Typeface typeface = typefaces.get(style);
        if (typeface == null) {
            // The path comes from the style's fileName, so ROBOTO_CONDENSED_LIGHT reads
            // typeface/roboto/RobotoCondensed-Light.ttf.
            typeface = Typeface.createFromAsset(assets, "typeface/roboto/" + style.fileName + ".ttf");
            typefaces.put(style, typeface);
        }
        return typeface;
    }

    public enum TypefaceStyle {
        ROBOTO_BOLD("Roboto-Bold"),
        ROBOTO_CONDENSED_BOLD("RobotoCondensed-Bold"),
        ROBOTO_CONDENSED_LIGHT("RobotoCondensed-Light"),
        ROBOTO_CONDENSED_REGULAR("RobotoCondensed-Regular"),
        ROBOTO_ITALIC("Roboto-Italic"),
        ROBOTO_LIGHT("Roboto-Light"),
        ROBOTO_MEDIUM("Roboto-Medium"),
        ROBOTO_REGULAR("Roboto-Regular"),
        ROBOTO_THIN("Roboto-Thin");

        final String fileName;

        TypefaceStyle(String fileName) {
            this.fileName = fileName;
        }
    }
}
