/*
 * Abstract base for a team member row binding with an avatar, a selection checkbox and a root
 * layout, plus public fields and abstract setters for the member, the view model and a checkbox
 * listener. inflate builds the row from list_item_team_member through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import app.checkboxlisteners.CheckBoxChangeListener;
import app.teamdetails.MemberItem;

public abstract class TeamMemberItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final @NonNull ImageDraweeView avatarImage;

  public final @NonNull AppCompatCheckBox selectCheckBox;

  public final @NonNull ConstraintLayout rootLayout;

  public TeamMemberItemBinding(Object _bindingComponent, View _root,
      ImageDraweeView avatarImage, AppCompatCheckBox selectCheckBox,
      ConstraintLayout rootLayout) {
    // Zero observable local fields are passed, so no field is watched for changes.
    super(0, _root, _bindingComponent);
    this.avatarImage = avatarImage;
    this.selectCheckBox = selectCheckBox;
    this.rootLayout = rootLayout;
  }

  /**
   * These three fields start null; the constructor does not set them.
   */
  public MemberItem memberItem;

  public TeamDetailsViewModel viewModel;

  public CheckBoxChangeListener status;

  public abstract void setMemberItem(MemberItem memberItem);

  public abstract void setViewModel(TeamDetailsViewModel viewModel);

  public abstract void setStatus(CheckBoxChangeListener status);

  /** Inflates list_item_team_member, the team member row this binding belongs to. */
  @NonNull
  public static TeamMemberItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The result is cast to TeamMemberItemBinding here, so a layout whose binding is another type
    // throws ClassCastException; as with LayoutInflater, parent may be null only when
    // attachToParent is false.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_team_member, parent, attachToParent);
  }
}
