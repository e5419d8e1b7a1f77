/*
 * A SaveLinkPopup whose dismissal callback does nothing; the suggestions fragment builds one from
 * the activity, a folder name and the chosen item when a folder action is picked.
 */
package app.suggestions;

import androidx.fragment.app.FragmentActivity;

import app.savelink.SaveLinkPopup;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class ItemSheet extends SaveLinkPopup {
    public ItemSheet(
            FragmentActivity fragmentManager,
            String folderName,
            MyStuffItem position) {
        super(fragmentManager, folderName, position);
    }

    @Override
    public final void onDismissed() {
    }
}
