/*
 * Subclasses the save-link popup for a moved feed item, giving it an empty dismissal callback.
 */
package gallenex

import androidx.fragment.app.FragmentActivity
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.savelink.SaveLinkPopup as ItemPopup

class GalleNexPopup(activity: FragmentActivity, title: String, item: MyStuffItem) :
    ItemPopup(activity, title, item) {

    override fun onDismissed() {}
}
