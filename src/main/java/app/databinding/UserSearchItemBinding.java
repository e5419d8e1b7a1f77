/*
 * Binds a SelectableContact onto a search layout whose four views are all found by tag rather than
 * by id, since no id map is passed. setUserSearchState stores the state and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings snapshots and clears the bits under the instance lock,
 * then reads three strings from the state. It writes them to the title text, the input's hint and
 * the toolbar title.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters2;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup;
import com.google.android.material.appbar.MaterialToolbar;

import contacts.picker.SelectableContact;

public final class UserSearchItemBinding extends UserSearchFragmentBinding {

    /**
     * All bits are set at the start, so a first pass is pending.
     */
    public long dirtyFlags = -1L;

    public UserSearchItemBinding(@NonNull View rootView,
                                  DataBindingComponent bindingComponent) {
        // Four slots with a null id map: the root at 0, the toolbar at 1, the text view at 2 and
        // the search view group at 3.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, null));
    }

    // Receives the views mapped from the root layout.
    private UserSearchItemBinding(View rootView, DataBindingComponent bindingComponent, Object[] viewBindings) {
        super(bindingComponent, rootView, (AppCompatTextView) viewBindings[2], (UserSearchViewGroup) viewBindings[3],
                (MaterialToolbar) viewBindings[1]);
        titleText.setTag(null);
        ((ConstraintLayout) viewBindings[0]).setTag(null);
        contactInputLayout.setTag(null);
        toolbar.setTag(null);
        // The tags are cleared and the root is tagged with this binding before invalidateAll
        // requests the first pass.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        String subtitle = null;
        String title = null;
        String avatarUrl = null;

        SelectableContact userSearchState = this.mUserSearchState;
        // With a null state all three strings stay null, so the text, the hint and the toolbar
        // title are cleared.
        if ((flags & 3) != 0) {
            if (userSearchState != null) {
                subtitle = userSearchState.getSubtitle();
                title = userSearchState.getTitle();
                avatarUrl = userSearchState.getAvatarUrl();
            }
        }

        if ((flags & 3) != 0) {
            BindingAdapters2.setText(this.titleText, avatarUrl);
            this.contactInputLayout.getEditText().setHint(subtitle);
            toolbar.setTitle(title);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 outright; a pending bit 1 that it replaces is still inside mask 3, so
            // the state is read anyway.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setUserSearchState(SelectableContact UserSearchState) {
        this.mUserSearchState = UserSearchState;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }
}
