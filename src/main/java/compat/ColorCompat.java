package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** androidx ContextCompat.getColor under the name its callers use. */
public final class ColorCompat {
    public static final class Resolver {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }
}
