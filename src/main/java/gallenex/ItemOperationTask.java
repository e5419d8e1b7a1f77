package gallenex;

import app.savelink.SaveLinkPopup;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

/**
 * Save link popup that does nothing extra when dismissed.
 */
public final class ItemOperationTask extends SaveLinkPopup {
    /**
     * The fragment, url and item are handed straight to the popup.
     */
    public ItemOperationTask(androidx.fragment.app.FragmentActivity fragment, String url, MyStuffItem item) {
        super(fragment, url, item);
    }

    @Override
    public final void onDismissed() {
    }
}
