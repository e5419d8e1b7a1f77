package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

/**
 * Paint whose transfer mode is fixed when constructed; the no-argument and flags constructors set
 * no xfermode.
 */
public final class XfermodePaint extends Paint {
    /**
     * Creates XfermodePaint with a {@code mode}.
     *
     * @param mode the blending mode of this {@link XfermodePaint}
     */
    public XfermodePaint(PorterDuff.Mode mode) {
        // ANTI_ALIAS_FLAG
        super(1);
        // baked the mode here
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public final void setAlpha(int alpha) {
        // Before API 30 the clamped alpha is written straight into the color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            final int color = getColor();

            // Keeps the RGB bits. For example, alpha 300 on color 0x80FF0000 is clamped to 255 and
            // gives 0xFFFF0000.
            setColor((Math.max(0, Math.min(255, alpha)) << 24) | (color & 0x00ffffff));
        } else {
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

    // Text locales are ignored.
    @Override
    public final void setTextLocales(@NonNull LocaleList locales) {}

    public XfermodePaint() {}

    public XfermodePaint(int flags) {
        super(flags);
    }
}
