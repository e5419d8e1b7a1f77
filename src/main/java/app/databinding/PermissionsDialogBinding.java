/*
 * Binds a permissions dialog to two objects: a visibility model that decides which option rows
 * show, and a listener that receives taps. Setters store their object, set a dirty bit and request
 * a rebind. executeBindings reads visibilities when bit 2 or bit 4 is set, and attaches four click
 * callbacks when bit 4 is set. Taps return through onClick with the callback number and go to
 * whichever listener is stored at that moment. The constructor's invalidateAll sets bit 4, so the
 * first pass both applies visibilities and attaches listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.views.EditingPermissionDetailedViewGroup;
import app.groupfolder.PermissionMenuItemClick;
import app.permissions.PermissionListener;
import app.ralrato.ActionVisibility;

public final class PermissionsDialogBinding extends EditingPermissionBinding implements ClickCallback.ClickListener {
    /**
     * Maps dialog view ids to slots 6 to 21. Slots 0 to 5 are found through layout tags; the root
     * is at 0, and 1 to 5 go to the base class.
     */
    public static final SparseIntArray permissionViewIds = new SparseIntArray();
    /**
     * Bits: 1 new listener, 2 new visibility model, 4 full rebind.
     */
    public long dirtyFlags;
    /**
     * Four callbacks numbered 1 to 4. The number, not the field name, decides which listener
     * method onClick calls.
     */
    public final ClickCallback viewListener;
    public final ClickCallback adminListener;
    public final ClickCallback editListener;
    public final ClickCallback addListener;

    static {
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permissions_layout, 6);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permission_view_permission_icon, 7);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permission_view_header, 8);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permission_view_desc, 9);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permissions_view_check_image_view, 10);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permission_add_permission_icon, 11);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permission_add_header, 12);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permission_add_desc, 13);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permissions_add_check_image_view, 14);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permission_edit_permission_icon, 15);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permission_edit_header, 16);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permission_edit_desc, 17);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permissions_edit_check_image_view, 18);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permission_admin_permission_icon, 19);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permission_admin_desc, 20);
        PermissionsDialogBinding.permissionViewIds.put(R.id.dialog_permissions_admin_check_image_view, 21);
    }

    public PermissionsDialogBinding(@NonNull final View root, final DataBindingComponent bindingComponent) {
        // 22 slots, one past the highest id slot 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, PermissionsDialogBinding.permissionViewIds));
    }

    private PermissionsDialogBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Casts each slot to the type the base constructor expects; a slot holding a different
        // view type fails here with ClassCastException.
        super(bindingComponent, root, (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[3], (EditingPermissionDetailedViewGroup) bindings[6], (ConstraintLayout) bindings[1]);
        this.dirtyFlags = -1L;
        final AppCompatTextView addDesc = (AppCompatTextView) bindings[13];
        final AppCompatTextView addHeader = (AppCompatTextView) bindings[12];
        final AppCompatImageView addIcon = (AppCompatImageView) bindings[11];
        final AppCompatTextView adminDesc = (AppCompatTextView) bindings[20];
        final AppCompatImageView adminIcon = (AppCompatImageView) bindings[19];
        final AppCompatTextView editDesc = (AppCompatTextView) bindings[17];
        final AppCompatTextView editHeader = (AppCompatTextView) bindings[16];
        final AppCompatImageView editIcon = (AppCompatImageView) bindings[15];
        final AppCompatTextView viewDesc = (AppCompatTextView) bindings[9];
        final AppCompatTextView viewHeader = (AppCompatTextView) bindings[8];
        final AppCompatImageView viewIcon = (AppCompatImageView) bindings[7];
        final AppCompatImageView addCheckIcon = (AppCompatImageView) bindings[14];
        final AppCompatImageView adminCheckIcon = (AppCompatImageView) bindings[21];
        final AppCompatImageView editCheckIcon = (AppCompatImageView) bindings[18];
        final AppCompatImageView viewCheckIcon = (AppCompatImageView) bindings[10];
        // Clears the binding tags on the five base-class views and on the root layout.
        this.titleText.setTag(null);
        this.detailsLayout.setTag(null);
        this.optionsLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.containerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The callback numbers do not follow field order: add is 2, edit 3, view 1, admin 4.
        // onClick depends on these numbers.
        this.addListener = new ClickCallback(this, 2);
        this.editListener = new ClickCallback(this, 3);
        this.viewListener = new ClickCallback(this, 1);
        this.adminListener = new ClickCallback(this, 4);
        this.invalidateAll();
    }

    @Override
    public void setMembersViewModel(final PermissionMenuItemClick viewModel) {
        // Assigned outside the lock. onClick reads it at tap time, so the new listener applies at
        // once.
        this.permissionListener = viewModel;
        synchronized (this) {
            // Bit 1 is outside both masks used in executeBindings, so a listener change alone
            // updates no view.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(55);
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }


    @Override
    public void setPermissionsViewModel(final ActionVisibility viewModel) {
        this.permissionsViewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls in the 0x6 mask, so the next pass reapplies the visibilities.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks, so the next pass applies visibilities and attaches
            // listeners. The assignment drops any pending bits 1 and 2, which this full pass
            // covers anyway.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under one lock, so updates made during the pass wait for the next
            // one.
            this.dirtyFlags = 0L;
        }
        final ActionVisibility mPermissionsViewModel = this.permissionsViewModel;
        // Non-zero after a new model (2) or a full rebind (4). For example, flags 4 gives 4 & 6 =
        // 4.
        final long visibilityDirty = 0x6L & dirtyFlags;
        int editVisibility;
        int shareVisibility;
        int deleteVisibility;
        // With no model set, all three values stay 0, which is View.VISIBLE, so every row is
        // shown.
        if (visibilityDirty != 0x0L && mPermissionsViewModel != null) {
            editVisibility = mPermissionsViewModel.editVisibility();
            shareVisibility = mPermissionsViewModel.shareVisibility();
            deleteVisibility = mPermissionsViewModel.deleteVisibility();
        } else {
            editVisibility = 0;
            deleteVisibility = 0;
            shareVisibility = 0;
        }
        if (visibilityDirty != 0x0L) {
            // deleteVisibility drives two views, titleText and optionsLayout, so they show or hide
            // together.
            this.titleText.setVisibility(deleteVisibility);
            this.detailsLayout.setVisibility(editVisibility);
            this.optionsLayout.setVisibility(deleteVisibility);
            this.footerLayout.setVisibility(shareVisibility);
        }
        // Click listeners are attached only on the first full bind.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // detailsLayout gets 2, optionsLayout 4, footerLayout 3 and containerLayout 1. Through
            // onClick, these reach onUnshareRequested, onPermissionsRefreshed, onRoleChanged and
            // onShareRequested.
            this.detailsLayout.setOnClickListener(this.addListener);
            this.optionsLayout.setOnClickListener(this.adminListener);
            this.footerLayout.setOnClickListener(this.editListener);
            this.containerLayout.setOnClickListener(this.viewListener);
        }
    }
    @Override
    public boolean onFieldChange(final int n, final int n2, final Object o) {
        // No fields are observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    public void onClick(View view, int ix) {
        // Unknown numbers return at once; each case reads the listener once and returns if none is
        // set.
        switch (ix) {
            default:  return;
            case 4: {
                PermissionListener m = permissionListener;
                if (m == null)
                    return;
                m.onPermissionsRefreshed();
                return;
            }
            case 3: {
                PermissionListener m = permissionListener;
                if (m == null)
                    return;
                m.onRoleChanged();
                return;
            }
            case 2: {
                PermissionListener m = permissionListener;
                if (m == null)
                    return;
                m.onUnshareRequested();
                return;
            }
            case 1: {
                PermissionListener m = permissionListener;
                if (m == null)
                    return;
                m.onShareRequested();
                return;
            }
        }
    }
}
