package app.folderview.tile;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import app.highlight.HighlightDecoration;

import folderview.FolderRowHolder;

import util.AppUtils;

/**
 * Highlight decoration that also draws rounded boxes for folder items with matching tags.
 */
public final class FolderHighlightDecoration extends HighlightDecoration {
    public ClickListener listener;
    public float cornerRadius;
    /** The on-screen bounds of the item being boxed; reused for every item. */
    private final Rect visibleRect = new Rect();
    /** The box drawn for the item being boxed, in canvas coordinates; reused for every item. */
    private final RectF highlightRect = new RectF();
    /** The on-screen origin of the recycler view; reused for every item. */
    private final Point recyclerOffset = new Point();
    /** Scratch bounds of the recycler view; reused for every item. */
    private final Rect recyclerRect = new Rect();

    public FolderHighlightDecoration(final HighlightDecoration.HighlightSource highlightSource, final int color, final float width, final float margin) {
        super(highlightSource, color, width, margin);
    }

    // Draws a rounded highlight behind every item in a folder row whose tag is among the highlighted tags.
    @Override
    public final void onDrawOver(@NonNull final Canvas canvas, @NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.State state) {
        // Base drawing runs first, so these boxes are painted over it.
        super.onDrawOver(canvas, recyclerView, state);
        final HighlightDecoration.HighlightSource source = this.highlightSource;
        // Without a source there are no tags to match.
        if (source == null) {
            return;
        }
        if (AppUtils.isNotEmpty(source.getHighlightedIds())) {
            for (int i = 0; i < recyclerView.getChildCount(); ++i) {
                final View child = recyclerView.getChildAt(i);
                // Only folder rows are scanned; each row is a LinearLayout holding several items.
                if (recyclerView.getChildViewHolder(child) instanceof FolderRowHolder) {
                    final ViewGroup row = (LinearLayout) child;
                    for (int j = 0; j < row.getChildCount(); ++j) {
                        final View item = row.getChildAt(j);
                        if (item.getTag(R.id.should_highlight_item) != null) {
                            final Object tag = item.getTag(R.id.should_highlight_item);
                            // Only String tags are compared; other tag types never highlight.
                            if (tag instanceof String && source.getHighlightedIds().contains(tag)) {
                                // The helper view's on-screen bounds set the box, so that view
                                // must exist in every tagged item.
                                item.findViewById(R.id.folder_item_object_sort_helper).getGlobalVisibleRect(visibleRect);
                                // Global rects count from the screen origin; moving by the recycler
                                // view's own global origin puts them in canvas space, e.g. a top of
                                // 300 with the list starting at 80 becomes 220.
                                recyclerView.getGlobalVisibleRect(recyclerRect, recyclerOffset);
                                final int offsetY = -recyclerOffset.y;
                                final RectF rect = this.highlightRect;
                                // The rect is reused across items, so it is reset before each
                                // item.
                                rect.setEmpty();
                                rect.set(visibleRect);
                                rect.offset(-recyclerOffset.x, offsetY);
                                canvas.save();
                                final float radius = this.cornerRadius;
                                canvas.drawRoundRect(rect, radius, radius, paint);
                                canvas.restore();
                            }
                        }
                    }
                }
            }
        }
    }

    public interface ClickListener {
    }
}
