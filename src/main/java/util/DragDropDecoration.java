/*
 * Drives drag-and-drop highlighting in a RecyclerView of folder items. While dragging is set,
 * getItemOffsets checks each row tagged "wm.j" against the shared touchX/touchY. It enlarges and
 * raises the enabled, unselected item under the touch, records its padded bounds (shifted by
 * -scrollOffset) in dropTargetBounds, and copies them into highlightBounds. onDraw then paints
 * highlightBounds as a rounded rectangle. getSortInsetRect narrows hit areas horizontally, and
 * reset clears the target and touch state.
 */
package util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import app.ui.common.ResourceUtils;

public final class DragDropDecoration
        extends RecyclerView.ItemDecoration {

    /**
     * Null until a target is first recorded. It holds an empty Rect after reset, when no item is
     * hit, or when the touch is over a view that isn't a folder row.
     */
    public Rect dropTargetBounds;

    // current touch location and scroll offset
    public int touchX;
    public int touchY;
    /**
     * Subtracted from a target's vertical position when its bounds are recorded.
     */
    public int scrollOffset;

    public boolean hasDropTarget;

    public final int elevation;
    public final int highlightElevation;
    /**
     * When true, getSortInsetRect trims both sides of every hit rectangle, and when false, hit
     * rectangles are used unchanged.
     */
    public boolean sortEnabled = true;

    public final Paint highlightPaint;
    /**
     * Float copy of dropTargetBounds, rebuilt after each folder row is scanned and painted by
     * onDraw.
     */
    public RectF highlightBounds;

    // indicates a drag is in progress, use this to ignore decoration events outside of user dragging
    public boolean dragging;
    /**
     * Pixels added to every side of a hit item's bounds to form the drop target.
     */
    public final int margin;

    /**
     * elevation is applied to items at rest and highlightElevation to the hovered item.
     */
    public DragDropDecoration(final int elevation, final int highlightElevation) {
        super();

        margin = ResourceUtils.getDimensionPixelSize(R.dimen.folder_item_object_drop_target_margin);

        highlightPaint = new Paint();
        highlightPaint.setColor(ResourceUtils.getColor(R.color.highlight_color));
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightBounds = new RectF();

        this.elevation = elevation;
        this.highlightElevation = highlightElevation;
    }

    @Override
    public final void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (!dragging) {
            return;
        }

        // don't allow drop targets, but store bounds to suppress a drop action
        if ((dropTargetBounds != null) && (getSortInsetRect(dropTargetBounds).contains(this.touchX, this.touchY))) {
            // While the touch stays within the inset of the current target, the target is kept and
            // no item is rescanned.
            return;
        }

        Object tag = view.getTag();
        // Views with this tag are cast to LinearLayout, so such a view of another type throws
        // ClassCastException.
        if ((tag != null) && (tag.equals("wm.j"))) {
            final LinearLayout contentLayout = (LinearLayout) view;

            // optimization, know how many children have drop targets
            int validCount = 0;
            // The loop below visits children 0 to validCount-1 by index, so it assumes the visible
            // children come first.
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                View v = contentLayout.getChildAt(i);
                if (v.getVisibility() == View.VISIBLE) {
                    ++validCount;
                }
            }

            // iterate
            for (int i = 0; i < validCount; i++) {
                FrameLayout folderItemFrameLayout = (FrameLayout) contentLayout.getChildAt(i);

                Rect validTargetBounds = new Rect();
                final View folderItemObjectAreaView = folderItemFrameLayout.findViewById(R.id.folder_item_object);

                final TextView folderTitleTextView = (TextView) folderItemFrameLayout.findViewById(R.id.folder_title_text_view);
                final CheckBox checkBox = (CheckBox) folderItemFrameLayout.findViewById(R.id.select_check_box);
                if (folderTitleTextView != null && checkBox != null) {
                    FrameLayout objectRootLayout = (FrameLayout) folderItemFrameLayout.findViewById(R.id.folder_item_object_root_layout);

                    final boolean titleEnabled = folderTitleTextView.isEnabled();
                    final boolean isSelected = checkBox.isChecked();

                    // Disabled or already selected items can't be targets. They are reset to scale
                    // 1, but their elevation is left as it is.
                    if (titleEnabled && (!isSelected)) {
                        Rect folderItemObjectRootBounds = new Rect();
                        folderItemObjectAreaView.getGlobalVisibleRect(folderItemObjectRootBounds);

                        // check if we are dragging over the new viewHolder
                        Rect rootViewBounds = new Rect();
                        objectRootLayout.getGlobalVisibleRect(rootViewBounds);

                        if (rootViewBounds.contains(this.touchX, this.touchY)) {
                            // The touch must fall inside the horizontally inset object area as
                            // well as the root layout, so the outer edges of an item don't count
                            // as hits.
                            if (getSortInsetRect(folderItemObjectRootBounds).contains(this.touchX, this.touchY)) {
                                objectRootLayout.setScaleX(1.1f);
                                objectRootLayout.setScaleY(1.1f);
                                objectRootLayout.setElevation(highlightElevation);
                                folderItemObjectAreaView.getGlobalVisibleRect(folderItemObjectRootBounds);

                                // Example: object area (100,200,300,400) with margin 8 becomes
                                // (92,192,308,408), and with scrollOffset 50 the offset below
                                // makes it (92,142,308,358).
                                folderItemObjectRootBounds.left -= margin;
                                folderItemObjectRootBounds.top -= margin;
                                folderItemObjectRootBounds.right += margin;
                                folderItemObjectRootBounds.bottom += margin;

                                int scrollOffsetY = (-scrollOffset);
                                folderItemObjectRootBounds.offset(0, scrollOffsetY);

                                validTargetBounds = folderItemObjectRootBounds;
                            } else {
                                // reset scale.
                                objectRootLayout.setScaleX(1.0f);
                                objectRootLayout.setScaleY(1.0f);
                                objectRootLayout.setElevation(elevation);

                                objectRootLayout.setScaleX(1.0f);
                                objectRootLayout.setScaleY(1.0f);
                                objectRootLayout.setElevation(elevation);
                            }
                        } else {
                            objectRootLayout.setScaleX(1.0f);
                            objectRootLayout.setScaleY(1.0f);
                            objectRootLayout.setElevation(elevation);
                        }
                    } else {

                        objectRootLayout.setScaleX(1.0f);
                        objectRootLayout.setScaleY(1.0f);
                    }
                } else {
                    throw new IllegalStateException("sl.h".concat(" couldn't find view while drawing drop decorations"));
                }
                // found the drop target, stop searching
                this.dropTargetBounds = validTargetBounds;
                if (!validTargetBounds.isEmpty()) {
                    break;
                }
            }

            // build highlight rect
            highlightBounds = new RectF();
            // The highlight is rebuilt from dropTargetBounds after every row scan, so it is
            // zero-sized when nothing was hit.
            highlightBounds.left = this.dropTargetBounds.left;
            highlightBounds.right = this.dropTargetBounds.right;
            highlightBounds.top = this.dropTargetBounds.top;
            highlightBounds.bottom = this.dropTargetBounds.bottom;
        }
        // drawing a generic view
        else {
            Rect rootViewBounds = new Rect();
            view.getGlobalVisibleRect(rootViewBounds);
            // A touch over any other view resets dropTargetBounds to an empty Rect, while
            // highlightBounds is left unchanged here.
            if (rootViewBounds.contains(this.touchX, this.touchY)) {
                this.dropTargetBounds = new Rect();
            }
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // draw the drop target rects
        if (dropTargetBounds != null) {
            // Paints whenever dropTargetBounds is non-null, even when it is empty, using
            // highlightBounds and a 5 dp corner radius.
            c.save();

            float pixelRadiusStarter = AppUtils.dpToPx(5.0f);
            c.drawRoundRect(highlightBounds, pixelRadiusStarter, pixelRadiusStarter, highlightPaint);

            c.restore();
        }
    }

    /**
     * Sets empty rectangles rather than null, so onDraw keeps running but paints a zero-size
     * highlight.
     */
    public final void reset() {
        this.dropTargetBounds = new Rect();
        this.highlightBounds = new RectF();
        this.touchX = 0;
        this.touchY = 0;
        this.scrollOffset = 0;
    }

    @NonNull
    public final Rect getSortInsetRect(@NonNull Rect srcRect) {
        Rect rect = new Rect();
        rect.set(srcRect);

        if (sortEnabled) {
            TypedValue typedValue = new TypedValue();
            // The sort offset is read as a float from resources on every call.
            Resources resources = Tallatia.instance.getApplicationContext().getResources();
            resources.getValue(R.dimen.list_view_height_sort_offset, typedValue, false);

            // give user some leeway to hit the left
            float pad = 0.04f;

            // Example: if the resource is 0.1 and the rectangle is 200 px wide, value is 0.14 and
            // inset is 28, so left moves right by 28, right moves left by 28, and the width
            // becomes 144.
            float value = typedValue.getFloat() + pad;
            int width = rect.width();
            int inset = (int) (width * value);
            rect.left += inset;
            rect.right -= inset;
        }

        return rect;
    }
}
