/*
 * Declares the abstract binding for an organization member row: a checkbox, name, role and email
 * texts and the root ConstraintLayout. Its two variables, the row model and the view model, are
 * set through abstract setters. The static inflate builds a row by inflating the layout through
 * DataBindingUtil, which returns the binding registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.velnonor.rows.ToggleVisibilityRow;
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel;

public abstract class OrgMemberBinding extends ViewDataBinding {
    public ToggleVisibilityRow mMember;
    public VelnoNorViewModel mViewModel;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @androidx.annotation.NonNull
    public final AppCompatTextView nameText;
    @androidx.annotation.NonNull
    public final AppCompatTextView roleText;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    public static final int layoutId;
    @NonNull
    public final AppCompatTextView emailText;

    static {
        layoutId = 0;
    }

    public OrgMemberBinding(Object _bindingComponent, View _root, AppCompatCheckBox checkBox, AppCompatTextView nameText, ConstraintLayout rootLayout, AppCompatTextView roleText, AppCompatTextView emailText) {
        super(0, _root, _bindingComponent);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.roleText = roleText;
        this.emailText = emailText;
    }


    public abstract void setMember(ToggleVisibilityRow member);

    public abstract void setViewModel(VelnoNorViewModel viewModel);


  /** Inflates the layout and returns its binding. */
  @NonNull
  public static OrgMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The generic result is cast to OrgMemberBinding here, so if list_item_org_invitation_link
    // maps to another binding class this call throws ClassCastException. With attachToRoot true,
    // the inflated view is also added to root.
    return DataBindingUtil.inflate(inflater, R.layout.list_item_org_invitation_link, root, attachToRoot);
  }
}
