/*
 * Binds the members screen. mapBindings collects 23 view slots, including three included layouts.
 * Each variable setter stores its value and sets a dirty bit, and executeBindings turns those bits
 * into visibilities, enabled states, click listeners and variables forwarded to the included
 * bindings. Clicks on four views come back through onClick as ids 1 to 4, which choose the handler
 * to call. Every pass ends by flushing the three included bindings, and invalidateAll and
 * hasPendingBindings also reach into them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallatia.tallatia.R;
import invitemembers.InviteMembersListener;
import app.groupfolder.model.FolderIconProvider;
import app.groupfolder.model.MemberActionListener;
import app.groupfolder.model.MemberViewHolderCallbacks;
import app.groupfolder.model.MembersScreenState;
import app.members.model.GroupFolderActions;
import app.members.model.SelectionCallback;
import app.members.model.TextViewListener;
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.search.SearchView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.google.android.material.appbar.MaterialToolbar;

import callback.ClickListener;
import app.cards.FolderListListener;

public final class MembersScreenBinding extends MembersBinding implements ClickListener.ClickHandler {

    /**
     * Tells mapBindings which slots hold included layouts: slot 9 (members_screen_action_mode)
     * sits under slot 0, and slots 10 and 11 sit under slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-only views placed in slots 12 to 22 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each callback carries the id that onClick receives: 1 for the title, 2 for the filter
     * button, 3 for the sort button and 4 for the create button. They are attached in
     * executeBindings on a full refresh.
     */
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;
    /**
     * Bit layout: 1, 2 and 4 are set by onFieldChange for the contained bindings, 8 is
     * searchState, 16 groupInfo, 32 memberState, 64 memberStatus, 128 groupSort, 256
     * memberSettings, 512 groupFolderState, 1024 groupActions, 2048 memberFilter, and 4096 is a
     * full refresh.
     */
    public long mDirtyFlags;

    public MembersScreenBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // 23 is the size of the slot array. Every index cast in the private constructor, and every
        // index in the two static tables, must stay below it.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private MembersScreenBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each slot is cast by position to the type the superclass expects, so a layout change
        // must keep these indices in step with sIncludes and sViewsWithIds.
        super(bindingComponent, root, (AppCompatButton) bindings[8], (DialogButtonsBinding) bindings[11], (View) bindings[20], (LinearLayout) bindings[3], (ToolbarButtonsBinding) bindings[9], (MotionLayout) bindings[4], (AppCompatButton) bindings[6], (AppCompatTextView) bindings[5], (AppCompatButton) bindings[7], (SoldaBexBinding2) bindings[10], (RecyclerView) bindings[17], null, (SearchView) bindings[1], (SwipeRefreshLayout) bindings[16], (AppCompatTextView) bindings[15], (MaterialToolbar) bindings[13]);
        // This value does not last: invalidateAll() at the end of the constructor overwrites it
        // with 4096.
        this.mDirtyFlags = -1L;
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.createButton.setTag(null);
        // Included bindings must be registered as contained, so their changes reach onFieldChange() and bits
        // 1, 2 and 4.
        setContainedBinding(this.emptyState);
        this.headerLayout.setTag(null);
        setContainedBinding(this.searchBar);
        this.motionLayout.setTag(null);
        this.filterButton.setTag(null);
        this.titleText.setTag(null);
        this.sortButton.setTag(null);
        setContainedBinding(this.toolbarBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        this.searchView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback4 = new ClickListener(this, 4);
        // Starts with a full refresh so the first executeBindings writes every view and listener.
        invalidateAll();
    }

    static {
        String[] strArr = {"members_screen_action_mode"};
        int[] iArr = {9};
        int[] iArr2 = {R.layout.members_screen_action_mode};
        String[] strArr2 = {"list_item_members_list_header", "custom_action_toolbar_bottom"};
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, iArr, iArr2, strArr);
        sIncludes.setIncludes(2, new int[]{10, 11}, new int[]{R.layout.list_item_members_list_header, R.layout.custom_action_toolbar_bottom}, strArr2);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dummy_layout, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.toolbar_layout, 14);
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 16);
        sViewsWithIds.put(R.id.members_recycler_view, 17);
        sViewsWithIds.put(R.id.empty_helper_text_view, 18);
        sViewsWithIds.put(R.id.empty_helper_text_two_view, 19);
        sViewsWithIds.put(R.id.dummy_view, 20);
        sViewsWithIds.put(R.id.bottom_buttons_barrier, 21);
        sViewsWithIds.put(R.id.invite_members_top_divider, 22);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings contains 4096 (6656, 4608, 4160, 5120, 4224,
            // 4112, 4128, 6144 and 4352), so this one bit re-runs every step.
            this.mDirtyFlags = 4096L;
        }
        // The included bindings are invalidated too, since each pass of executeBindings ends by
        // flushing them.
        this.searchBar.invalidateAll();
        this.toolbarBinding.invalidateAll();
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, because this binding's pass is what
        // flushes them.
        if (this.searchBar.hasPendingBindings() || this.toolbarBinding.hasPendingBindings() || this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // app.databinding.MembersBinding
    public final void setGroupState(TextViewListener groupState) {
        // Bit 16 later forwards this value to searchBar.setTextListener.
        this.groupInfo = groupState;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // app.databinding.MembersBinding
    public final void setMemberItem(MemberActionListener memberItem) {
        // Bit 32 later forwards this value to toolbarBinding.setSortHandler.
        this.memberState = memberItem;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // app.databinding.MembersBinding
    public final void setViewModel(MembersViewModel viewModel) {
        // Bit 64 later forwards this value to emptyState.setDialogHandler.
        this.memberStatus = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /** The empty state's status provider set on its own; same field and bit 64 as setViewModel. */
    @Override // app.databinding.MembersBinding
    public final void setMemberStatus(FolderListListener memberStatus) {
        // Unlike setViewModel, this raises no property-change notification; only the rebind is
        // requested.
        this.memberStatus = memberStatus;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        super.requestRebind();
    }

    @Override // app.databinding.MembersBinding
    public final void setMemberOptions(MemberViewHolderCallbacks memberOptions) {
        // Bit 256 forwards this value to toolbarBinding.setMemberHandler. onClick also reads it
        // for id 1.
        this.memberSettings = memberOptions;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override // app.databinding.MembersBinding
    public final void setSearchState(InviteMembersListener searchState) {
        // Read by onClick at click time for ids 2, 3 and 4. Bit 8 gates no step in
        // executeBindings.
        this.searchState = searchState;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override // app.databinding.MembersBinding
    public final void setMemberSort(MembersScreenState memberSort) {
        // Bit 512 drives the visibility step (mask 6656) and the enabled state plus
        // searchBar.setItem (mask 4608).
        this.groupFolderState = memberSort;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override // app.databinding.MembersBinding
    public final void setMemberFilter(FolderIconProvider memberFilter) {
        // Bit 2048 drives the visibility step (mask 6656) and toolbarBinding.setDateHandler (mask
        // 6144).
        this.memberFilter = memberFilter;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override // app.databinding.MembersBinding
    public final void setGroupActions(SelectionCallback groupActions) {
        // Bit 1024 later forwards this value to searchBar.setSelectionCallback.
        this.groupActions = groupActions;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // app.databinding.MembersBinding
    public final void setMembersViewModel(MembersViewModel membersViewModel) {
        // Only a view model that also implements GroupFolderActions is kept. Any other view model,
        // or null, sets groupSort to null, and the next pass hands that null to
        // searchBar.setActions.
        this.groupSort = membersViewModel instanceof GroupFolderActions ? (GroupFolderActions) membersViewModel : null;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /** The search bar's actions set on their own; same field and bit 128 as setMembersViewModel. */
    @Override // app.databinding.MembersBinding
    public final void setGroupSort(GroupFolderActions groupSort) {
        // Unlike setMembersViewModel, this raises no property-change notification.
        this.groupSort = groupSort;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId 0 to 2 are the observed slots. A true result marks the change as needing a
        // rebind, and any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeFilterBinding((SoldaBexBinding2) object, fieldId);
            case 1:
                return onChangeEmptyState((DialogButtonsBinding) object, fieldId);
            case 2:
                return onChangeToolbarBinding((ToolbarButtonsBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFilterBinding(SoldaBexBinding2 filterBinding, int fieldId) {
        // fieldId 0 is the data binding library's id for a change to the whole object. Changes to
        // any single property return false and set no bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeEmptyState(DialogButtonsBinding emptyState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeToolbarBinding(ToolbarButtonsBinding toolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // callback.ClickListener.ClickHandler
    public final void onClick(View view, int id) {
        // Dispatch by callback id: 2 calls onSelectionChanged(false), 3 calls onDoneClicked, 4
        // calls onShareLinkClicked, and 1 falls through to memberSettings. Any null target makes
        // the click a no-op.
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    if (id == 4 && this.searchState != null) {
                        this.searchState.onShareLinkClicked();
                        return;
                    }
                    return;
                } else if (this.searchState != null) {
                    this.searchState.onDoneClicked();
                    return;
                } else {
                    return;
                }
            } else if (this.searchState != null) {
                this.searchState.onSelectionChanged(false);
                return;
            } else {
                return;
            }
        }
        MemberViewHolderCallbacks memberViewHolderCallbacks = this.memberSettings;
        if (memberViewHolderCallbacks != null) {
            memberViewHolderCallbacks.onRetryClicked();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the setters' lock, so a setter called during
            // this pass sets its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each variable is read into a local once, and the whole pass works from these copies.
        TextViewListener textViewListener = this.groupInfo;
        MemberActionListener memberActionListener = this.memberState;
        FolderListListener memberStatusProvider = this.memberStatus;
        GroupFolderActions groupSortProvider = this.groupSort;
        MemberViewHolderCallbacks memberViewHolderCallbacks = this.memberSettings;
        MembersScreenState membersScreenState = this.groupFolderState;
        SelectionCallback selectionCallback = this.groupActions;
        FolderIconProvider folderIconProvider = this.memberFilter;
        boolean enabled = false;
        int createButtonVisibility;
        int headerVisibility;
        boolean motionEnabled;
        int motionVisibility;
        int filterButtonVisibility;
        int actionBarVisibility;
        int searchViewVisibility;
        // 6656 is 4096 | 2048 | 512, so the visibilities are recomputed when the screen state or
        // the filter provider changes. With a null provider every visibility is 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 6656L) != 0) {
            boolean createButtonShown;
            boolean searchActive;
            boolean filterShown;
            boolean motionShown;
            boolean loading;
            Folder2 folder;
            Folder2 selectedFolder;
            // A null screen state passes false for every flag and null for both folders to the
            // provider.
            if (membersScreenState != null) {
                createButtonShown = membersScreenState.isCreateButtonShown();
                searchActive = membersScreenState.isSearchActive();
                loading = membersScreenState.isLoading();
                motionShown = membersScreenState.isMotionShown();
                selectedFolder = membersScreenState.getSelectedFolder();
                filterShown = membersScreenState.isFilterShown();
                folder = membersScreenState.getFolder();
            } else {
                filterShown = false;
                createButtonShown = false;
                searchActive = false;
                motionShown = false;
                loading = false;
                folder = null;
                selectedFolder = null;
            }
            if (folderIconProvider != null) {
                createButtonVisibility = folderIconProvider.createButtonVisibility(createButtonShown);
                actionBarVisibility = folderIconProvider.actionBarVisibility(searchActive);
                searchViewVisibility = folderIconProvider.searchViewVisibility(selectedFolder);
                headerVisibility = folderIconProvider.headerVisibility(selectedFolder);
                motionEnabled = folderIconProvider.isMotionEnabled(filterShown, loading);
                filterButtonVisibility = folderIconProvider.filterButtonVisibility(filterShown);
                motionVisibility = folderIconProvider.motionVisibility(folder, searchActive, motionShown);
            } else {
                filterButtonVisibility = 0;
                createButtonVisibility = 0;
                motionVisibility = 0;
                motionEnabled = false;
                headerVisibility = 0;
                actionBarVisibility = 0;
                searchViewVisibility = 0;
            }
            // 4608 is 4096 | 512. enabled is the inverse of isLoading: for example, isLoading true
            // gives false, which disables the create, title and sort views. A null state gives
            // true.
            if ((dirtyFlags & 4608L) != 0) {
                if (membersScreenState != null) {
                    enabled = membersScreenState.isLoading();
                }
                enabled = !enabled;
            }
        } else {
            // These defaults only satisfy definite assignment. Every write below that uses them is
            // gated by 6656 or by its subset 4608, which this branch already ruled out.
            actionBarVisibility = 0;
            createButtonVisibility = 0;
            motionVisibility = 0;
            filterButtonVisibility = 0;
            motionEnabled = false;
            searchViewVisibility = 0;
            headerVisibility = 0;
            enabled = false;
        }
        // Listeners are attached only on a full refresh, because the four callbacks are final and
        // never change.
        if ((dirtyFlags & 4096L) != 0) {
            this.createButton.setOnClickListener(this.mCallback4);
            this.filterButton.setOnClickListener(this.mCallback2);
            this.titleText.setOnClickListener(this.mCallback1);
            this.sortButton.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 6656L) != 0) {
            this.createButton.setVisibility(createButtonVisibility);
            this.headerLayout.setVisibility(headerVisibility);
            // The action-bar visibility is applied to the search bar's root view.
            this.searchBar.root.setVisibility(actionBarVisibility);
            this.motionLayout.setVisibility(motionVisibility);
            this.motionLayout.setEnabled(motionEnabled);
            this.filterButton.setVisibility(filterButtonVisibility);
            this.searchView.setVisibility(searchViewVisibility);
        }
        if ((dirtyFlags & 4608L) != 0) {
            this.createButton.setEnabled(enabled);
            // The search bar receives the same screen-state object that drives enabled here.
            this.searchBar.setItem(membersScreenState);
            this.titleText.setEnabled(enabled);
            this.sortButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 4160L) != 0) {
            // 4160 is 4096 | 64.
            this.emptyState.setDialogHandler(memberStatusProvider);
        }
        if ((dirtyFlags & 5120L) != 0) {
            // 5120 is 4096 | 1024.
            this.searchBar.setSelectionCallback(selectionCallback);
        }
        if ((dirtyFlags & 4224L) != 0) {
            // 4224 is 4096 | 128, so this runs after either setMembersViewModel or setGroupSort.
            this.searchBar.setActions(groupSortProvider);
        }
        if ((dirtyFlags & 4112L) != 0) {
            this.searchBar.setTextListener(textViewListener);
        }
        if ((dirtyFlags & 4128L) != 0) {
            // 4128 is 4096 | 32.
            this.toolbarBinding.setSortHandler(memberActionListener);
        }
        if ((dirtyFlags & 6144L) != 0) {
            // 6144 is 4096 | 2048, so the same filter provider also goes to the toolbar binding.
            this.toolbarBinding.setDateHandler(folderIconProvider);
        }
        if ((dirtyFlags & 4352L) != 0) {
            // 4352 is 4096 | 256.
            this.toolbarBinding.setMemberHandler(memberViewHolderCallbacks);
        }
        // The included bindings are flushed after the variables have been forwarded, so they show
        // the new values within this same pass.
        this.searchBar.executePendingBindings();
        this.toolbarBinding.executePendingBindings();
        this.emptyState.executePendingBindings();
    }
}
