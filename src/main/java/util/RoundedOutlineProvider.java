/*
 * Gives a view a rounded-rectangle outline the size of its drawing rect, shifted down by
 * verticalOffset. Both scales are fixed at 1 by the only constructor, so the centring inset is
 * zero.
 */
package util;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

final public class RoundedOutlineProvider extends ViewOutlineProvider {

    /**
     * Reused on every getOutline call instead of allocating a new Rect.
     */
    @NonNull
    public final Rect drawingRect = new Rect();

    public final int verticalOffset;
    public final float widthScale;
    public final float heightScale;
    public final float cornerRadius;

    public RoundedOutlineProvider(int initialOffset, float cornerRadius) {
        this.widthScale = 1.0f;
        this.heightScale = 1.0f;
        this.verticalOffset = initialOffset;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        Rect rect = drawingRect;
        view.getDrawingRect(rect);

        float scaledWidth = rect.width() * widthScale;
        float scaledHeight = rect.height() * heightScale;

        // Half of the shrink goes to each side, which keeps the scaled rect centred; e.g. width
        // 200 at scale 0.9 gives dx 10.
        float dx = (rect.width() - scaledWidth) / 2;
        float dy = (rect.height() - scaledHeight) / 2;

        rect.set(
                (int) (rect.left + dx),
                (int) (rect.top + dy),
                (int) (rect.right - dx),
                (int) (rect.bottom - dy)
        );

        // A positive offset moves the outline down.
        rect.offset(0, verticalOffset);
        outline.setRoundRect(rect, cornerRadius);
    }
}
