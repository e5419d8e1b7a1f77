/*
 * Shows one of two things, chosen by observerId: a notice that a shortcut cannot be opened for
 * lack of permissions, or the group folder invitation dialog for an invitation response.
 * MyStuffFragment registers id 0 on emptyFolderEvent and id 1 on itemEvent. DeepLinkFolderCallback
 * posts to itemEvent only when a response carries folder info.
 */
package mystuff.observers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.InvitationResponse;

import app.alerts2.GenericAlertDialogFragment;
import app.invitation.ui.GroupFolderInvitationDialog;

import app.notice.NoticeType;

public final class InvitationDialogObserver implements Observer
{
    public final int observerId;
    public final MyStuffFragment fragment;

    public InvitationDialogObserver( MyStuffFragment myStuffFragment, int id )
    {
        this.observerId = id;
        this.fragment = myStuffFragment;
    }

    @Override
    public final void onChanged( Object obj )
    {
        int id = this.observerId;
        // Only Fragment methods are needed here, so the host is held under its base type.
        Fragment hostFragment = this.fragment;
        switch( id )
        {
            case 0:
                GenericAlertDialogFragment.Builder genericAlertDialogBuilder = new GenericAlertDialogFragment.Builder();
                genericAlertDialogBuilder.noticeType = NoticeType.NOTICE.ordinal();
                genericAlertDialogBuilder.message = hostFragment.getString(
                        R.string.label_app_shortcut_insufficient_permissions
                );
                genericAlertDialogBuilder.positiveText = hostFragment.getString( R.string.label_continue );
                genericAlertDialogBuilder.positiveColor = R.color.primary;
                genericAlertDialogBuilder.negativeText = hostFragment.getString( R.string.label_cancel );
                genericAlertDialogBuilder.negativeColor = R.color.primary;
                // Request code 4 is the second code, alongside 3, that MyStuffFragment's
                // onFirstBundle and onSecondBundle handle.
                genericAlertDialogBuilder.requestCode = 4;
                genericAlertDialogBuilder.build().showDialogFragment(
                        hostFragment.getChildFragmentManager(), GenericAlertDialogFragment.class.getName()
                );
                return;

            default:
                // getFolderInfo() must be non-null here, since its token builds the dialog tag.
                // DeepLinkFolderCallback only posts to itemEvent when it is.
                InvitationResponse invitationResponse = (InvitationResponse) obj;
                // The tag is "Inv" followed by the folder token; for example, a folder token abc
                // gives the tag Invabc. Looking it up first keeps a second dialog for the same
                // folder from being shown while one is already attached.
                GroupFolderInvitationDialog groupFolderInvitationDialog =
                        (GroupFolderInvitationDialog) hostFragment.getChildFragmentManager().findFragmentByTag(
                                "Inv" + invitationResponse.getFolderInfo().getToken()
                        );
                if( groupFolderInvitationDialog == null )
                {
                    GroupFolderInvitationDialog.newInstance( invitationResponse, true )
                            .show(
                                    hostFragment.getChildFragmentManager(), "Inv" + invitationResponse.getFolderInfo()
                                            .getToken()
                            );
                    return;
                }
                // An existing dialog for the same folder token is left as it is.
                return;
        }
    }
}
