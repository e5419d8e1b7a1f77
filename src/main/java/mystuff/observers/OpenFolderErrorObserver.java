/*
 * Shows one of two things, chosen by observerId: an error notice that a shortcut's folder could
 * not be opened, or an error response through the fragment. MyStuffFragment registers id 0 on
 * notFoundInDeepLinkEvent and id 1 on specialErrors.
 */
package mystuff.observers;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;

import api.errors.ErrorResponse;

import util.AppUtils;

import app.notice.NoticeType;

public final class OpenFolderErrorObserver implements Observer
{
    public final int observerId;
    public final MyStuffFragment fragment;

    public OpenFolderErrorObserver( MyStuffFragment myStuffFragment, int id )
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
                myStuffFragment.showMessage(
                        AppUtils.createLinkItem( myStuffFragment.getResources().getString(
                                R.string.label_app_shortcut_open_folder_not_found
                        ) ), NoticeType.ERROR, 2
                );
                return;

            default:
                // Non-zero ids expect an ErrorResponse payload; another type fails this cast.
                ErrorResponse errorResponse = (ErrorResponse) obj;
                myStuffFragment.showError( errorResponse );
                return;
        }
    }
}
