/*
 * Smooth scroller for the linear layout manager. The direction toward a target position comes from
 * that layout manager, and scrolling runs at 200 ms per inch of travel on any screen.
 */
package folderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothLinearLayoutManager;

public class FolderLinearScroller extends LinearSmoothScroller
{
    public final SmoothLinearLayoutManager layoutManager;

    public FolderLinearScroller(SmoothLinearLayoutManager layoutManager, Context context)
    {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition)
    {
        return this.layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
    {
        // LinearSmoothScroller reads this as milliseconds per pixel. At 400 dpi it is 0.5 ms, so a
        // 1,200 pixel scroll takes about 600 ms.
        return 200.0F / displayMetrics.densityDpi;
    }
}
