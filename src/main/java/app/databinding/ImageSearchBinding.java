/*
 * Abstract data-binding base for an image search screen: a query field and search button, a
 * results RecyclerView, an empty-state text and two progress bars. The getters return the same
 * view objects under names taken from the layout ids, and inflate builds the binding for
 * fragment_image_search.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;

public abstract class ImageSearchBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final ProgressBar pagingProgress;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final AppCompatButton searchButton;
    @NonNull
    public final TallatiaFontEditText searchInput;
    /**
     * Null until set; the constructor does not assign it.
     */
    public ImageSearchViewModel viewModel;

    /**
     * The two ProgressBars arrive by position: the first becomes loadingIndicator, the last
     * pagingProgress.
     */
    public ImageSearchBinding(Object k, View view, AppCompatButton appCompatButton, TallatiaFontEditText tallatiaFontEditText, ProgressBar progressBar, AppCompatTextView appCompatTextView, RecyclerView recyclerView, ProgressBar progressBar2) {
        super(0, view, k);
        this.searchButton = appCompatButton;
        this.searchInput = tallatiaFontEditText;
        this.loadingIndicator = progressBar;
        this.emptyText = appCompatTextView;
        this.resultsList = recyclerView;
        this.pagingProgress = progressBar2;
    }

    public abstract void setViewModel(ImageSearchViewModel imageSearchViewModel);

    /** The query field (fragment_image_search_edit_text). */
    @NonNull
    public TallatiaFontEditText getFragmentImageSearchEditText() {
        return searchInput;
    }

    /** The results grid (fragment_image_search_recycler_view). */
    @NonNull
    public RecyclerView getFragmentImageSearchRecyclerView() {
        return resultsList;
    }

    /** The results grid, as the scroll action names it. */
    @NonNull
    public RecyclerView getRecyclerView() {
        // Returns the same RecyclerView as getFragmentImageSearchRecyclerView; both read
        // resultsList.
        return resultsList;
    }

    /** The search button (fragment_image_search_button). */
    @NonNull
    public AppCompatButton getFragmentImageSearchButton() {
        return searchButton;
    }

    /** Inflates layout fragment_image_search, unattached, and returns its binding. */
    @NonNull
    public static ImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout params are not applied until the view is
        // added to some parent, and the view is never attached here.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_image_search, null, false);
    }
}
