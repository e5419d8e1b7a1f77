/*
 * Fills the inherited dropRect with a solid paint of the given colour. It does so in onDraw, which
 * RecyclerView calls before drawing the item views.
 */
package util;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class TileItemDecoration extends MyStuffCardDecoration {

    public final Paint paint = new Paint();

    public interface Callback {
    }

    public TileItemDecoration(final int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    public void onDraw(@NonNull final Canvas c, @NonNull final RecyclerView parent,
                       @NonNull final RecyclerView.State state) {
        // Nothing is drawn until dropRect is set.
        if (dropRect == null) return;
        // Save and restore keep any canvas state changes from reaching the item views drawn next.
        c.save();
        c.drawRect(dropRect, paint);
        c.restore();
    }
}
