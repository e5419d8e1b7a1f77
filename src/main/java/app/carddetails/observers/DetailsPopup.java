/*
 * A SaveLinkPopup built from a folder name and an item, whose onDismissed override does nothing.
 */
package app.carddetails.observers;

import androidx.fragment.app.FragmentActivity;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.savelink.SaveLinkPopup;

public final class DetailsPopup extends SaveLinkPopup {
   public DetailsPopup(FragmentActivity activity, String folderDisplayName, MyStuffItem item) {
      super(activity, folderDisplayName, item);
   }

   @Override
   public final void onDismissed() {
   }
}
