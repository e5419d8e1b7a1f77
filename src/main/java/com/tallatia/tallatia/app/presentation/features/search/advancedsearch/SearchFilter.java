/*
 * A Material chip for a search filter that stores a close listener given through
 * setCloseSearchFilterListener; the listener interface declares no methods.
 */
package com.tallatia.tallatia.app.presentation.features.search.advancedsearch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;

public class SearchFilter extends Chip {
	public static final int DEFAULT_FLAGS = 0;

	public interface CloseSearchFilterListener {
	}

	public CloseSearchFilterListener closeSearchFilterListener;

	public SearchFilter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCloseSearchFilterListener(@NonNull CloseSearchFilterListener listener) {
		closeSearchFilterListener = listener;
	}
}
