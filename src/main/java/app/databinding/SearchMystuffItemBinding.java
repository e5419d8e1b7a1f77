/*
 * Abstract data binding base for a comment search result row. It keeps the image, highlighted
 * comment text, title and container views, plus two bound variables that subclasses supply through
 * the abstract setters. Instances come from inflate, which returns whatever binding the library
 * creates for the search_card_comment layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel;
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.ui.SearchCommentHighlightTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import app.imageload.CommentCardInfo;

public abstract class SearchMystuffItemBinding extends ViewDataBinding {
	public static final int INCLUDE_ID = 0;
	@NonNull
	public final ImageDraweeView mImage;
	@NonNull
	public final SearchCommentHighlightTextView mCommentText;
	@NonNull
	public final AppCompatTextView mTitle;
	@NonNull
	public final FrameLayout mContainer;
	public SearchViewModel mViewModel;
	public CommentCardInfo mEditingPermissionInclude;

	public abstract void setViewModel(final SearchViewModel viewModel);

	public abstract void setEditingPermission(final CommentCardInfo mEditingPermissionInclude);

	/**
	 * The views arrive already resolved and are stored as the final fields.
	 */
	public SearchMystuffItemBinding(final Object o, final View view, final ImageDraweeView mImage, final SearchCommentHighlightTextView mCommentText, final AppCompatTextView mTitle, final FrameLayout mContainer) {
		super(0, view, o);
		this.mImage = mImage;
		this.mCommentText = mCommentText;
		this.mTitle = mTitle;
		this.mContainer = mContainer;
	}

	/** Inflates a comment search result row (search_card_comment) through its binding, unattached. */
	@NonNull
	public static SearchMystuffItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.search_card_comment, null, false);
	}
}
