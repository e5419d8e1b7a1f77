/*
 * Binds the views of an EditingPermissionDetailedViewGroup layout to fields on the target and
 * later clears them. The constructor looks up the same set of views for each of four permission
 * levels, named view, add, edit and admin. Each level gets a check view, an icon, a header, a
 * description and a container group. unbind pairs with the constructor through the Unbinder
 * interface and may run only once per binding instance, so the target holds these references only
 * between the two calls.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

/**
 * Keeps a reference to its target only while bound. A null target field is the only marker that
 * unbind has already run, so no separate flag is kept.
 */
public class EditingPermissionDetailedViewGroup_ViewBinding implements Unbinder {
  /**
   * Public and non-final because unbind sets it to null, so any code reading it after unbinding
   * sees null.
   */
  public EditingPermissionDetailedViewGroup target;

  /**
   * source must be a view whose subtree contains every id below, since each lookup searches within
   * it. Assignments run from top to bottom. If any lookup or cast throws, the fields above it are
   * already set on the target, and no binding object is returned to undo them.
   */
  public EditingPermissionDetailedViewGroup_ViewBinding(EditingPermissionDetailedViewGroup target,
      View source) {
    this.target = target;

    // The four check views stay plain View with no castView, so any widget class in the layout is
    // accepted for them. Every other field below goes through castView with an expected class.
    target.viewPermissionsCheck = ViewBindingUtils.findRequiredView(source, R.id.dialog_permissions_view_check_image_view, "field 'viewPermissionsCheck'");
    target.editPermissionsCheck = ViewBindingUtils.findRequiredView(source, R.id.dialog_permissions_edit_check_image_view, "field 'editPermissionsCheck'");
    target.addPermissionsCheck = ViewBindingUtils.findRequiredView(source, R.id.dialog_permissions_add_check_image_view, "field 'addPermissionsCheck'");
    target.adminPermissionsCheck = ViewBindingUtils.findRequiredView(source, R.id.dialog_permissions_admin_check_image_view, "field 'adminPermissionsCheck'");
    // castView receives the id, the same description as the lookup and the class the field is
    // declared as. The four icons must be AppCompatImageView instances.
    target.viewPermissionIcon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_view_permission_icon, "field 'viewPermissionIcon'"), R.id.dialog_permission_view_permission_icon, "field 'viewPermissionIcon'", AppCompatImageView.class);
    target.addPermissionIcon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_add_permission_icon, "field 'addPermissionIcon'"), R.id.dialog_permission_add_permission_icon, "field 'addPermissionIcon'", AppCompatImageView.class);
    target.editPermissionIcon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_edit_permission_icon, "field 'editPermissionIcon'"), R.id.dialog_permission_edit_permission_icon, "field 'editPermissionIcon'", AppCompatImageView.class);
    target.adminPermissionIcon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_admin_permission_icon, "field 'adminPermissionIcon'"), R.id.dialog_permission_admin_permission_icon, "field 'adminPermissionIcon'", AppCompatImageView.class);
    // Headers and then descriptions are cast to AppCompatTextView, one per level in the order
    // view, add, edit, admin.
    target.viewPermissionHeader = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_view_header, "field 'viewPermissionHeader'"), R.id.dialog_permission_view_header, "field 'viewPermissionHeader'", AppCompatTextView.class);
    target.addPermissionHeader = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_add_header, "field 'addPermissionHeader'"), R.id.dialog_permission_add_header, "field 'addPermissionHeader'", AppCompatTextView.class);
    target.editPermissionHeader = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_edit_header, "field 'editPermissionHeader'"), R.id.dialog_permission_edit_header, "field 'editPermissionHeader'", AppCompatTextView.class);
    target.adminPermissionHeader = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_admin_header, "field 'adminPermissionHeader'"), R.id.dialog_permission_admin_header, "field 'adminPermissionHeader'", AppCompatTextView.class);
    target.viewPermissionDesc = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_view_desc, "field 'viewPermissionDesc'"), R.id.dialog_permission_view_desc, "field 'viewPermissionDesc'", AppCompatTextView.class);
    target.addPermissionDesc = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_add_desc, "field 'addPermissionDesc'"), R.id.dialog_permission_add_desc, "field 'addPermissionDesc'", AppCompatTextView.class);
    target.editPermissionDesc = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_edit_desc, "field 'editPermissionDesc'"), R.id.dialog_permission_edit_desc, "field 'editPermissionDesc'", AppCompatTextView.class);
    target.adminPermissionDesc = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permission_admin_desc, "field 'adminPermissionDesc'"), R.id.dialog_permission_admin_desc, "field 'adminPermissionDesc'", AppCompatTextView.class);
    // Each level's container is accepted as any ViewGroup, whatever layout class the XML uses for
    // it.
    target.viewViewGroup = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permissions_view, "field 'viewViewGroup'"), R.id.dialog_permissions_view, "field 'viewViewGroup'", ViewGroup.class);
    target.addViewGroup = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permissions_add, "field 'addViewGroup'"), R.id.dialog_permissions_add, "field 'addViewGroup'", ViewGroup.class);
    target.editViewGroup = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permissions_edit, "field 'editViewGroup'"), R.id.dialog_permissions_edit, "field 'editViewGroup'", ViewGroup.class);
    target.adminViewGroup = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.dialog_permissions_admin, "field 'adminViewGroup'"), R.id.dialog_permissions_admin, "field 'adminViewGroup'", ViewGroup.class);
  }

  @Override
  public final void unbind() {
    // Reads the target once into a local. The instance field can then be cleared up front while
    // the local still reaches the target to null its fields.
    EditingPermissionDetailedViewGroup target = this.target;
    // A second call throws IllegalStateException instead of doing nothing, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty fields the constructor set, so the target keeps no view references after
    // unbinding. A field added to the constructor needs a matching line here.
    target.viewPermissionsCheck = null;
    target.editPermissionsCheck = null;
    target.addPermissionsCheck = null;
    target.adminPermissionsCheck = null;
    target.viewPermissionIcon = null;
    target.addPermissionIcon = null;
    target.editPermissionIcon = null;
    target.adminPermissionIcon = null;
    target.viewPermissionHeader = null;
    target.addPermissionHeader = null;
    target.editPermissionHeader = null;
    target.adminPermissionHeader = null;
    target.viewPermissionDesc = null;
    target.addPermissionDesc = null;
    target.editPermissionDesc = null;
    target.adminPermissionDesc = null;
    target.viewViewGroup = null;
    target.addViewGroup = null;
    target.editViewGroup = null;
    target.adminViewGroup = null;
  }
}
