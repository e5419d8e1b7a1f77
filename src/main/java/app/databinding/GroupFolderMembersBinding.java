/*
 * Abstract binding for a members layout that keeps three text views and an actions field; a
 * subclass supplies the views and implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel;

import app.members.model.GroupFolderActions;

public abstract class GroupFolderMembersBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public GroupFolderActions actions;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView roleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public GroupFolderMembersBinding(Object _bindingComponent, View _root,
      AppCompatTextView countText, AppCompatTextView nameText, AppCompatTextView roleText) {
    // The 0 tells ViewDataBinding this layout observes no local fields, the same value as
    // LOCAL_FIELD_COUNT.
    super(0, _root, _bindingComponent);
    this.countText = countText;
    this.nameText = nameText;
    this.roleText = roleText;
  }

  public abstract void setViewModel(GroupFolderMembersViewModel viewModel);
}
