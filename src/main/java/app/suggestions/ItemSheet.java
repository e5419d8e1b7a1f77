package app.suggestions;

import androidx.fragment.app.z_2;

import app.savelink.SaveLinkPopup;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

/**
 * Save-link popup whose dismissal does nothing further.
 */
public final class ItemSheet extends SaveLinkPopup {
    public ItemSheet(
            z_2 fragmentManager,
            String folderName,
            MyStuffItem position) {
        super(fragmentManager, folderName, position);
    }

    @Override
    public final void onDismissed() {
    }
}
