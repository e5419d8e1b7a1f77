/*
 * Abstract data binding for a search list row with a RelativeLayout container and a title text
 * view. It also has two bound variables, a CommentHeaderItem and a SearchViewModel, set through
 * abstract setters. The static inflate builds the row through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.imageload.CommentHeaderItem;

import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TallatiaFontTextView titleView;
    public CommentHeaderItem item;
    public SearchViewModel viewModel;

    public SearchBinding(Object _bindingComponent, View _root, RelativeLayout container, TallatiaFontTextView titleView) {
        super(0, _root, _bindingComponent);
        this.container = container;
        this.titleView = titleView;
    }

    public abstract void setItem(CommentHeaderItem item);

    public abstract void setViewModel(SearchViewModel viewModel);

    public static final int DEFAULT_LAYOUT;

    static {
        DEFAULT_LAYOUT = 0;
    }

    /** Inflates the "view more results" row of a search section (search_view_more_list_item) through its binding, unattached. */
    @NonNull
    public static SearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the row detached and its root layout
        // params unresolved. The generic result is cast to SearchBinding on return.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.search_view_more_list_item, null, false);
    }
}
