/*
 * Abstract binding for the editing-permission layout. It holds six located views as final fields
 * plus two model fields, and leaves the model setters to a subclass that passes its views into
 * this constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.views.EditingPermissionDetailedViewGroup;

import app.groupfolder.PermissionMenuItemClick;
import app.permissions.PermissionListener;
import app.ralrato.ActionVisibility;

public abstract class EditingPermissionBinding extends ViewDataBinding {
  /**
   * Zero observed local fields, matching the 0 given to the ViewDataBinding constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  public ActionVisibility permissionsViewModel;

  public PermissionListener permissionListener;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout optionsLayout;

  @NonNull
  public final EditingPermissionDetailedViewGroup permissionGroup;

  @NonNull
  public final AppCompatTextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Views arrive in the order titleText, detailsLayout, optionsLayout, footerLayout,
   * permissionGroup, containerLayout, which differs from the field order. A subclass must pass
   * them in exactly this order.
   */
  public EditingPermissionBinding(Object _bindingComponent, View
      _root, AppCompatTextView titleText, ConstraintLayout
      detailsLayout, ConstraintLayout optionsLayout, ConstraintLayout footerLayout,
      EditingPermissionDetailedViewGroup permissionGroup, ConstraintLayout
      containerLayout) {
    super(0, _root, _bindingComponent);
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.optionsLayout = optionsLayout;
    this.footerLayout = footerLayout;
    this.permissionGroup = permissionGroup;
    this.containerLayout = containerLayout;
  }

  public abstract void setPermissionsViewModel(ActionVisibility permissionsViewModel);

  public abstract void setMembersViewModel(PermissionMenuItemClick membersViewModel);
}
