/*
 * Click listener that checks the clicked view's tag against a fixed class and passes it, cast to
 * that class, to onTagClick. A missing tag or a tag of a different type throws
 * IllegalStateException.
 */
package com.tallatia.tallatia.app.presentation.base;

import android.view.View;

public abstract class TaggedClickListener<T> implements View.OnClickListener {

	public final Class<T> tagType;

	public TaggedClickListener(final Class<T> tagType) {
		this.tagType = tagType;
	}

	@Override
	public final void onClick(final View v) {
		// isInstance is false for a null tag, so untagged views throw as well.
		if(!tagType.isInstance(v.getTag())) {
			throw new IllegalStateException(tagType.getName() + " is not a valid type of the view tag " + (v.getTag() == null ? "null" : v.getTag().getClass().getName()));
		}
		onTagClick(tagType.cast(v.getTag()));
	}

	public abstract void onTagClick(final T tag);
}
