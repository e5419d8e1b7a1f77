/*
 * Declares the views of the team list screen: an action button, empty, title and subtitle texts, a
 * list, a swipe refresh layout, a search view and a toolbar, assigned once in the constructor. It
 * also has nullable listItem and view model slots that subclasses fill through abstract setters.
 * getItem reads listItem back, and inflate builds the binding from fragment_team_list through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.search.SearchView;
import com.tallatia.tallatia.app.presentation.features.teams.ui.BaseTeamListViewModel;
import com.google.android.material.appbar.MaterialToolbar;

import app.teams2.TeamListDisplay;

public abstract class TeamListBinding extends ViewDataBinding {

	public static final int DEFAULT_FLAGS;
	@Nullable
	public TeamListDisplay listItem;
	@Nullable
	public BaseTeamListViewModel viewModel;
	@NonNull
	public final AppCompatButton actionButton;
	@NonNull
	public final AppCompatTextView emptyText;
	@NonNull
	public final RecyclerView teamList;
	@NonNull
	public final SwipeRefreshLayout refreshLayout;
	@NonNull
	public final SearchView searchView;
	@NonNull
	public final AppCompatTextView titleText;
	@NonNull
	public final AppCompatTextView subtitleText;
	@NonNull
	public final MaterialToolbar toolbar;

	static {
		DEFAULT_FLAGS = 0;
	}

	public TeamListBinding(Object remote, View root, AppCompatButton btn, AppCompatTextView empty, RecyclerView list, SwipeRefreshLayout layout, SearchView view, AppCompatTextView title, AppCompatTextView subtitle, MaterialToolbar tool) {
		super(0, root, remote);
		// The three text views (empty, title and subtitle) share a type and are told apart only by
		// position, so the argument order must match the caller's.
		actionButton = btn;
		emptyText = empty;
		teamList = list;
		refreshLayout = layout;
		searchView = view;
		titleText = title;
		subtitleText = subtitle;
		toolbar = tool;
	}

	/**
	 * Takes the TeamListDisplay that the subclass stores in listItem.
	 */
	@Nullable
	public TeamListDisplay getItem() {
		// Returns whatever listItem holds, which is null until it is assigned.
		return listItem;
	}

	public abstract void setItem(@Nullable final TeamListDisplay item);

	public abstract void setViewModel(@Nullable final BaseTeamListViewModel viewModel);

    /** Inflates fragment_team_list, the layout this binding belongs to. */
    @NonNull
    public static TeamListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null; with attachToParent false, it only supplies layout parameters and
        // the view is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_team_list, parent, attachToParent);
    }
}
