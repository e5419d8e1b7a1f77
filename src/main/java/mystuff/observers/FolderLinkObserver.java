/*
 * Reacts to two view-model events for the My Stuff host fragment, with the branch chosen by
 * observerId. Id 0, registered on notFoundEvent, shows an error notice that the folder is not the
 * user's content. Any other id, registered on openFolderEvent, takes a MyStuffDeepLink. It either
 * opens an item inside the folder view already on screen, or packs the link into a Bundle and
 * hands it to loadFolder2.
 */
package mystuff.observers;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import deeplink.MyStuffDeepLink;

import java.util.ArrayList;

import util.AppUtils;

import app.notice.NoticeType;

public final class FolderLinkObserver implements Observer
{
    /**
     * Chooses the branch in onChanged: 0 for the not-your-content notice, anything else for
     * deep-link handling.
     */
    public final int observerId;
    public final MyStuffFragment fragment;

    public FolderLinkObserver( MyStuffFragment myStuffFragment, int id )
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
                // The code 2 passed with the notice is the same one OpenFolderErrorObserver uses.
                // It is not one of the codes that MyStuffFragment.onPageChanged acts on.
                myStuffFragment.showMessage(
                        AppUtils.createLinkItem( myStuffFragment.getResources().getString(
                                R.string.label_fragment_folder_not_your_content
                        ) ), NoticeType.ERROR, 2
                );
                return;

            default:
                MyStuffDeepLink myStuffDeepLink = (MyStuffDeepLink) obj;
                // An item link is handled in place only when the current child is a
                // FolderViewFragment. An item link over any other screen falls through to the full
                // folder load below.
                if( myStuffDeepLink.isItemLink && (myStuffFragment.getCurrentFragment()
                        instanceof FolderViewFragment) )
                {
                    FolderViewFragment folderViewFragment =
                            (FolderViewFragment) myStuffFragment.getCurrentFragment();
                    Folder2 folder2 = myStuffDeepLink.folder;
                    // Only the first token is opened, and it is looked up under the link's folder
                    // token. Without a folder, or with no tokens, the link ends here with nothing
                    // opened.
                    if( folder2 != null && AppUtils.isNotEmpty( myStuffDeepLink.tokens ) )
                    {
                        folderViewFragment.viewModel.openItem( null, folder2.getToken(), myStuffDeepLink.tokens.get( 0 ) );
                        return;
                    }
                    return;
                }
                else
                {
                    Bundle bundle = new Bundle();
                    Folder2 folder22 = myStuffDeepLink.folder;
                    if( folder22 != null )
                    {
                        bundle.putParcelable( "key_parcel_folder", folder22 );
                        // For a roll folder, a parent folder is also passed, built with an empty
                        // name from the root segment of the same folder.
                        if( folder22.isRollFolder() )
                        {
                            bundle.putParcelable( "MyStuff_Parent_Folder", Folder2.create( "",
                                    Folder2.getRootSegment( folder22 )
                            ) );
                        }
                    }
                    // Set on every path through this branch, even when the link carries no folder.
                    bundle.putBoolean( "key_loading_folder_from_deep_link", true );
                    bundle.putBoolean(
                            "parcelDeepLinkFromNotification",
                            myStuffFragment.viewModel.pendingNewFolder
                    );
                    // The comment, the tokens and the three launch flags are each optional and
                    // added independently. A link with several of them set adds every matching
                    // key.
                    Comment comment = myStuffDeepLink.comment;
                    if( comment != null )
                    {
                        bundle.putParcelable( "key_comment", comment );
                    }
                    if( AppUtils.isNotEmpty( myStuffDeepLink.tokens ) )
                    {
                        // tokens must be an ArrayList at runtime for this cast to succeed.
                        bundle.putStringArrayList( "is_from_search_workflow", (ArrayList<String>) myStuffDeepLink.tokens );
                    }
                    if( myStuffDeepLink.isMiscLink )
                    {
                        bundle.putBoolean( "launch_note", true );
                    }
                    if( myStuffDeepLink.isRollLink )
                    {
                        bundle.putBoolean( "launch_camera", true );
                    }
                    if( myStuffDeepLink.isCommentLink )
                    {
                        bundle.putBoolean( "launch_checklist", true );
                        // For comment links, the link's raw URL and raw fragment are passed as the
                        // checklist item token and task token.
                        bundle.putString( "parcelChecklistItemToken", myStuffDeepLink.rawUrl );
                        bundle.putString( "parcelChecklistItemTaskToken", myStuffDeepLink.rawFragment );
                    }
                    myStuffFragment.loadFolder2( bundle );
                    return;
                }
        }
    }
}
