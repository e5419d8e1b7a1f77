package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * androidx ContextCompat's colour and drawable lookups under the names its callers use, and the
 * lock object some callers read before each lookup.
 */
public final class ResourceUtils {
    // The lock object that some callers read before each lookup.
    public static final Object LOCK = new Object();
    public static final Object lock = LOCK;
    public static final Object colorResolverContext = LOCK;

    /** A string of the app's resources, for callers without a context at hand. */
    public static String getString(int stringRes) {
        return com.tallatia.tallatia.Tallatia.instance.getApplicationContext().getString(stringRes);
    }

    public static final class ColorCompat {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }

        public static int resolveColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    public static final class Colors {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    public static final class DrawableLoader {
        public static Drawable getDrawable(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }

        public static Drawable load(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }

    public static final class Drawables {
        public static Drawable getDrawable(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }
}
