/*
 * A GridLayoutManager subclass whose two constructors forward to the superclass unchanged: one for
 * XML inflation with attributes and styles, and one that takes a context and a span count.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class SmoothGridLayoutManager extends GridLayoutManager {
	public SmoothGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public SmoothGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}
}
