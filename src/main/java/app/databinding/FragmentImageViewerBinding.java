/*
 * Concrete binding for the image viewer layout, mapping a zoomable image, a progress bar and an
 * error text into the ZoomableImageBinding fields. It has no variables to bind, so the dirty flag
 * only lets hasPendingBindings() report the first pass until executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.imageview.zoomable.ZoomableDraweeView;

public final class FragmentImageViewerBinding extends ZoomableImageBinding {
	/**
	 * Gives the three id-only views slots 1 to 3. Slot 0 is the root ConstraintLayout, whose tag
	 * the constructor clears.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.fragment_image_viewer_image_view, 1);
		sViewsWithIds.put(R.id.fragment_image_viewer_progress_bar, 2);
		sViewsWithIds.put(R.id.fragment_image_viewer_error_text_view, 3);
	}

	public long dirtyFlags = -1L;

	public FragmentImageViewerBinding(@NonNull View _root, androidx.databinding.DataBindingComponent _bindingComponent) {
		this(_root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
	}

	private FragmentImageViewerBinding(View _root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
		// The superclass takes the error text, the image and the progress bar in that order, which
		// differs from slot order.
		super(_bindingComponent, _root, (AppCompatTextView) bindings[3], (ZoomableDraweeView) bindings[1],
				(ProgressBar) bindings[2]);
		((ConstraintLayout) bindings[0]).setTag(null);
		_root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag; executeBindings() clears it without touching any view.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
		// No observed fields exist, so no field change ever requests a rebind.
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}
}
