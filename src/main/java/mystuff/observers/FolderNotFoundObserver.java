/*
 * Shows one of two things, chosen by observerId: a two-button notice dialog saying a shortcut's
 * folder was not found, or an error response through the fragment. MyStuffFragment registers id 0
 * on notFoundInFolderEvent and id 1 on errors.
 */
package mystuff.observers;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;

import api.errors.ErrorResponse;

import app.alerts2.GenericAlertDialogFragment;

import app.notice.NoticeType;

public final class FolderNotFoundObserver implements Observer
{
    public final int observerId;
    public final MyStuffFragment fragment;

    public FolderNotFoundObserver( MyStuffFragment myStuffFragment, int id )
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
                GenericAlertDialogFragment.Builder genericAlertDialogBuilder = new GenericAlertDialogFragment.Builder();
                genericAlertDialogBuilder.noticeType = NoticeType.NOTICE.ordinal();
                genericAlertDialogBuilder.message = myStuffFragment.getString(
                        R.string.label_app_shortcut_folder_not_found
                );
                genericAlertDialogBuilder.positiveText = myStuffFragment.getString( R.string.label_continue );
                genericAlertDialogBuilder.positiveColor = R.color.primary;
                genericAlertDialogBuilder.negativeText = myStuffFragment.getString( R.string.label_cancel );
                genericAlertDialogBuilder.negativeColor = R.color.primary;
                // Request code 3 is one of the two codes, with 4 from InvitationDialogObserver,
                // that onFirstBundle and onSecondBundle in MyStuffFragment react to. They either
                // drop the pending deep link or retarget and reprocess it.
                genericAlertDialogBuilder.requestCode = 3;
                // The dialog goes into the child fragment manager, tagged with the dialog class
                // name.
                genericAlertDialogBuilder.build().showDialogFragment(
                        myStuffFragment.getChildFragmentManager(), GenericAlertDialogFragment.class.getName()
                );
                return;

            default:
                // Any id other than 0 expects an ErrorResponse payload; another value type would
                // fail this cast.
                ErrorResponse errorResponse = (ErrorResponse) obj;
                myStuffFragment.showError( errorResponse );
                return;
        }
    }
}
