/*
 * Holds the five views of an invitation list row, namely an avatar, a select check box, two texts
 * and the row layout. It declares four abstract setters for a PermissionChecker, a
 * CurrentUserInvitation, a MemberCheckListener and a VelnoNorViewModel. The static inflate method
 * inflates the row layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.groupfolder.MemberCheckListener;
import app.velnonor.rows.CurrentUserInvitation;
import app.permissions.PermissionChecker;

import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel;

public abstract class VelnoNorBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;

    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final AppCompatCheckBox selectCheckBox;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final ConstraintLayout rowLayout;

    /**
     * The four model fields are public and not final, and assigning one directly skips its
     * abstract setter.
     */
    public PermissionChecker presenter;

    public CurrentUserInvitation member;

    public MemberCheckListener role;

    public VelnoNorViewModel viewModel;

    public VelnoNorBinding(Object _bindingComponent, View _root, AppCompatImageView avatarView,
                                AppCompatCheckBox selectCheckBox, AppCompatTextView nameText,
                                AppCompatTextView subtitleText, ConstraintLayout rowLayout) {
        super(0, _root, _bindingComponent);
        this.avatarView = avatarView;
        this.selectCheckBox = selectCheckBox;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.rowLayout = rowLayout;
    }

    public abstract void setPresenter(PermissionChecker presenter);

    public abstract void setMember(CurrentUserInvitation member);

    public abstract void setRole(MemberCheckListener role);

    public abstract void setViewModel(VelnoNorViewModel viewModel);

    /** Inflates list_item_org_members_invitation, the layout this binding belongs to. */
    @NonNull
    public static VelnoNorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout parameters and the row is
        // returned unattached. With true, the row is also added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_org_members_invitation, parent, attachToParent);
    }
}
