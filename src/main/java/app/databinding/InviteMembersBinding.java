/*
 * Declares the views and variables of the invite-members layout: nine view references, an item
 * state and a view model. A subclass fills these in, and the abstract setters are where it applies
 * the two variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitemembers.InviteViewModel;

import invitemembers.ShareOptionsArgs;

public abstract class InviteMembersBinding extends ViewDataBinding {
    public static final int NONE;

    @NonNull
    public final ConstraintLayout addMembers;

    @NonNull
    public final AppCompatTextView addMembersText;

    @NonNull
    public final AppCompatTextView copyLinkText;

    @NonNull
    public final FrameLayout flSelectedMember;

    @NonNull
    public final ConstraintLayout pasteLinkLayout;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView sharelinkText;

    @NonNull
    public final AppCompatTextView subtile;

    @NonNull
    public final AppCompatTextView titleText;

    public ShareOptionsArgs mItemState;

    public InviteViewModel mViewModel;

    static {
        NONE = 0;
    }

    /**
     * Arguments arrive in a different order from the field declarations: the title text comes
     * before the selected-member frame and paste-link layout, which come last. Callers must follow
     * the parameter list, not the field list.
     */
    public InviteMembersBinding(Object _bindingComponent, View _root,
            ConstraintLayout addMembers, AppCompatTextView addMembersText,
            AppCompatTextView copyLinkText, ConstraintLayout root, AppCompatTextView sharelinkText, AppCompatTextView subtile,
            AppCompatTextView titleText, FrameLayout flSelectedMember, ConstraintLayout pasteLinkLayout) {
        // Zero observable local fields, so nothing here is watched for field changes.
        super(0, _root, _bindingComponent);
        this.addMembers = addMembers;
        this.addMembersText = addMembersText;
        this.copyLinkText = copyLinkText;
        this.flSelectedMember = flSelectedMember;
        this.pasteLinkLayout = pasteLinkLayout;
        this.root = root;
        this.sharelinkText = sharelinkText;
        this.subtile = subtile;
        this.titleText = titleText;
    }

    public abstract void setItemState(ShareOptionsArgs ItemState);

    public abstract void setViewModel(InviteViewModel ViewModel);
}
