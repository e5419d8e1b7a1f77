/*
 * Binds one ContactInfo state object to a search and bonus header of twenty mapped views,
 * including a nested root_folder_info binding. setSearchState stores the state, marks bit 2 and
 * requests a rebind. executeBindings then reads every value from the state in one pass, writes
 * texts, visibilities and an enabled flag, and finally runs the nested binding. Several views
 * share one getter's value, so changing that getter moves more than one view.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup;
import com.google.android.material.appbar.MaterialToolbar;

import app.ralrato.ContactInfo;
import app.ui.util.WordCapitalizerKt;

public final class InvitationBonusBinding extends UserSearchBinding {
    public static final IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    @NonNull
    public final AppCompatTextView bonusText;

    static {
        // Twenty slots: slot 2 includes root_folder_info at slot 16, and the toolbar, barrier and
        // header get slots 17 to 19 by id only.
        sIncludes = new IncludedLayouts(20);
        sIncludes.setIncludes(2, new int[] { 16 }, new int[] { R.layout.root_folder_info }, new String[] { "root_folder_info" });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.bonus_text_barrier, 18);
        sViewsWithIds.put(R.id.fragment_invitation_bonus_header, 19);
    }

    public InvitationBonusBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree once and returns the views in slot order, which the
        // private constructor hands to the superclass by index.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private InvitationBonusBinding(View root, DataBindingComponent bindingComponent, Object[] localFieldCount) {
        super(bindingComponent, root, (AppCompatImageView) localFieldCount[10], (SwitchCompat) localFieldCount[12],
                (View) localFieldCount[9], (AppCompatTextView) localFieldCount[11], (AppCompatTextView) localFieldCount[14],
                (AppCompatTextView) localFieldCount[15], (UserSearchViewGroup) localFieldCount[5], (AppCompatTextView) localFieldCount[4],
                (SoldaBexBinding) localFieldCount[16], (AppCompatEditText) localFieldCount[7], (AppCompatTextView) localFieldCount[6],
                (AppCompatTextView) localFieldCount[13], (AppCompatTextView) localFieldCount[8], (AppCompatTextView) localFieldCount[3],
                (MaterialToolbar) localFieldCount[17]);
        // Bound views have their tags cleared once mapped, while the root gets this binding under
        // R.id.dataBinding so the binding can be looked up from the view.
        this.clearIcon.setTag((Object) null);
        this.toggle.setTag((Object) null);
        this.divider.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.hintText.setTag((Object) null);
        this.searchGroup.setTag((Object) null);
        this.emptyText.setTag((Object) null);
        ((ConstraintLayout) localFieldCount[0]).setTag((Object) null);
        this.bonusText = (AppCompatTextView) localFieldCount[1];
        this.bonusText.setTag((Object) null);
        ((ConstraintLayout) localFieldCount[2]).setTag((Object) null);
        // The nested binding records this one as its container, so its rebind requests go through
        // this binding.
        if (this.searchBar != null) {
            this.searchBar.mContainingBinding = (ViewDataBinding) this;
        }
        this.searchInput.setTag((Object) null);
        this.labelOne.setTag((Object) null);
        this.labelTwo.setTag((Object) null);
        this.labelThree.setTag((Object) null);
        this.labelFour.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        // Sets bit 4 so the first pass reads the state and binds the nested layout.
        this.invalidateAll();
    }

    private boolean onChangeSearchBar(SoldaBexBinding soldaBexBinding, int n) {
        // Field id 0 reports the nested binding as a whole changing; bit 1 is set and true is
        // returned so a rebind is scheduled.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here.
        if (this.searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // Also invalidates the nested binding so both layouts rebind fully.
        this.searchBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ContactInfo searchState = this.searchState;
        String hintSource = null;
        CharSequence hintHtml = null;
        String searchText = null;
        String email = null;
        String emptyMessage = null;
        String bonus = null;
        int labelThreeVisibility = 0;
        int searchGroupVisibility = 0;
        int headerVisibility = 0;
        int subtitleVisibility = 0;
        int hintTextVisibility = 0;
        int labelFourVisibility = 0;
        int searchInputVisibility = 0;
        boolean searchEnabled = false;
        int emptyTextVisibility = 0;
        // Bit 2 (new state) or bit 4 (full invalidation) refreshes every view; bit 1 alone only
        // runs the nested binding.
        final long n = dirtyFlags & 0x6L;
        if (n != 0L) {
            // With a null state every string stays null, every visibility stays 0 (View.VISIBLE)
            // and the search field is disabled, so the views stay visible.
            if (searchState != null) {
                searchText = searchState.getTitle();
                email = searchState.getEmail();
                labelThreeVisibility = searchState.getStatus();
                searchGroupVisibility = searchState.getRole();
                emptyMessage = searchState.getPhone();
                headerVisibility = searchState.getKind();
                bonus = searchState.getDisplayName();
                subtitleVisibility = searchState.getCount();
                hintTextVisibility = searchState.getSize();
                labelFourVisibility = searchState.getIndex();
                hintSource = searchState.getUsername();
                searchInputVisibility = searchState.getWeight();
                searchEnabled = searchState.isSelected();
                emptyTextVisibility = searchState.getLevel();
            }
            // Runs even when the state is null, so a null hint source leaves the hint text null.
            hintHtml = hintSource != null ? Html.fromHtml(hintSource) : null;
        }
        if (n != 0L) {
            // The kind value drives four views together: clear icon, toggle, divider and title.
            this.clearIcon.setVisibility(headerVisibility);
            this.toggle.setVisibility(headerVisibility);
            this.divider.setVisibility(headerVisibility);
            this.titleText.setVisibility(headerVisibility);
            // getCount also drives labelTwo further down, just as getWeight drives both
            // searchInput and labelOne.
            this.subtitleText.setVisibility(subtitleVisibility);
            // TextViewBindingAdapter.setText compares with the current text and leaves the view
            // alone when they are equal.
            TextViewBindingAdapter.setText(this.hintText, hintHtml);
            this.hintText.setVisibility(hintTextVisibility);
            this.searchGroup.setVisibility(searchGroupVisibility);
            // The enabled flag goes to the search group's inner edit text, not to the group
            // itself.
            this.searchGroup.getEditText().setEnabled(searchEnabled);
            TextViewBindingAdapter.setText(this.emptyText, emptyMessage);
            this.emptyText.setVisibility(emptyTextVisibility);
            // The display name passes through WordCapitalizerKt.capitalizeWords and is set
            // directly, without the adapter's unchanged-text check.
            this.bonusText.setText(WordCapitalizerKt.capitalizeWords(bonus));
            TextViewBindingAdapter.setText(this.searchInput, searchText);
            this.searchInput.setVisibility(searchInputVisibility);
            this.labelOne.setVisibility(searchInputVisibility);
            this.labelTwo.setVisibility(subtitleVisibility);
            this.labelThree.setVisibility(labelThreeVisibility);
            TextViewBindingAdapter.setText(this.labelFour, email);
            this.labelFour.setVisibility(labelFourVisibility);
        }
        // Runs on every pass so the nested binding's own pending changes are applied here too.
        this.searchBar.executeBindingsInternal();
    }

    @Override
    public boolean onFieldChange(int n, int n2, Object o) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                // Local field 0 is the nested search bar binding.
                return this.onChangeSearchBar((SoldaBexBinding)o, n2);
            }
        }
    }

    @Override
    public void setSearchState(ContactInfo searchState) {
        // Bit 2 makes the next pass refresh every view from the new state.
        this.searchState = searchState;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(53);
        this.requestRebind();
    }
}
