/*
 * Abstract binding for a layout with an icon, a title and a subtitle view, plus one variable,
 * bannerState, which subclasses set through setBannerState.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.viewholders.FolderWithSpecialInfo;

public abstract class ImageTextBinding3 extends ViewDataBinding {
	public static final int DEFAULT_FLAG = 0;

	/**
	 * Public variable field that subclass setters are meant to fill; it stays null until a value
	 * is set.
	 */
	public FolderWithSpecialInfo bannerState;

	@NonNull
	public final AppCompatImageView iconView;

	@NonNull
	public final AppCompatTextView subtitleView;

	@NonNull
	public final AppCompatTextView titleView;

	/**
	 * The title view comes before the subtitle in the parameter list, which differs from the order
	 * of the fields, so callers must pass them in this order.
	 */
	public ImageTextBinding3(Object root,
									 View view,
									 AppCompatImageView iconView,
									 AppCompatTextView titleView,
									 AppCompatTextView subtitleView) {
		super(0, view, root);

		this.iconView = iconView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}

	public abstract void setBannerState(FolderWithSpecialInfo bannerState);
}
