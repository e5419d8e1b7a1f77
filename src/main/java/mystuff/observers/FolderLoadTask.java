package mystuff.observers;

import androidx.fragment.app.z_2;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.savelink.SaveLinkPopup;

/**
 * Save-link popup whose dismiss callback does nothing.
 */
public final class FolderLoadTask extends SaveLinkPopup
{
    @Override
    public final void onDismissed()
    {
    }

    public FolderLoadTask( z_2 host, String folderName, MyStuffItem myStuffItem )
    {
        super( host, folderName, myStuffItem );
    }
}
