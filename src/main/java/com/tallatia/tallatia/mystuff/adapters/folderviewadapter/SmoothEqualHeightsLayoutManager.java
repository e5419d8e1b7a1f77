/*
 * Exposes the four-argument inflation constructor of TallatiaEqualHeightsTileViewLayoutManager in
 * this package, passing each argument straight to the superclass and adding no behaviour of its
 * own.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.content.Context;
import android.util.AttributeSet;

import com.tallatia.tallatia.common.layoutmanager.TallatiaEqualHeightsTileViewLayoutManager;

public class SmoothEqualHeightsLayoutManager extends TallatiaEqualHeightsTileViewLayoutManager {
	public SmoothEqualHeightsLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
