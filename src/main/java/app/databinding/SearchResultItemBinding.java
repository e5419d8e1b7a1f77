/*
 * Binds a contact-style item into an image row: setItem stores the item and marks it dirty, and
 * executeBindings copies its name, message, image source and subtitle visibility into the views.
 * No included layouts or observable fields exist, so there are only two dirty bits: 1 for the item
 * and 2 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import app.comments.listeners.ContactItemBase;

public final class SearchResultItemBinding extends ImageItemBinding {
	/**
	 * Maps the image divider and progress bar ids to slots 7 and 8.
	 */
	public static final SparseIntArray VIEWS_BY_ID;
	public long mDirtyFlags;

	public SearchResultItemBinding(@NonNull final View root, final DataBindingComponent component) {
		// Nine slots and no include table.
		this(root, component, mapBindings(component, root, 9, null, VIEWS_BY_ID));
	}

	private SearchResultItemBinding(final View root, final DataBindingComponent component, final Object[] bindings) {
		super(component, root, (AppCompatImageView) bindings[4], (ImageDraweeView) bindings[1], (AppCompatImageView) bindings[5], (View) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[6]);
		// Replaced by 2 when invalidateAll runs below.
		mDirtyFlags = -1L;
		final View imageDivider = (View) bindings[7];
		final ProgressBar progressBar = (ProgressBar) bindings[8];
		iconImage.setTag((Object) null);
		photoImage.setTag((Object) null);
		badgeImage.setTag((Object) null);
		((ConstraintLayout) bindings[0]).setTag((Object) null);
		divider.setTag((Object) null);
		titleText.setTag((Object) null);
		subtitleText.setTag((Object) null);
		root.setTag(R.id.dataBinding, (Object) this);
		this.invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public final boolean onFieldChange(final int n, final int n2, final Object o) {
		// No observable fields are registered, so field changes never cause a rebind.
		return false;
	}

	@Override
	public final void setItem(final ContactItemBase item) {
		this.item = item;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(51);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long mDirtyFlags;
		synchronized (this) {
			mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final ContactItemBase item = this.item;
		String displayName = null;
		int n = 0;
		int n2 = 0;
		int n3 = 0;
		int n4 = 0;
		String detailText = null;
		String message = null;
		// With an item, the icon, badge and divider are hidden (8 is GONE), and the item's
		// onShown, onAttached and onDismissed run in that order during binding; with a null item
		// every view gets 0, which is VISIBLE, and null text.
		if ((mDirtyFlags & 0x3L) != 0x0L && item != null) {
			displayName = item.getDisplayName();
			item.onShown();
			// Only the subtitle takes its visibility from the item.
			n = item.getVisibility();
			item.onAttached();
			detailText = item.getDetailText();
			item.onDismissed();
			message = item.getMessage();
			n4 = 8;
			n2 = 8;
			n3 = 8;
		}
		if ((mDirtyFlags & 0x3L) != 0x0L) {
			this.iconImage.setVisibility(n4);
			// The detail text is used as the photo's image source.
			ImageDraweeView.setImageOrDefault(this.photoImage, detailText, null, false);
			this.badgeImage.setVisibility(n2);
			this.divider.setVisibility(n3);
			TextViewBindingAdapter.setText(this.titleText, displayName);
			TextViewBindingAdapter.setText(this.subtitleText, message);
			this.subtitleText.setVisibility(n);
		}
	}

	static {
		(VIEWS_BY_ID = new SparseIntArray()).put(R.id.image_divider, 7);
		// These id-only views fill slots 7 and 8, which the constructor reads into locals only.
		SearchResultItemBinding.VIEWS_BY_ID.put(R.id.progress_bar, 8);
	}
}
