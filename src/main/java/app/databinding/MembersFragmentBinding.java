/*
 * Binds the members screen: a root ConstraintLayout holding a search view, a header layout, a
 * title text, a SwipeRefreshLayout with a RecyclerView, and three included bindings created from
 * the layouts in INCLUDES. Setters store values in the base class's fields and OR a bit into
 * dirtyFlags, except setMemberItem() and setSearchState(), which only store. executeBindings()
 * takes and clears the flags, works out visibilities from the screen state and the icon provider,
 * pushes changed values into searchBar and emptyState, and then runs all three included bindings.
 * invalidateAll() sets bit 0x1000, which every mask includes, and invalidates the includes as
 * well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.search.SearchView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.google.android.material.appbar.MaterialToolbar;

import callback.ClickCallback;
import app.cards.FolderListListener;
import app.groupfolder.model.FolderIconProvider;
import app.groupfolder.model.MemberActionListener;
import app.groupfolder.model.MemberViewHolderCallbacks;
import app.groupfolder.model.MembersScreenState;
import invitemembers.InviteMembersListener;
import app.members.model.GroupFolderActions;
import app.members.model.SelectionCallback;
import app.members.model.TextViewListener;

public final class MembersFragmentBinding extends MembersBinding implements ClickCallback.ClickListener {
    public final ClickCallback retryClickListener;
    /**
     * Bits: 0x10 groupInfo, 0x20 groupSort, 0x40 memberSettings, 0x80 groupFolderState, 0x200
     * groupActions, 0x400 memberStatus, 0x800 memberFilter, 0x1000 invalidateAll(); bits 1, 2 and
     * 4 come from the includes. The constructor replaces the initial -1 with 0x1000.
     */
    public long dirtyFlags = -1L;
    /**
     * Sized to the 17 slots of mapBindings(); slot 0 includes members_screen_action_mode as slot
     * 5, and the ConstraintLayout in slot 2 includes the header and the bottom toolbar as slots 6
     * and 7.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        INCLUDES.setIncludes(0, new int[]{5}, new int[]{R.layout.members_screen_action_mode}, new String[]{"members_screen_action_mode"});
        INCLUDES.setIncludes(2, new int[]{6, 7}, new int[]{R.layout.list_item_members_list_header, R.layout.custom_action_toolbar_bottom}, new String[]{"list_item_members_list_header", "custom_action_toolbar_bottom"});
        VIEW_ID_MAP = new SparseIntArray();
        // Plain views found by id fill slots 8 to 16; slots 0 to 7 are not listed here.
        VIEW_ID_MAP.put(R.id.dummy_layout, 8);
        VIEW_ID_MAP.put(R.id.toolbar, 9);
        VIEW_ID_MAP.put(R.id.toolbar_layout, 10);
        VIEW_ID_MAP.put(R.id.title, 11);
        VIEW_ID_MAP.put(R.id.swipe_refresh_layout, 12);
        VIEW_ID_MAP.put(R.id.members_recycler_view, 13);
        VIEW_ID_MAP.put(R.id.empty_helper_text_view, 14);
        VIEW_ID_MAP.put(R.id.empty_helper_text_two_view, 15);
        VIEW_ID_MAP.put(R.id.bottom_buttons_barrier, 16);
    }

    public MembersFragmentBinding(@NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 17, INCLUDES, VIEW_ID_MAP));
    }

    private MembersFragmentBinding(View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, null, (DialogButtonsBinding) bindings[7], null, (LinearLayout) bindings[3], (ToolbarButtonsBinding) bindings[5], null, null, (AppCompatTextView) bindings[4], null, (SoldaBexBinding2) bindings[6], (RecyclerView) bindings[13], (ConstraintLayout) bindings[0], (SearchView) bindings[1], (SwipeRefreshLayout) bindings[12], (AppCompatTextView) bindings[11], (MaterialToolbar) bindings[9]);
        // Pointing each included binding at this one lets its rebind requests go through this
        // binding; the null checks skip an include that is absent.
        if (this.emptyState != null) {
            this.emptyState.mContainingBinding = this;
        }
        this.headerLayout.setTag(null);
        if (this.searchBar != null) {
            this.searchBar.mContainingBinding = this;
        }
        this.titleText.setTag(null);
        if (this.toolbarBinding != null) {
            this.toolbarBinding.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[2]).setTag(null);
        this.contentLayout.setTag(null);
        this.searchView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The only click id; onClick() does not check it and goes straight to the retry callback.
        this.retryClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TextViewListener groupInfo = this.groupInfo;
        GroupFolderActions groupSort = this.groupSort;
        MembersScreenState groupFolderState = this.groupFolderState;
        SelectionCallback groupActions = this.groupActions;
        FolderListListener memberStatus = this.memberStatus;
        FolderIconProvider memberFilter = this.memberFilter;
        // Each mask pairs one variable's bit with 0x1000. After only setMemberSort(), flags are
        // 0x80: the 0x1880 and 0x1080 masks match, so the visibilities and searchBar.setItem() are
        // redone and nothing else is pushed.
        long groupInfoDirty = 0x1010L & dirtyFlags;
        long groupSortDirty = 0x1020L & dirtyFlags;
        long screenStateDirty = 0x1880L & dirtyFlags;
        boolean titleEnabled;
        int actionViewVisibility;
        int titleVisibility;
        int headerVisibility;
        int searchViewVisibility;
        // The visibility values stay zero unless both the screen state and the icon provider were read
        bindScreenState: {
            if (screenStateDirty != 0L) {
                boolean selectionMode;
                boolean joinable;
                Folder2 rootFolder;
                boolean groupFolder;
                boolean empty;
                Folder2 currentFolder;
                // A null screen state still reaches the provider, with null folders and every flag
                // false.
                if (groupFolderState != null) {
                    selectionMode = groupFolderState.isSelectionMode();
                    joinable = groupFolderState.isJoinable();
                    rootFolder = groupFolderState.getRootFolder();
                    groupFolder = groupFolderState.isGroupFolder();
                    empty = groupFolderState.isEmpty();
                    currentFolder = groupFolderState.getCurrentFolder();
                } else {
                    rootFolder = null;
                    currentFolder = null;
                    empty = false;
                    groupFolder = false;
                    joinable = false;
                    selectionMode = false;
                }
                if (memberFilter != null) {
                    searchViewVisibility = memberFilter.getFolderBadge(rootFolder);
                    headerVisibility = memberFilter.getFolderIconRes(rootFolder);
                    titleEnabled = memberFilter.isVisibleFor(groupFolder, selectionMode);
                    actionViewVisibility = memberFilter.getSubtitleRes(empty);
                    titleVisibility = memberFilter.getPaddingFor(currentFolder, empty, joinable);
                    // The labeled break jumps past the zero defaults, so only a null provider or a
                    // clean screen state falls through to them.
                    break bindScreenState;
                }
            }
            titleVisibility = 0;
            searchViewVisibility = 0;
            titleEnabled = false;
            headerVisibility = 0;
            actionViewVisibility = 0;
        }
        long groupActionsDirty = 0x1200L & dirtyFlags;
        // 0x1400 is the memberStatus bit or 0x1000; setViewModel() and setMemberStatus() both set
        // it, since they write the same field.
        if ((dirtyFlags & 0x1400L) != 0L) {
            this.emptyState.setDialogHandler(memberStatus);
        }
        if (screenStateDirty != 0L) {
            // These ints go straight to setVisibility(), so the provider must return View
            // visibility constants; the default 0 is View.VISIBLE, so with no provider every view
            // shows and the title is disabled.
            this.headerLayout.setVisibility(headerVisibility);
            // The search bar's button is set from this binding, not through the search bar's own
            // variables.
            this.searchBar.button.setVisibility(actionViewVisibility);
            this.titleText.setVisibility(titleVisibility);
            this.titleText.setEnabled(titleEnabled);
            this.searchView.setVisibility(searchViewVisibility);
        }
        if ((dirtyFlags & 0x1080L) != 0L) {
            this.searchBar.setItem(groupFolderState);
        }
        if (groupActionsDirty != 0L) {
            this.searchBar.setSelectionCallback(groupActions);
        }
        if (groupSortDirty != 0L) {
            this.searchBar.setActions(groupSort);
        }
        if (groupInfoDirty != 0L) {
            this.searchBar.setTextListener(groupInfo);
        }
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.titleText.setOnClickListener(this.retryClickListener);
        }
        // Each include runs after its variables are pushed, so it binds the new values in this
        // same pass.
        this.searchBar.executeBindingsInternal();
        this.toolbarBinding.executeBindingsInternal();
        this.emptyState.executeBindingsInternal();
    }

    @Override
    public final void invalidateAll() {
        // Assigning 0x1000 drops other pending bits, which does no harm because 0x1000 is in every
        // mask executeBindings() reads; the includes are invalidated before the rebind request.
        synchronized (this) { this.dirtyFlags = 4096L;  }
        this.searchBar.invalidateAll();
        this.toolbarBinding.invalidateAll();
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work in any include also counts, since executeBindings() runs the includes too.
        synchronized (this) { if (this.dirtyFlags != 0L) { return true;}}
        if (this.searchBar.hasPendingBindings()) { return true;}
        if (this.toolbarBinding.hasPendingBindings()) { return true;}
        if (this.emptyState.hasPendingBindings()) { return true;}
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // The local ids 0, 1 and 2 map to bits 1, 4 and 2. Only field id 0 counts, and executeBindings() never
        // reads these bits.
        switch (localFieldId) {
            case 0:
                return onChangeSoldaBex((SoldaBexBinding2) obj, fieldId);
            case 1:
                return onChangeToolbarButtons((ToolbarButtonsBinding) obj, fieldId);
            case 2:
                return onChangeDialogButtons((DialogButtonsBinding) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarButtons(ToolbarButtonsBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeDialogButtons(DialogButtonsBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeSoldaBex(SoldaBexBinding2 binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setGroupState(TextViewListener groupState) {
        // Stored as groupInfo; bit 0x10 makes the next pass call searchBar.setTextListener().
        this.groupInfo = groupState;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setGroupActions(SelectionCallback groupActions) {
        // Bit 0x200 leads to searchBar.setSelectionCallback() on the next pass.
        this.groupActions = groupActions;
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setMembersViewModel(MembersViewModel membersViewModel) {
        // A view model that is not a GroupFolderActions sets groupSort to null, so a value from an
        // earlier setGroupSort() is lost.
        this.groupSort = membersViewModel instanceof GroupFolderActions ? (GroupFolderActions) membersViewModel : null;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setGroupSort(GroupFolderActions groupSort) {
        // Shares the view model's bit: the search bar's actions are rebound under 0x1020.
        this.groupSort = groupSort;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        requestRebind();
    }

    @Override
    public final void setMemberItem(MemberActionListener memberItem) {
        // This sets no bit and makes no notifyPropertyChanged() or requestRebind() call, so it never triggers a rebind.
        this.memberState = memberItem;
    }

    @Override
    public final void setViewModel(MembersViewModel viewModel) {
        // Writes memberStatus, the same field setMemberStatus() sets, so whichever is called later
        // wins.
        this.memberStatus = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setMemberSort(MembersScreenState memberSort) {
        // Stored as groupFolderState; bit 0x80 lies in both the visibility mask and the
        // searchBar.setItem() mask.
        this.groupFolderState = memberSort;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final void setSearchState(InviteMembersListener searchState) {
        // This sets no bit and makes no notifyPropertyChanged() or requestRebind() call, so it never triggers a rebind.
        this.searchState = searchState;
    }

    @Override
    public final void setMemberStatus(FolderListListener memberStatus) {
        this.memberStatus = memberStatus;
        synchronized (this) {
            // Shares the view model's bit: the empty state's dialog handler is rebound under 0x1400.
            this.dirtyFlags |= 1024L;
        }
        requestRebind();
    }

    @Override
    public final void setMemberFilter(FolderIconProvider memberFilter) {
        // Bit 0x800 is only in the visibility mask, so a new provider recomputes the five view
        // states and nothing else.
        this.memberFilter = memberFilter;
        synchronized (this) {
            this.dirtyFlags |= 2048L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setMemberOptions(MemberViewHolderCallbacks memberOptions) {
        this.memberSettings = memberOptions;
        synchronized (this) {
            // No mask in executeBindings() contains 0x40; the value is only read when the title is
            // clicked.
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void onClick(View v, int which) {
        // Read at click time, so a later setMemberOptions() applies at once; with none set the
        // click does nothing.
        MemberViewHolderCallbacks memberOptions = this.memberSettings;
        if (memberOptions != null) {
            memberOptions.onRetryClicked();
        }
    }
}
