/*
 * RecyclerView row holder for group folder members that wires a members view model and two
 * listeners into its data binding. It gives the on-screen bounds of the permission chevron to code
 * that anchors to it, and it sets the swipe behavior. Only a left swipe is ever allowed, and only
 * in an admin session that is not read-only, with no folder or a writable folder. The right-side
 * action is a red remove button, executing a swipe does nothing here, and resetting the swipe
 * reloads the members through the view model.
 */
package app.groupfolder.viewmodel;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.groupfolder.MemberCheckListener;
import app.groupfolder.ViewBounds;
import app.permissions.PermissionChangeListener;
import app.swipeactions.CustomSwipeActionButton;
import app.swipeactions.SwipeableViewHolder;

import app.databinding.GroupFolderMembersBinding3;

public final class GroupFolderMembersViewHolder extends RecyclerView.ViewHolder implements ViewBounds, SwipeableViewHolder {
    public final GroupFolderMembersBinding3 binding;
    public final GroupFolderMembersViewModel viewModel;

    public GroupFolderMembersViewHolder(
            @NonNull GroupFolderMembersBinding3 binding,
            @NonNull GroupFolderMembersViewModel model,
            @NonNull PermissionChangeListener permissionChangeListener,
            @NonNull MemberCheckListener memberCheckListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = model;
        // The binding gets the view model and both listeners once, at construction, so layout
        // expressions can use them for every item bound to this holder.
        binding.setViewModel(model);
        binding.setOwnerItem(permissionChangeListener);
        binding.setMemberItem(memberCheckListener);
    }

    /**
     * Bounds of the permission chevron; tablet devices use the offset variant.
     *
     * @return the chevron's bounds, or an empty rect when it is missing.
     */
    @NonNull
    @Override
    public final Rect getBounds() {
        // Looks up the chevron inside this row's own view tree; the row may not contain it.
        View view = binding.getRoot().findViewById(R.id.editing_permission_down_chevron);
        if (view != null) {
            Context context = view.getContext();
            // Tablets use the offset variant of the screen bounds, other devices the plain one.
            boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet_device);
            if (isTablet) {
                return app.util.ViewBounds.getBoundsOnScreenWithOffset(view, true);
            }
            return app.util.ViewBounds.getBoundsOnScreen(view);
        } else {
            // With no chevron, an empty Rect is returned so callers never receive null.
            return new Rect();
        }

    }

    @Override
    public final CustomSwipeActionButton getLeftSwipeAction() {
        // No action is offered on the left side.
        return null;
    }

    @Override
    public final CustomSwipeActionButton getRightSwipeAction() {
        // The only swipe button: the localized remove label with the error red color.
        return new CustomSwipeActionButton(itemView.getContext().getString(R.string.menu_remove), R.color.error_red);
    }

    @Override
    public final void executeSwipeAction() {

    }

    /**
     * Reloading members through the view model restores rows after a swipe is cancelled.
     */
    @Override
    public final void resetSwipeState() {
        viewModel.refreshMembers();
    }

    /**
     * Active only when the permission image exists in this row, is enabled and is VISIBLE;
     * INVISIBLE or GONE count as inactive.
     */
    @Override
    public final boolean isActive() {
        View view = binding.getRoot().findViewById(R.id.editing_permission_image_view);
        return view != null && view.isEnabled() && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Dynamically changes whether the item in the RecyclerView can be swiped in a particular direction based on
     * the values of: isAdminSession, readOnly and folder.
     *
     * @return item swipe direction.
     */
    @Override
    public final int getAllowedSwipeDirections() {
        // The GroupFolderMembersViewModel is used through its MembersViewModel type to read the
        // session, readOnly flag and folder.
        MembersViewModel model = this.viewModel;
        if (model.isAdminSession() && !model.readOnly) {
            Folder2 folder = model.getFolder();
            // A null folder counts as writable, so an admin session that is not read-only may
            // swipe when no folder is set.
            if (folder == null || folder.hasWritePermission()) {
                // No drag directions and a left swipe only.
                return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);
            }
        }
        // Zero means the row cannot be swiped.
        return 0;
    }
}
