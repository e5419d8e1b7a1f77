/*
 * A LinearLayoutManager that forwards its constructors and switches off predictive item
 * animations.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SmoothLinearLayoutManager
   extends LinearLayoutManager
{
	public SmoothLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public SmoothLinearLayoutManager(Context context, int orientation)
	{
		// Passes false for reverseLayout, so items are laid out from start to end.
		super(context, orientation, false);
	}

	/**
	 * Returning false stops RecyclerView from running predictive item animations for lists that
	 * use this manager, and final keeps subclasses from turning them back on.
	 */
	@Override
	public final boolean supportsPredictiveItemAnimations()
	{
		return false;
	}
}
