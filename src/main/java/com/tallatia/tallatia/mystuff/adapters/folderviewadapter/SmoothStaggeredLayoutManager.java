/*
 * Subclass of TallatiaStaggeredGridLayoutManager that adds no behaviour; one constructor serves
 * XML inflation and the other forwards only a span count.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.content.Context;
import android.util.AttributeSet;

import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;

public class SmoothStaggeredLayoutManager extends TallatiaStaggeredGridLayoutManager {
	public SmoothStaggeredLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public SmoothStaggeredLayoutManager(int spanCount) {
		super(spanCount);
	}
}
