package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitemembers.InviteViewModel;

import invitemembers.ShareOptionsArgs;

/**
 * Abstract binding of the share-folder options dialog: the quick-link and link rows, the invite
 * by e-mail row, the add user or team button, the referral bonus header and info, the title, the
 * share notice and the cancel button.
 */
public abstract class InviteDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout quickLinkLayout;

    @NonNull
    public final AppCompatTextView addUserOrTeamButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout linkLayout;

    @NonNull
    public final AppCompatTextView bonusInfoText;

    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final AppCompatTextView shareNoticeText;

    @NonNull
    public final FrameLayout bonusHeaderLayout;

    @NonNull
    public final ConstraintLayout inviteWithEmailLayout;

    /** Backing values of the two variables; the subclass reads them on rebind and on clicks. */
    @Nullable
    public ShareOptionsArgs itemState;

    @Nullable
    public InviteViewModel mViewModel;

    public InviteDialogBindingBase(Object bindingComponent, View root,
            ConstraintLayout quickLinkLayout, AppCompatTextView addUserOrTeamButton,
            AppCompatTextView titleText, ConstraintLayout linkLayout, AppCompatTextView bonusInfoText,
            AppCompatTextView cancelButton, AppCompatTextView shareNoticeText,
            FrameLayout bonusHeaderLayout, ConstraintLayout inviteWithEmailLayout) {
        super(0, root, bindingComponent);
        this.quickLinkLayout = quickLinkLayout;
        this.addUserOrTeamButton = addUserOrTeamButton;
        this.titleText = titleText;
        this.linkLayout = linkLayout;
        this.bonusInfoText = bonusInfoText;
        this.cancelButton = cancelButton;
        this.shareNoticeText = shareNoticeText;
        this.bonusHeaderLayout = bonusHeaderLayout;
        this.inviteWithEmailLayout = inviteWithEmailLayout;
    }

    public abstract void setItemState(@Nullable ShareOptionsArgs itemState);

    /** Inflates the share options sheet (dialog_share_folder_options). */
    @NonNull
    public static InviteDialogBindingBase inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater,
                com.tallatia.tallatia.R.layout.dialog_share_folder_options, root, attachToRoot);
    }

    public abstract void setViewModel(@Nullable InviteViewModel viewModel);
}
