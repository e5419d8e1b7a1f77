/*
 * Subclass of SaveLinkPopup built from a host activity, a folder name and an item, with
 * onDismissed doing nothing. MyStuffFragment creates one for each folder action selected.
 */
package mystuff.observers;

import androidx.fragment.app.FragmentActivity;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.savelink.SaveLinkPopup;

public final class FolderLoadTask extends SaveLinkPopup
{
    @Override
    public final void onDismissed()
    {
    }

    public FolderLoadTask( FragmentActivity host, String folderName, MyStuffItem myStuffItem )
    {
        super( host, folderName, myStuffItem );
    }
}
