/*
 * Declares the views of the fragment_quick_drop layout for a subclass to fill in: a LinearLayout
 * root, a title, a RecyclerView and an included empty-state binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class RecyclerListBinding extends ViewDataBinding
{
	public static final int NONE;
	@NonNull
	public final AlnoViaHeaderBinding emptyState;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final LinearLayout root;
	@NonNull
	public final TallatiaFontTextView titleText;

	static {
		NONE = 0;
	}

	public RecyclerListBinding(final Object _bindingComponent, final View _root, final LinearLayout root,
	                           final TallatiaFontTextView titleText, final RecyclerView recyclerView,
	                           final AlnoViaHeaderBinding emptyState) {
		// Zero watched local fields, so nothing here is observed for changes.
		super(0, _root, _bindingComponent);
		this.emptyState = emptyState;
		this.recyclerView = recyclerView;
		this.root = root;
		this.titleText = titleText;
	}

	/**
	 * DataBindingUtil.inflate looks up the binding class registered for fragment_quick_drop, so
	 * the returned object is that subclass; with attachToRoot true the views are added to the
	 * given parent.
	 */
	@NonNull
	public static RecyclerListBinding inflate(@NonNull android.view.LayoutInflater inflater,
	                                          @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.fragment_quick_drop, root, attachToRoot);
	}
}
