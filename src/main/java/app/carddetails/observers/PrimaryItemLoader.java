/*
 * A SaveLinkPopup built from an activity, an enclosing token and an item, whose dismissed callback
 * does nothing; it adds no other behaviour.
 */
package app.carddetails.observers;

import androidx.fragment.app.FragmentActivity;

import app.savelink.SaveLinkPopup;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class PrimaryItemLoader extends SaveLinkPopup {
    @Override
    public final void onDismissed() {

    }

    public PrimaryItemLoader(FragmentActivity fragmentActivity, String enclosingToken, MyStuffItem cardTokens) {
        super(fragmentActivity, enclosingToken, cardTokens);
    }
}
