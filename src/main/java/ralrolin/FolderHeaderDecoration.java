/*
 * While enabled is true, paints a solid rectangle behind each visible list row tagged "wm.h",
 * lined up with that row's header section view. onDraw runs before the rows are drawn, so the
 * rectangle sits beneath them. Its top is the header's window position converted into the list's
 * coordinates. When isSelectMode and isLeading are both set, the rectangle is inset on both sides
 * by a margin dimension and covers the header's full height. The other fields are scratch values
 * overwritten on every pass.
 */
package ralrolin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import util.AppUtils;

public final class FolderHeaderDecoration extends RecyclerView.ItemDecoration {

    public final Paint fillPaint;
    /**
     * False by default, so nothing is drawn until a caller sets it.
     */
    public boolean enabled = false;
    /**
     * Holds the header's window position and is then reused for the list's, once per row.
     */
    public final int[] location = new int[2];
    public final Rect hitRect = new Rect();

    public boolean isSelectMode = false;
    public boolean isLeading = false;
    public View currentChild;
    public Object currentTag;
    public ViewGroup headerGroup;
    public int childIndex;

    /**
     * The argument sets the fill color, not a size.
     */
    public FolderHeaderDecoration(int padding) {
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(padding);
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!enabled) {
            return;
        }
        for (childIndex = 0; childIndex < parent.getChildCount(); childIndex++) {
            currentChild = parent.getChildAt(childIndex);
            if (currentChild == null) continue;
            currentTag = currentChild.getTag();
            if (currentTag != null) {
                // Folder header rows carry this tag
                if (currentTag.equals("wm.h")) {
                    headerGroup = currentChild.findViewById(R.id.fragment_folder_header_section_layout);
                    if (headerGroup != null) {
                        int left = 0;
                        headerGroup.getLocationInWindow(location);
                        headerGroup.getHitRect(hitRect);
                        // The header's y is saved before location is overwritten with the list's
                        // position. Example: a header at window y 400 and a list at 150 give top
                        // 250.
                        final int headerWindowTop = location[1];
                        parent.getLocationInWindow(location);
                        final int top = headerWindowTop - location[1];
                        boolean isDrawHorizontalLine = false;
                        int right = parent.getWidth();
                        // The edges are in the list's coordinates; the bottom edge is 24dp
                        // short of the header's bottom.
                        final int bottom = top + headerGroup.getMeasuredHeight() - AppUtils.dpToPx(24.0F);
                        if (isSelectMode && isLeading) {
                            isDrawHorizontalLine = true;
                            left = parent.getResources().getDimensionPixelOffset(R.dimen.fragment_select_folder_recycler_view_left_right_margin);
                            right -= parent.getResources().getDimensionPixelOffset(R.dimen.fragment_select_folder_recycler_view_left_right_margin);
                        }
                        // The inset case covers the full measured height; otherwise the rectangle
                        // stops at bottom, which is top + 252 for a 300 px header when 24dp is 48
                        // px.
                        if (isDrawHorizontalLine) {
                            c.drawRect(left, top, right, top + headerGroup.getMeasuredHeight(), fillPaint);
                        } else {
                            c.drawRect(left, top, right, bottom, fillPaint);
                        }
                    }
                }
            }
        }

    }
}
