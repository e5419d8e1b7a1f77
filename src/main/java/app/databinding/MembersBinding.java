/*
 * Declares the abstract data binding for the members screen layout, holding its views, the nested
 * bindings of included layouts and a set of public variable fields. The constructor stores each
 * view once in a final field. The concrete binding for the layout supplies the abstract setters,
 * and the static inflate() returns that binding through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.tallatia.tallatia.R;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.search.SearchView;
import com.google.android.material.appbar.MaterialToolbar;
import app.groupfolder.model.MembersScreenState;
import invitemembers.InviteMembersListener;
import app.members.model.GroupFolderActions;
import app.groupfolder.model.MemberActionListener;
import app.groupfolder.model.MemberViewHolderCallbacks;
import app.groupfolder.model.FolderIconProvider;
import app.cards.FolderListListener;
import app.members.model.SelectionCallback;
import app.members.model.TextViewListener;

public abstract class MembersBinding extends ViewDataBinding {

    public static final int FIRST_BINDING_ID = 0;

    public final AppCompatButton createButton;
    /**
     * A nested binding for an included layout; its own views are reached through it, not through
     * this class.
     */
    @NonNull
    public final DialogButtonsBinding emptyState;
    public final View scrim;
    @NonNull
    public final LinearLayout headerLayout;
    /**
     * Also a nested binding, as is toolbarBinding.
     */
    @NonNull
    public final ToolbarButtonsBinding searchBar;
    public final MotionLayout motionLayout;
    public final AppCompatButton filterButton;
    @NonNull
    public final AppCompatTextView titleText;
    public final AppCompatButton sortButton;
    @NonNull
    public final SoldaBexBinding2 toolbarBinding;
    @NonNull
    public final RecyclerView recyclerView;
    public final ConstraintLayout contentLayout;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * These variable fields start null, and writing one directly requests no rebind.
     */
    public SelectionCallback groupActions;
    public TextViewListener groupInfo;
    public FolderIconProvider memberFilter;
    public FolderListListener memberStatus;
    public InviteMembersListener searchState;

    public GroupFolderActions groupSort;
    public MemberActionListener memberState;
    public MemberViewHolderCallbacks memberSettings;

    public MembersScreenState groupFolderState;

    public MembersBinding(Object bindingComponent, View root, AppCompatButton createButton,
                          DialogButtonsBinding emptyState, View scrim, LinearLayout headerLayout,
                          ToolbarButtonsBinding searchBar, MotionLayout motionLayout,
                          AppCompatButton filterButton, AppCompatTextView titleText,
                          AppCompatButton sortButton, SoldaBexBinding2 toolbarBinding,
                          RecyclerView recyclerView, ConstraintLayout contentLayout,
                          SearchView searchView, SwipeRefreshLayout refreshLayout,
                          AppCompatTextView emptyText, MaterialToolbar toolbar) {
        super(3, root, bindingComponent);
        // Each argument is stored as given with no null check, so a null passed for a @NonNull
        // view only shows up when that view is used.
        this.createButton = createButton;
        this.emptyState = emptyState;
        this.scrim = scrim;
        this.headerLayout = headerLayout;
        this.searchBar = searchBar;
        this.motionLayout = motionLayout;
        this.filterButton = filterButton;
        this.titleText = titleText;
        this.sortButton = sortButton;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.searchView = searchView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }
    /**
     * Abstract; the concrete binding that inflate() returns provides every one of these setters.
     */
    public abstract void setGroupSort(GroupFolderActions groupSort);
    public abstract void setMemberItem(MemberActionListener item);
    public abstract void setMembersViewModel(MembersViewModel members);
    public abstract void setGroupState(TextViewListener content);
    public abstract void setViewModel(MembersViewModel membersViewModel);
    public abstract void setGroupActions(SelectionCallback setting);
    public abstract void setMemberSort(MembersScreenState sortSettings);
    public abstract void setMemberFilter(FolderIconProvider filterList);
    public abstract void setMemberStatus(FolderListListener memberStatus);
    public abstract void setMemberOptions(MemberViewHolderCallbacks memberOptions);
    public abstract void setSearchState(InviteMembersListener searchState);

    /** Inflates fragment_members (MembersFragmentBinding, or MembersScreenBinding on tablets). */
    @NonNull
    public static MembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters and the inflated view
        // is not added to it. The generic result is inferred as MembersBinding, so a layout whose
        // generated binding does not extend this class fails here with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_members, root, attachToRoot);
    }
}
