/*
 * Grid layout manager whose two generateLayoutParams overloads return EqualHeightsLayoutParams for
 * child views. One overload builds them from attributes read from XML, the other converts an
 * existing params object. The nested params type adds no fields. It only passes each source to the
 * matching GridLayoutManager.LayoutParams constructor.
 */
package com.tallatia.tallatia.common.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid LayoutManager that creates its own layout params type for its child views.
 */
public class TallatiaEqualHeightsTileViewLayoutManager extends GridLayoutManager
{
    /**
     * Takes the four-argument signature that RecyclerView looks up when a layout manager is named
     * in a layout XML attribute.
     */
    public TallatiaEqualHeightsTileViewLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs)
    {
        return new EqualHeightsLayoutParams(context, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp)
    {
        // Margin params are tested first so their margins are copied; the plain overload keeps
        // only width and height.
        if (lp instanceof ViewGroup.MarginLayoutParams)
        {
            return new EqualHeightsLayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        else
        {
            return new EqualHeightsLayoutParams(lp);
        }
    }

    public static final class EqualHeightsLayoutParams extends GridLayoutManager.LayoutParams
    {
        public EqualHeightsLayoutParams(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        public EqualHeightsLayoutParams(ViewGroup.LayoutParams source)
        {
            super(source);
        }

        public EqualHeightsLayoutParams(ViewGroup.MarginLayoutParams source)
        {
            super(source);
        }
    }
}
