/*
 * Abstract data binding for the list_item_org_members row. It exposes an icon, an avatar, a check
 * box, three text views, a ConstraintLayout container and a MemberNameTextView. Four variables, a
 * MemberRowItem, a MemberCheckListener, a PermissionChecker and a VelnoNorViewModel, are set
 * through abstract setters, and the subclass owns their rebind behaviour. The constructor
 * registers zero observable fields, so changes inside those objects are not observed here.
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

import com.tallatia.tallatia.app.presentation.features.members.ui.MemberNameTextView;
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import app.groupfolder.MemberCheckListener;
import app.velnonor.rows.MemberRowItem;
import app.permissions.PermissionChecker;

public abstract class MemberRowBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * Field names do not match types: mRoleItem holds the MemberCheckListener that setRoleItem
     * takes, and mAvatarItem holds the PermissionChecker that setAvatarItem takes.
     */
    public MemberRowItem mMemberItem;

    public MemberCheckListener mRoleItem;

    public PermissionChecker mAvatarItem;

    public VelnoNorViewModel mViewModel;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ImageDraweeView avatar;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final MemberNameTextView memberName;

    static {
        NONE = 0;
    }

    public MemberRowBinding(Object _bindingComponent, View _root,
        AppCompatImageView icon, ImageDraweeView avatar, AppCompatCheckBox checkBox,
        AppCompatTextView nameText, AppCompatTextView detailText, ConstraintLayout container,
        AppCompatTextView statusText, MemberNameTextView memberName) {
        // Stores the eight views in constructor order and registers no observables.
        super(0, _root, _bindingComponent);
        this.icon = icon;
        this.avatar = avatar;
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.detailText = detailText;
        this.container = container;
        this.statusText = statusText;
        this.memberName = memberName;
    }

    public abstract void setRoleItem(MemberCheckListener roleItem);

    public abstract void setMemberItem(MemberRowItem memberItem);

    /**
     * Returns the stored field without a copy or a default, so the result is null until it is
     * assigned.
     */
    public MemberRowItem getMemberItem() {
        return mMemberItem;
    }

    /**
     * Like getMemberItem, this returns the raw field, here the PermissionChecker.
     */
    public PermissionChecker getAvatarItem() {
        return mAvatarItem;
    }

    public abstract void setAvatarItem(PermissionChecker avatarItem);

    public abstract void setViewModel(VelnoNorViewModel viewModel);

    /** Inflates list_item_org_members, the layout this binding belongs to. */
    @NonNull
    public static MemberRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the concrete binding for this layout; parent supplies layout
        // params and is attached to only when attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_org_members, parent, attachToParent);
    }
}
