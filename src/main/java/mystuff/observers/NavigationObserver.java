/*
 * Does one of two things, chosen by observerId: loads a folder named by the view model's last
 * search query, or removes a call-out from the current folder view. MyStuffFragment registers id 0
 * on closeEvent and id 1 on resetEvent. DeepLinkFolderCallback sets _lastSearchQuery to a folder
 * token just before firing closeEvent, so id 0 builds a folder with an empty name and that token.
 */
package mystuff.observers;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import app.presentation.callout.CallOutFragment;

public final class NavigationObserver implements Observer
{
    public final int observerId;
    public final MyStuffFragment fragment;

    public NavigationObserver( MyStuffFragment myStuffFragment, int id )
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
                // When closeEvent fires from MyStuffFragment.onPageChanged instead, the query
                // holds whatever was last set, for example the empty string DeepLinkFolderCallback
                // resets it to.
                Folder2 folder = Folder2.create( "", myStuffFragment.viewModel._lastSearchQuery );
                Bundle bundle = new Bundle();
                bundle.putParcelable( "key_parcel_folder", folder );
                myStuffFragment.loadFolder2( bundle );
                return;

            default:
                // Only a FolderViewFragment child is checked; on any other screen the event is
                // ignored.
                Fragment currentFragment = myStuffFragment.getCurrentFragment();
                if( currentFragment instanceof FolderViewFragment )
                {
                    Fragment callOut = ((FolderViewFragment) currentFragment).getChildFragmentManager().findFragmentByTag( CallOutFragment.class.getName() );
                    // The call-out is removed only when the lookup finds it and the isAdded() check on
                    // it passes.
                    if( callOut != null && callOut.isAdded() )
                    {
                        FragmentManager fragmentManager = ((FolderViewFragment) currentFragment).getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove( callOut );
                        // commitNow removes the call-out synchronously. A later canDismiss in
                        // MyStuffFragment then no longer finds it and returns false.
                        transaction.commitNow();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
