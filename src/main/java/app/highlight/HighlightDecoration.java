package app.highlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import java.util.List;

/**
 * Draws an outline of {@code color} and stroke {@code width} around every list item whose
 * R.id.should_highlight_item tag (the item's id, set by the adapter) is among the source's
 * highlighted ids; the outline is inset by {@code margin}. Used by SyncToRollFragment.
 */
public class HighlightDecoration extends RecyclerView.ItemDecoration {

    /** Supplies the ids to outline; read on every draw, so changes show on the next frame. */
    public interface HighlightSource {
        @NonNull
        List<String> getHighlightedIds();
    }

    public final HighlightSource highlightSource;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float margin;
    private final RectF bounds = new RectF();

    public HighlightDecoration(HighlightSource highlightSource, int color, float width, float margin) {
        this.highlightSource = highlightSource;
        this.margin = margin;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (highlightSource == null) {
            return;
        }
        List<String> ids = highlightSource.getHighlightedIds();
        if (ids == null || ids.isEmpty()) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Object tag = child.getTag(R.id.should_highlight_item);
            if (tag instanceof String && ids.contains(tag)) {
                bounds.set(child.getLeft() + margin, child.getTop() + margin,
                        child.getRight() - margin, child.getBottom() - margin);
                canvas.drawRect(bounds, paint);
            }
        }
    }
}
