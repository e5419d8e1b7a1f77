/*
 * Does one of two things, chosen by observerId: opens the move screen for a folder, or shows a
 * success notice for an accepted invitation. MyStuffFragment registers id 0 on openSearchEvent and
 * id 1 on searchResultEvent.
 */
package mystuff.observers;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.Folder2;

import util.AppUtils;

import app.notice.NoticeType;

public final class InvitationObserver implements Observer
{
    public final int observerId;
    public final MyStuffFragment fragment;

    public InvitationObserver( MyStuffFragment myStuffFragment, int id )
    {
        this.observerId = id;
        this.fragment = myStuffFragment;
    }

    @Override
    public final void onChanged( Object obj )
    {
        int id = this.observerId;
        MyStuffFragment myStuffFragment = this.fragment;
        switch( id )
        {
            case 0:
                Folder2 folder2 = (Folder2) obj;
                myStuffFragment.showMoveFragment( null, folder2 );
                // The pending deep link is cleared only after the move screen has been requested.
                myStuffFragment.viewModel.deepLink = null;
                return;

            default:
                String inviterName = (String) obj;
                // Code 122 matches the case in MyStuffFragment.onPageChanged that fires closeEvent
                // and clears the pending deep link.
                myStuffFragment.showMessage(
                        AppUtils.createLinkItem(
                                AppUtils.isBlank( inviterName ) ? myStuffFragment.getString(
                                        R.string.label_fragment_accept_invitation_accept_message
                                ) : myStuffFragment.getString(
                                        R.string.label_fragment_accept_invitation_accept_message_with_name,
                                        inviterName
                                )
                        ), NoticeType.SUCCESS, 122
                );
                return;
        }
    }
}
