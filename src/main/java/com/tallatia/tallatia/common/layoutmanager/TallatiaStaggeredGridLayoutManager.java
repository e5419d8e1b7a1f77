package com.tallatia.tallatia.common.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A vertical staggered grid whose child layout params expose the full-span flag and the column
 * as plain fields: view holders set {@code fullSpan}, decorations read {@code span.index}.
 */
public class TallatiaStaggeredGridLayoutManager extends StaggeredGridLayoutManager
{
    public TallatiaStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TallatiaStaggeredGridLayoutManager(int spanCount)
    {
        super(spanCount, VERTICAL);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams()
    {
        return new StaggeredLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs)
    {
        return new StaggeredLayoutParams(context, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp)
    {
        if (lp instanceof ViewGroup.MarginLayoutParams)
        {
            return new StaggeredLayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        else
        {
            return new StaggeredLayoutParams(lp);
        }
    }

    /**
     * RecyclerView checks the params of every view it has just bound, before the grid places it:
     * the flag the view holder set is handed to the grid here.
     */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp)
    {
        if (!(lp instanceof LayoutParams))
        {
            return false;
        }
        LayoutParams params = (LayoutParams) lp;
        params.setFullSpan(params.fullSpan);
        return true;
    }

    /**
     * The grid assigns the column just before it asks for the decoration insets, so the column
     * the decorations read is filled in here.
     */
    @Override
    public void calculateItemDecorationsForChild(View child, Rect outRect)
    {
        if (child.getLayoutParams() instanceof LayoutParams)
        {
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int index = params.getSpanIndex();
            params.span = index < 0 ? null : new Span(index);
        }
        super.calculateItemDecorationsForChild(child, outRect);
    }

    public static class LayoutParams extends StaggeredGridLayoutManager.LayoutParams
    {
        /** Set by view holders that take the whole row (headers, folder rows). */
        public boolean fullSpan;

        /** The column of the view, null until the grid has placed it. */
        public Span span;

        public LayoutParams(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        public LayoutParams(int width, int height)
        {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source)
        {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source)
        {
            super(source);
        }
    }

    /**
     * The params type this grid creates for its children.
     */
    public static final class StaggeredLayoutParams extends LayoutParams
    {
        public StaggeredLayoutParams(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        public StaggeredLayoutParams(int width, int height)
        {
            super(width, height);
        }

        public StaggeredLayoutParams(ViewGroup.LayoutParams source)
        {
            super(source);
        }

        public StaggeredLayoutParams(ViewGroup.MarginLayoutParams source)
        {
            super(source);
        }
    }

    public static final class Span
    {
        public final int index;

        public Span(int index)
        {
            this.index = index;
        }
    }
}
