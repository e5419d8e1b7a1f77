/*
 * Binds a group-folder member card whose two text views act as buttons. setViewModel stores the
 * model and sets dirty bit 0x1, but executeBindings reads no model value. Listeners are attached
 * only during a full rebind, bit 0x2. Each click reads the stored model when it happens, so a new
 * model changes what the clicks do without re-attaching anything.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.members.model.GroupFolderActions;
import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;

public final class GroupFolderMemberBinding2 extends GroupFolderMembersBinding2 implements callback.ClickListener.ClickHandler {

    // listeners
    public final ClickListener joinCallback;
    /**
     * joinCallback carries source id 1 and goes on titleText; this one carries id 2 and goes on
     * countText, and onClick picks the action by that id.
     */
    public final ClickListener leaveCallback;

    public long mDirtyFlags = -1L;


    public GroupFolderMemberBinding2(@NonNull View root, DataBindingComponent bindingComponent) {
        // Three slots and no id map: slot 0 is the root card, and slots 1 and 2 are the title and
        // count texts.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // the views are mapped once and then handed to the shared base constructor
    private GroupFolderMemberBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        ((CardView) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        joinCallback = new ClickListener(this, 1);
        leaveCallback = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setViewModel(GroupFolderMembersViewModel ViewModel) {
        // The model is kept in memberList, the field that onClick reads as GroupFolderActions.
        this.memberList = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // Each case reads memberList once into a local and calls it only if it is non-null, so a
        // click before setViewModel does nothing; any other source id is ignored.
        switch(sourceId) {
            case 1: {
                // memberList
                GroupFolderActions theMemberList = memberList;
                // memberList != null
                boolean themeJavaLangObjectNull = (theMemberList) != (null);
                if (themeJavaLangObjectNull) {
                    theMemberList.onShare();
                }
                break;
            }
            case 2: {
                // memberList
                GroupFolderActions theMemberList = memberList;
                // memberList != null
                boolean themeJavaLangObjectNull_1 = (theMemberList) != (null);
                if (themeJavaLangObjectNull_1) {
                    theMemberList.onClearSelection();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 alone leaves the views untouched, because the clicks read memberList fresh each
        // time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(joinCallback);
            this.countText.setOnClickListener(leaveCallback);
        }
    }
}
