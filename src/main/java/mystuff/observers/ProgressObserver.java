/*
 * Does one of two things, chosen by observerId: toggles the loading indicator from a Boolean, or
 * shows an error response as an error notice. MyStuffFragment registers id 0 on flagStates and id
 * 1 on errorEvent, which DeepLinkFolderCallback posts to.
 */
package mystuff.observers;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;

import api.errors.ErrorResponse;

import app.notice.NoticeType;

public final class ProgressObserver implements Observer
{
    public final int observerId;
    public final MyStuffFragment fragment;

    public ProgressObserver( MyStuffFragment myStuffFragment, int id )
    {
        this.observerId = id;
        this.fragment = myStuffFragment;
    }

    @Override
    public final void onChanged( Object obj )
    {
        int id = this.observerId;
        BaseDialogFragment baseDialogFragment = this.fragment;
        switch( id )
        {
            case 0:
                // Unboxing a null Boolean throws, so flagStates must carry true or false.
                if( ((Boolean) obj) )
                {
                    baseDialogFragment.showLoading();
                    return;
                }
                else
                {
                    baseDialogFragment.hideLoading();
                    return;
                }

            default:
                // Code 1 here is the value MyStuffFragment.onPageChanged answers by firing
                // progressEvent.
                baseDialogFragment.showMessage( (ErrorResponse) obj, NoticeType.ERROR, 1 );
                return;
        }
    }
}
