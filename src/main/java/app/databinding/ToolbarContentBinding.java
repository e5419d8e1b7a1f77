/*
 * Declares an included toolbar binding and a title text for a layout with no bound variables; a
 * subclass supplies the bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class ToolbarContentBinding extends ViewDataBinding
{
	public static final int NONE;
	@NonNull
	public final ImageDraweeViewBinding toolbarInclude;
	@NonNull
	public final TallatiaFontTextView titleText;

	static {
		NONE = 0;
	}

	public ToolbarContentBinding(final Object _bindingComponent, final View _root,
								 final ImageDraweeViewBinding toolbarInclude, final TallatiaFontTextView titleText) {
		// Zero watched local fields, so neither view is observed for changes.
		super(0, _root, _bindingComponent);
		this.toolbarInclude = toolbarInclude;
		this.titleText = titleText;
	}
}
