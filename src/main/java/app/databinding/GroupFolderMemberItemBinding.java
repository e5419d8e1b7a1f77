/*
 * Binds one member row of a group folder's member list: a selection checkbox, the member's name,
 * an editor icon, and an included editing_permission layout held in avatarView. Five setters each
 * store a value, set their own dirtyFlags bit, notify a property id and request a rebind.
 * executeBindings() then clears the flags under the lock and updates only the groups of views
 * whose bit masks overlap them, and finally runs the included binding's pending work. Clicks and
 * checkbox changes arrive through three callback objects created with ids 1, 2 and 3. They are
 * routed back to the folderItem listener or to the view model, together with the row's member.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;
import com.tallatia.tallatia.mystuff.data.Invitation;

import app.sync.callbacks2.CallOutInfo;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.CheckedCallback;
import callback.ClickListener;
import compat.ResourceUtils;
import app.groupfolder.MemberCheckListener;
import app.groupfolder.viewmodel.OwnerCheck;
import app.permissions.PermissionChangeListener;
import app.permissions.PermissionChecker;
import app.util.RolePermissions;
import util.AppUtils;

public final class GroupFolderMemberItemBinding extends GroupFolderMembersBinding4 implements CheckedCallback.CheckedCallbackListener, ClickListener.ClickHandler {
    /**
     * Created with id 2 and routed to onCheckedChanged(), which ignores the id.
     */
    public final CheckedCallback checkedCallback;
    /**
     * Id 1: a tap on the row root goes to onClick() and then to folderItem.onUserChecked().
     */
    public final ClickListener firstClickCallback;
    /**
     * Id 3: a tap on iconImage goes to onClick() and then to viewModel.onMoreClicked().
     */
    public final ClickListener secondClickCallback;
    /**
     * The bits are 0x1 for observed field 0, 0x2 memberCallback, 0x4 inviteCallback, 0x8
     * folderItem, 0x10 viewModel, 0x20 memberItem and 0x40 full rebind. The initial -1 is replaced
     * by 0x40 when the constructor calls invalidateAll().
     */
    public long dirtyFlags = -1L;
    /**
     * Six binding slots, matching the count passed to mapBindings().
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        final String[] includedLayouts = new String[]{"editing_permission"};
        // Declares that the view in slot 0 (the root) includes editing_permission, whose binding
        // is placed in slot 4 of the array.
        GroupFolderMemberItemBinding.sIncludes.setIncludes(0, new int[]{4}, new int[]{R.layout.editing_permission}, includedLayouts);
        sViewsWithIds.put(R.id.list_item_group_folder_member_logo, 5);
    }

    public GroupFolderMemberItemBinding(@NonNull final View view, final DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and then handed to the base binding.
    private GroupFolderMemberItemBinding(final View view, final DataBindingComponent bindingComponent, final Object[] bindings) {
        // Slot 4 holds the included layout's own binding, which is passed as the
        // GroupPermissionBinding that becomes avatarView. Slots 0 to 3 are the root, the checkbox,
        // the name text and the icon.
        super(bindingComponent, view, (AppCompatCheckBox) bindings[1], (GroupPermissionBinding) bindings[4], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2]);
        this.selectAllCheckbox.setTag(null);
        final ViewDataBinding avatarView = this.avatarView;
        // Linking the include to this binding sends its rebind requests through this one, so both
        // are rebound in the same pass.
        if (avatarView != null) {
            avatarView.mContainingBinding = this;
        }
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.nameText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The callbacks are created before invalidateAll(), so the first pass has listeners to
        // attach under the 0x40 bit.
        checkedCallback = new CheckedCallback(this, 2);
        firstClickCallback = new ClickListener(this, 1);
        secondClickCallback = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PermissionChecker folderItem = this.memberCallback;
        final PermissionChangeListener permissions = this.inviteCallback;
        final GroupFolderMembersViewModel viewModel = this.viewModel;
        final OwnerCheck memberModel = this.memberItem;
        // Each mask pairs a setter's bit with the full-rebind bit 0x40: 0x42 for memberCallback,
        // 0x44 for inviteCallback, and 0x70 for viewModel or memberItem. For example, after
        // setViewModel() alone the flags are 0x10, so memberDirty is 0x10 while the other two
        // masks give 0.
        final long folderItemDirty = 0x42L & dirtyFlags;
        final long permissionsDirty = 0x44L & dirtyFlags;
        final long memberDirty = 0x70L & dirtyFlags;
        String be;
        boolean editor;
        int textColor;
        boolean iconEnabled;
        int checkboxVisibility;
        boolean memberChecked;
        if (memberDirty != 0L) {
            boolean selectionMode;
            boolean showCheckbox;
            if (viewModel != null) {
                selectionMode = viewModel.isSelectionMode();
                showCheckbox = selectionMode;
            } else {
                selectionMode = false;
                showCheckbox = false;
            }
            final Invitation member = memberModel != null ? memberModel.session : null;
            if (memberModel != null) {
                CallOutInfo currentUser;
                // The icon is enabled only outside selection mode, for a member who is not an
                // owner, and only when the current user in memberModel.item is an editor. In
                // selection mode it is always disabled.
                if (!selectionMode && !RolePermissions.isOwner(memberModel.session.getRole()) && (currentUser = memberModel.item) != null && RolePermissions.isEditor(currentUser.getRole())) {
                    iconEnabled = true;
                } else {
                    iconEnabled = false;
                }
                final Context context = memberModel.context;
                int colorRes;
                // Selection mode dims the name to text_secondary; otherwise the name uses primary.
                if (selectionMode) {
                    Object lock = ResourceUtils.class;
                    colorRes = R.color.text_secondary;
                } else {
                    Object lock = ResourceUtils.class;
                    colorRes = R.color.primary;
                }
                textColor = ResourceUtils.ColorCompat.getColor(context, colorRes);
                // The checkbox is GONE (8) outside selection mode and VISIBLE (0) in it.
                if (!showCheckbox) {
                    checkboxVisibility = 8;
                } else {
                    checkboxVisibility = 0;
                }
            } else {
                // Without a member model the color resolves to 0 and the checkbox stays VISIBLE,
                // even outside selection mode.
                iconEnabled = false;
                textColor = 0;
                checkboxVisibility = 0;
            }
            // The checked state comes from viewModel.isSelectable(member), and is false when
            // either the view model or the member is missing.
            memberChecked = viewModel != null && member != null ? viewModel.isSelectable(member) : false;
            // Name and editor state depend only on memberItem, so they are recomputed for bits
            // 0x20 or 0x40 but not for a view-model change. The name falls back to the email when
            // it is blank.
            if ((dirtyFlags & 0x60L) != 0L && memberModel != null) {
                editor = RolePermissions.isEditor(memberModel.session.getRole());
                final Invitation shownMember = memberModel.session;
                be = AppUtils.isNotBlank(shownMember.getName()) ? shownMember.getName() : shownMember.getEmail();
            } else {
                be = null;
                editor = false;
            }
        } else {
            checkboxVisibility = 0;
            iconEnabled = false;
            be = null;
            memberChecked = false;
            textColor = 0;
            editor = false;
        }
        if (memberDirty != 0L) {
            CompoundButtonBindingAdapter.setChecked(selectAllCheckbox, memberChecked);
            selectAllCheckbox.setVisibility(checkboxVisibility);
            iconImage.setEnabled(iconEnabled);
            nameText.setTextColor(textColor);
        }
        // Listeners are attached only on a full rebind. The callbacks read viewModel and
        // memberItem at click time, so later setter calls need no re-attachment.
        if ((0x40L & dirtyFlags) != 0x0L) {
            CompoundButtonBindingAdapter.setListeners(selectAllCheckbox, checkedCallback, null);
            rootLayout.setOnClickListener(firstClickCallback);
            iconImage.setOnClickListener(secondClickCallback);
        }
        // Each value is forwarded to the include only when its own bit or 0x40 is set. For
        // example, setInviteCallback() alone (0x4) reaches setRole() but not setPermissions().
        if (folderItemDirty != 0L) {
            avatarView.setPermissions(folderItem);
        }
        if (permissionsDirty != 0L) {
            avatarView.setRole(permissions);
        }
        if ((dirtyFlags & 0x50L) != 0x0L) {
            avatarView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x60L) != 0x0L) {
            iconImage.setSelected(editor);
            TextViewBindingAdapter.setText(nameText, be);
        }
        // Runs the include's pending bindings on every pass, so its views update together with
        // this row's views.
        avatarView.executeBindingsInternal();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 64 (0x40), the bit that every mask contains, and invalidates the include as
            // well so both rebind in full.
            dirtyFlags = 64L;
        }
        avatarView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A row with no bits of its own still counts as pending while the include has work to do.
        return avatarView.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        boolean changed = false;
        // Only observed field 0 is tracked; it sets bit 0x1, which no mask in executeBindings() reads.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setMemberCallback(final PermissionChecker folderItem2) {
        this.memberCallback = folderItem2;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setInviteCallback(final PermissionChangeListener permissions) {
        this.inviteCallback = permissions;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void setMemberItem(final OwnerCheck memberModel) {
        this.memberItem = memberModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setFolderItem(final MemberCheckListener listener) {
        this.folderItem = listener;
        synchronized (this) {
            // Bit 0x8 appears in none of the masks that executeBindings() reads, because
            // folderItem is read only when the row is clicked.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void setViewModel(final GroupFolderMembersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void onClick(final View view, final int localIndex) {
        // Id 1 is the row click and id 3 the icon click; any other id does nothing.
        if (localIndex != 1) {
            if (localIndex == 3) {
                final GroupFolderMembersViewModel viewModel = this.viewModel;
                final OwnerCheck memberModel = this.memberItem;
                if (viewModel != null && memberModel != null) {
                    final View iconImage = this.iconImage;
                    if (iconImage != null) {
                        iconImage.isSelected();
                        // Passes the icon's selected state, which executeBindings() sets when the
                        // member is an editor.
                        viewModel.onMoreClicked(memberModel.session, iconImage.isSelected());
                    }
                }
            }
        }
        else {
            final MemberCheckListener listener = this.folderItem;
            final OwnerCheck memberModel2 = this.memberItem;
            if (listener != null && memberModel2 != null) {
                // Hands over the checkbox view itself together with the member.
                listener.onUserChecked(selectAllCheckbox, memberModel2.session);
            }
        }
    }

    @Override
    public final void onCheckedChanged(final int localIndex, final boolean b) {
        final GroupFolderMembersViewModel viewModel = this.viewModel;
        final OwnerCheck memberModel = this.memberItem;
        if (viewModel != null && memberModel != null) {
            final AppCompatCheckBox selectAllCheckbox = this.selectAllCheckbox;
            if (selectAllCheckbox != null) {
                selectAllCheckbox.isChecked();
                selectAllCheckbox.getVisibility();
                // Sends the member, the new checked state read from the box, and whether the box
                // is visible (visibility 0).
                viewModel.onCheckedChanged(memberModel.session, selectAllCheckbox.isChecked(), selectAllCheckbox.getVisibility() == 0);
            }
        }
    }
}
