/*
 * Binds one member row's permission views (edit, delete and share icons and a permission group) to
 * a role listener, a permission checker and a view model. The three setters OR bits into
 * dirtyFlags and request a rebind. executeBindings swaps the mask out under the lock and
 * recomputes the enabled state, visibility and role icon only for the bit groups that changed. A
 * tap on the permission group reaches onClick, which reads the checker's target and passes the
 * invite rule, sharing and dismissable flags to the role listener.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.views.EditingPermissionViewGroup;

import app.permissions.PermissionChangeListener;
import app.permissions.PermissionChecker;
import callback.ClickCallback;
import compat.ResourceUtils;
import app.sync.callbacks2.CallOutInfo;
import app.util.RolePermissions;

public final class MemberPermissionBinding extends GroupPermissionBinding implements ClickCallback.ClickListener {

	public long dirtyFlags = -1L;
	public final ClickCallback clickCallback;

	public MemberPermissionBinding(@NonNull final View rootView, DataBindingComponent bindingComponent) {
		this(rootView, bindingComponent, mapBindings(bindingComponent, rootView, 4, null, null));
    }

    private MemberPermissionBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
		super(bindingComponent, rootView, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (EditingPermissionViewGroup) bindings[0]);
		editIcon.setTag(null);
		deleteIcon.setTag(null);
		shareIcon.setTag(null);
		permissionGroup.setTag(null);
		rootView.setTag(R.id.dataBinding, this);
		// Id 1. This callback is set as the permission group's click listener on the initial bind
		// and calls onClick.
		clickCallback = new ClickCallback(this, 1);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigns 0x8 rather than ORing it, which is enough because 0x8 lies inside both the
			// 0xE and 0xC tests.
			dirtyFlags = 0x8L;
		}
		requestRebind();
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
	public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
		return false;
	}

	@Override
	public final void setPermissions(@Nullable final PermissionChecker permissions) {
		this.mPermissions = permissions;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(51);
		requestRebind();
	}

	@Override
	public final void setRole(@Nullable final PermissionChangeListener role) {
		this.mRole = role;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(55);
		requestRebind();
	}

	@Override
	public final void setViewModel(@Nullable final GroupFolderMembersViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(56);
		requestRebind();
	}

	@Override
	public final void onClick(final View source, final int callbackId) {
		boolean canDismiss;
		final PermissionChangeListener role = this.mRole;
		final PermissionChecker perms = this.mPermissions;
		// Both role and permissions must be set; otherwise the tap does nothing.
		if (role != null && perms != null) {
			boolean canInvite = false;
			final Object target = perms.getTarget();
			// A target that isn't a CallOutInfo leaves canInvite false, and the same check below
			// leaves canDismiss false.
			if (target instanceof CallOutInfo) {
				final String roleName = ((CallOutInfo) target).getTitle();
				canInvite = RolePermissions.canInviteOthers(roleName);
			}
			final boolean isShared = perms.isSharedEntity();
			canDismiss = false;
			final Object dismiss = perms.getTarget();
			if (dismiss instanceof CallOutInfo) {
				canDismiss = ((CallOutInfo) dismiss).isDismissable();
			}
			role.applyPermissions(permissionGroup, target, canInvite, isShared, canDismiss);
		}
	}

	// Dirty bits: 0x1 role, 0x2 view model, 0x4 permissions, 0x8 initial bind.
	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		boolean editable = false;
		int visibility1 = 0;
		int visibility2 = 0;
		int visibility3 = 0;
		// The view model only feeds editable, which stays false when the view model is null.
		MembersViewModel viewModel = this.mViewModel;
		boolean isEditing = false;
		PermissionChecker permissions = this.mPermissions;
		Drawable drawable = null;
		// 0xE leaves out 0x1, so setRole alone changes no view; the role is read only in onClick.
		if ((dirtyFlags & 0xEL) != 0L) {
			if (viewModel != null) {
				editable = viewModel.isEditMode();
			}
			if (permissions != null) {
				isEditing = permissions.canEdit(editable);
				// The edit icon is shown only when not in edit mode, the entity isn't shared and
				// canEdit(false) holds. For example, editable false, shared false and canEdit true
				// give VISIBLE, and any other case gives GONE. Null permissions leave the value at
				// 0, which is VISIBLE.
				visibility3 = View.GONE;
				if (!editable) {
					if (!permissions.isSharedEntity()) {
						if (permissions.canEdit(false)) {
							visibility3 = View.VISIBLE;
						}
					}
				}
			}
			// 0xC means permissions or initial bind, so a view model change alone keeps the
			// current icon and visibilities.
			if ((dirtyFlags & 0xCL) != 0L) {
				if (permissions != null) {
					final Object target = permissions.getTarget();
					String roleName = "";
					if (target instanceof CallOutInfo) {
						roleName = ((CallOutInfo) target).getTitle();
					}
					// The first match wins: owner or admin gets the gear, then content editors get
					// the pencil, then contributor inviters get the history-plus, and anything
					// else gets the eye.
					if (RolePermissions.isOwner(roleName) || RolePermissions.isAdmin(roleName)) {
						final Context context = permissions.getContext();
						final Object lock = ResourceUtils.LOCK;
						drawable = ResourceUtils.DrawableLoader.load(context, R.drawable.user_gear_standard);
					} else if (RolePermissions.canEditContent(roleName)) {
						final Context context2 = permissions.getContext();
						final Object lock2 = ResourceUtils.LOCK;
						drawable = ResourceUtils.DrawableLoader.load(context2, R.drawable.pencil_standard);
					} else if (RolePermissions.canInviteContributors(roleName)) {
						final Context context3 = permissions.getContext();
						final Object lock3 = ResourceUtils.LOCK;
						drawable = ResourceUtils.DrawableLoader.load(context3, R.drawable.rectangle_history_circle_plus_standard);
					} else {
						final Context context4 = permissions.getContext();
						final Object lock4 = ResourceUtils.LOCK;
						drawable = ResourceUtils.DrawableLoader.load(context4, R.drawable.eye_standard);
					}
				}
				// With permissions null, both icons are visible. For a shared entity, share shows
				// and delete hides; otherwise share hides and delete shows.
				visibility2 = ((permissions == null) || (permissions.isSharedEntity())) ? View.VISIBLE : View.GONE;
				visibility1 = ((permissions != null) && (permissions.isSharedEntity())) ? View.GONE : View.VISIBLE;
			}
		}
		if ((dirtyFlags & 0xEL) != 0L) {
			editIcon.setVisibility(visibility3);
			editIcon.setEnabled(isEditing);
			deleteIcon.setEnabled(isEditing);
			permissionGroup.setEnabled(isEditing);
		}
		if ((dirtyFlags & 0xCL) != 0L) {
			deleteIcon.setVisibility(visibility1);
			// drawable stays null when permissions is null, which clears the image.
			deleteIcon.setImageDrawable(drawable);
			shareIcon.setVisibility(visibility2);
		}
		if ((dirtyFlags & 0x8L) != 0L) {
			permissionGroup.setOnClickListener(clickCallback);
		}
	}
}
