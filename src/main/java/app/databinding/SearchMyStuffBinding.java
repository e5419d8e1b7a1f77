/*
 * Declares the views of the search screen: title and empty texts, a results container and list,
 * filter chips, tabs, two image buttons, a user search group and a toolbar. Each is assigned once
 * in the constructor, alongside a nullable view model slot. Subclasses implement the three
 * abstract setters, two of which take no argument.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel;
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

public abstract class SearchMyStuffBinding extends ViewDataBinding {

	public static final int DEFAULT_FLAGS;
	@Nullable
	public SearchViewModel viewModel;
	@NonNull
	public final TallatiaFontTextView titleText;
	@NonNull
	public final RelativeLayout resultsContainer;
	@NonNull
	public final TallatiaFontTextView emptyText;
	@NonNull
	public final ChipGroup filterChips;
	@NonNull
	public final MaterialToolbar toolbar;
	@NonNull
	public final RecyclerView resultsList;
	@NonNull
	public final TabLayout tabs;
	@NonNull
	public final AppCompatImageButton buttonOne;
	@NonNull
	public final AppCompatImageButton buttonTwo;
	@NonNull
	public final UserSearchViewGroup userSearch;

	static {
		DEFAULT_FLAGS = 0;
	}

	public SearchMyStuffBinding(Object remote, View root, TallatiaFontTextView title, RelativeLayout container, TallatiaFontTextView empty, ChipGroup chips, MaterialToolbar tool, RecyclerView list, TabLayout tabsLayout, AppCompatImageButton btn1, AppCompatImageButton btn2, UserSearchViewGroup search) {
		super(0, root, remote);
		// Each parameter maps to one field by position. Swapping two arguments of the same type,
		// such as btn1 and btn2 or title and empty, would silently swap the views.
		titleText = title;
		resultsContainer = container;
		emptyText = empty;
		filterChips = chips;
		toolbar = tool;
		resultsList = list;
		tabs = tabsLayout;
		buttonOne = btn1;
		buttonTwo = btn2;
		userSearch = search;
	}

	/**
	 * Takes no argument, so it can only act on state the subclass already holds.
	 */
	public abstract void setHandler();

	/** The same call under the name the subclass implements. */
	public abstract void setPresenter();

	public abstract void setViewModel(@Nullable final SearchViewModel viewModel);
}
