/*
 * Binds one group folder member row: each setter stores its variable, sets its own dirty bit and
 * requests a rebind, and executeBindings later takes and clears the collected bits under the
 * object lock and pushes only the values those bits cover to the checkbox, name text, more icon
 * and included permission layout. Selection mode from the view model and the permission item's
 * session decide the text colour, the checkbox state and visibility, and whether the more icon is
 * enabled or selected. Clicks and checkbox changes arrive through callbacks that carry small ids,
 * and onClick and onCheckedChanged route them to the member listener or the view model. The
 * included layout is invalidated, checked for pending work and executed together with this
 * binding.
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import callback.CheckedCallback;
import callback.ClickCallback;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.Invitation;
import app.groupfolder.MemberCheckListener;
import app.permissions.PermissionChangeListener;
import app.permissions.PermissionChecker;
import app.util.RolePermissions;
import app.groupfolder.viewmodel.MemberActionVisibility;

public final class GroupFolderMemberBinding3 extends GroupFolderMembersBinding3 implements ClickCallback.ClickListener, CheckedCallback.CheckedCallbackListener {
	/**
	 * Declares that binding slot 0, the row root, includes the editing_permission layout at slot
	 * 5, which becomes infoLayout.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	/**
	 * Maps the logo view id to slot 6.
	 */
	public static final SparseIntArray VIEWS_BY_ID;
	/**
	 * Callback with id 2, attached to the checkbox, so its changes land in onCheckedChanged.
	 */
	public final CheckedCallback mCheckListener;
	/**
	 * Callback id 1; executeBindings attaches it to rootLayout, so row clicks reach case 1 of
	 * onClick.
	 */
	public final ClickCallback mLogoListener;
	/**
	 * Callback id 3, attached to avatarImage and handled by case 3 of onClick.
	 */
	public final ClickCallback mRemoveListener;
	/**
	 * Callback id 4, attached to moreImage and handled by case 4 of onClick.
	 */
	public final ClickCallback mSelectListener;
	/**
	 * Pending-rebind bits: 1 included layout changed, 2 parentItem, 4 ownerItem, 8 memberItem, 16
	 * viewModel, 32 permissionItem, 64 full rebind. Setters and executeBindings touch it only
	 * inside synchronized(this).
	 */
	public long mDirtyFlags;

	/**
	 * mapBindings walks the inflated views into a seven-slot array using the include and id
	 * tables, and the private constructor then unpacks that array.
	 */
	public GroupFolderMemberBinding3(@NonNull final View root, final DataBindingComponent component) {
		this(root, component, mapBindings(component, root, 7, INCLUDES, VIEWS_BY_ID));
	}

	/**
	 * Slots 0 to 5 go to the base class as typed views; slot 6, the logo, is only read into a
	 * local.
	 */
	private GroupFolderMemberBinding3(final View root, final DataBindingComponent component, final Object[] bindings) {
		super(component, root, (AppCompatCheckBox) bindings[1], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2], (GroupPermissionBinding) bindings[5], (AppCompatImageView) bindings[4]);
		// The -1 is replaced by 64 when invalidateAll runs at the end, so the first pass is a full
		// rebind.
		mDirtyFlags = -1L;
		final AppCompatImageView logoImage = (AppCompatImageView) bindings[6];
		selectCheckBox.setTag((Object) null);
		rootLayout.setTag((Object) null);
		avatarImage.setTag((Object) null);
		nameText.setTag((Object) null);
		// Linking the included binding back to this one lets its changes be reported here, and
		// onFieldChange turns them into dirty bit 1.
		if (this.infoLayout != null) {
			this.infoLayout.mContainingBinding = this;
		}
		moreImage.setTag((Object) null);
		root.setTag(R.id.dataBinding, (Object) this);
		// The number given to each callback is the id that onClick or onCheckedChanged receives,
		// so it must match the cases there.
		this.mSelectListener = new ClickCallback(this, 4);
		this.mCheckListener = new CheckedCallback(this, 2);
		this.mRemoveListener = new ClickCallback(this, 3);
		this.mLogoListener = new ClickCallback(this, 1);
		this.invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 64L;
		}
		this.infoLayout.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return this.infoLayout.hasPendingBindings();
	}

	@Override
	public final boolean onFieldChange(final int n, final int n2, final Object o) {
		switch (n) {
			case 0: {
				return onChangeInfoLayout((GroupPermissionBinding) o, n2);
			}
			default: {
				return false;
			}
		}
	}

	/**
	 * Only change id 0 sets bit 1, which keeps hasPendingBindings true until the next pass;
	 * returning true reports that a rebind is needed.
	 */
	private boolean onChangeInfoLayout(final GroupPermissionBinding editingPermissionBinding, final int n) {
		if (n != 0) {
			return false;
		}
		synchronized (this) {
			mDirtyFlags |= 0x1L;
			return true;
		}
	}

	@Override
	public final void setParentItem(final PermissionChecker parentItem) {
		this.parentItem = parentItem;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(19);
		requestRebind();
	}

	@Override
	public final void setOwnerItem(final PermissionChangeListener ownerItem) {
		this.ownerItem = ownerItem;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(22);
		requestRebind();
	}

	@Override
	public final void setPermissionItem(final MemberActionVisibility permissionItem) {
		this.permissionItem = permissionItem;
		synchronized (this) {
			mDirtyFlags |= 32L;
		}
		notifyPropertyChanged(51);
		requestRebind();
	}

	@Override
	public final void setMemberItem(final MemberCheckListener memberItem) {
		this.memberItem = memberItem;
		synchronized (this) {
			mDirtyFlags |= 8L;
		}
		notifyPropertyChanged(55);
		requestRebind();
	}

	@Override
	public final void setViewModel(final GroupFolderMembersViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 16L;
		}
		notifyPropertyChanged(56);
		requestRebind();
	}

	@Override
	public final void onClick(final View v, final int n) {
		switch (n) {
			case 1: {
				final MemberCheckListener memberItem = this.memberItem;
				final MemberActionVisibility permissionItem = this.permissionItem;
				if (memberItem != null && permissionItem != null) {
					memberItem.onUserChecked(this.selectCheckBox, permissionItem.session);
					break;
				}
				break;
			}
			case 3: {
				final GroupFolderMembersViewModel viewModel = this.viewModel;
				if (viewModel != null) {
					viewModel.onAvatarClicked();
					break;
				}
				break;
			}
			case 4: {
				final GroupFolderMembersViewModel viewModel2 = this.viewModel;
				final MemberActionVisibility permissionItem2 = this.permissionItem;
				if (viewModel2 != null && permissionItem2 != null) {
					final View moreImage = this.moreImage;
					if (moreImage != null) {
						moreImage.isSelected();
						final View moreImage2 = this.moreImage;
						boolean selected = false;
						if (moreImage2 != null) {
							selected = moreImage2.isSelected();
						}
						// For example, if the last pass selected the icon because the session
						// title has a role, onMoreClicked receives true.
						viewModel2.onMoreClicked(permissionItem2.session, selected);
						break;
					}
					break;
				}
				break;
			}
		}
	}

	@Override
	public final void onCheckedChanged(final int n, final boolean b) {
		final GroupFolderMembersViewModel viewModel = this.viewModel;
		final MemberActionVisibility permissionItem = this.permissionItem;
		if (viewModel != null && permissionItem != null) {
			final AppCompatCheckBox selectCheckBox = this.selectCheckBox;
			if (selectCheckBox != null) {
				selectCheckBox.isChecked();
				this.selectCheckBox.getVisibility();
				final AppCompatCheckBox selectCheckBox2 = this.selectCheckBox;
				boolean checked = false;
				if (selectCheckBox2 != null) {
					checked = selectCheckBox2.isChecked();
				}
				final AppCompatCheckBox selectCheckBox3 = this.selectCheckBox;
				final boolean b2 = selectCheckBox3 != null && selectCheckBox3.getVisibility() == 0;
				viewModel.onCheckedChanged(permissionItem.session, checked, b2);
			}
		}
	}

	@Override
	public final void executeBindings() {
		long mDirtyFlags;
		synchronized (this) {
			// Clearing the bits inside the lock means setters called during this pass queue a
			// fresh rebind.
			mDirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		boolean b = false;
		final PermissionChecker parentItem = this.parentItem;
		final PermissionChangeListener ownerItem = this.ownerItem;
		final GroupFolderMembersViewModel viewModel = this.viewModel;
		final MemberActionVisibility permissionItem = this.permissionItem;
		// Masks: 0x42 is parentItem or full, 0x44 ownerItem or full, 0x70 view model, permission
		// item or full, 0x50 view model or full, 0x60 permission item or full.
		final long n = mDirtyFlags & 0x42L;
		final long n2 = mDirtyFlags & 0x44L;
		int textColor = 0;
		boolean enabled = false;
		int visibilityFor = 0;
		boolean checked = false;
		// In selection mode the name uses text_title and the more icon is disabled; otherwise the
		// name uses primary and the icon is enabled only if the folder item exists and grants
		// write permission. With a null permissionItem the defaults 0, false and unchecked are
		// pushed.
		if ((mDirtyFlags & 0x70L) != 0x0L) {
			final boolean currentMember = viewModel != null && viewModel.isSelectionMode();
			final Invitation session = (permissionItem != null) ? permissionItem.session : null;
			if (permissionItem != null) {
				final Context context = permissionItem.context;
				int colorRes;
				if (currentMember) {
					colorRes = R.color.text_title;
				} else {
					colorRes = R.color.primary;
				}
				textColor = ContextCompat.getColor(context, colorRes);
				final Folder2 item = permissionItem.item;
				enabled = (!currentMember && item != null && item.hasWritePermission());
				visibilityFor = permissionItem.visibilityFor(currentMember);
			}
			// The box is ticked only when the view model reports the session as selectable.
			checked = viewModel != null && session != null && viewModel.isSelectable(session);
			// The more icon's selected state comes from whether the session title has a role.
			if ((mDirtyFlags & 0x60L) != 0x0L && permissionItem != null) {
				b = RolePermissions.hasRole(permissionItem.session.getTitle());
			}
		}
		if ((mDirtyFlags & 0x70L) != 0x0L) {
			CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, checked);
			this.selectCheckBox.setVisibility(visibilityFor);
			this.nameText.setTextColor(textColor);
			this.moreImage.setEnabled(enabled);
		}
		// Listeners are only attached on the initial full rebind
		if ((mDirtyFlags & 0x40L) != 0x0L) {
			CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, this.mCheckListener, null);
			this.rootLayout.setOnClickListener(this.mLogoListener);
			this.avatarImage.setOnClickListener(this.mRemoveListener);
			this.moreImage.setOnClickListener(this.mSelectListener);
		}
		if (n != 0L) {
			this.infoLayout.setPermissions(parentItem);
		}
		if (n2 != 0L) {
			this.infoLayout.setRole(ownerItem);
		}
		if ((mDirtyFlags & 0x50L) != 0x0L) {
			this.infoLayout.setViewModel(viewModel);
		}
		if ((mDirtyFlags & 0x60L) != 0x0L) {
			this.moreImage.setSelected(b);
		}
		// The included layout runs its own pending bindings on every pass, even when no bits are
		// set here.
		this.infoLayout.executeBindingsInternal();
	}

	static {
		(INCLUDES = new ViewDataBinding.IncludedLayouts(7)).setIncludes(0, new int[]{5}, new int[]{R.layout.editing_permission}, new String[]{"editing_permission"});
		(VIEWS_BY_ID = new SparseIntArray()).put(R.id.list_item_group_folder_member_logo, 6);
	}
}
