/*
 * Supplies the visibility, enabled-state and alpha values for one item card, replacing those of
 * NewItemCard. Most choices depend on the parent folder (recent, favorites or group) or on the
 * request code together with the item's legacyFlag, and the rest fall back to the superclass
 * values. The menu, overlay and progress values are fixed. The label and icon visibilities always
 * mirror each other, so exactly one of them is shown for any request code.
 */
package app.folderview2

import android.content.Context
import android.util.TypedValue
import android.view.View
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UiStyle
import app.folder.items.NewItemCard
import app.parcel.ActionRequest
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

open class FolderItemStyle(
    context: Context,
    roll: MyStuffItem,
    folder: Folder2?,
    uiStyle: UiStyle,
) : NewItemCard(context, roll, folder, uiStyle) {

    override val menuVisibility: Int
        get() = View.GONE

    /**
     * Code 1 always shows the label, and code 2 shows it only when the item has legacyFlag set.
     * For example, code 2 with legacyFlag false falls through to GONE, and so does any other code.
     */
    override fun getLabelVisibilityAt(requestCode: Int): Int {
        if (requestCode == 2 && item.legacyFlag) {
            return View.VISIBLE
        } else if (requestCode == 1) {
            return View.VISIBLE
        }
        return View.GONE
    }

    override fun getIconVisibilityAt(requestCode: Int): Int {
        // This is the exact complement of getLabelVisibilityAt: whenever the label is VISIBLE the
        // icon is GONE, and the reverse.
        return if ((requestCode != 2 || !item.legacyFlag) && requestCode != 1
        ) View.VISIBLE else View.GONE
    }

    override val lockVisibility: Int get() {
        val parent = parentFolder
        // Because && binds tighter than ||, this means a non-null parent that is recent or
        // favorites. A null parent defers to the superclass value.
        return if (parent != null && parent.isRecentFolder || parent != null && parent.isFavoritesFolder) {
            View.GONE
        } else {
            super.lockVisibility
        }
    }

    override val textVisibility: Int get() {
        val parent = parentFolder
        return if (parent != null && parent.isRecentFolder || parent != null && parent.isFavoritesFolder) {
            View.GONE
        } else {
            super.textVisibility
        }
    }

    override fun getColumnSpan(requestCode: Int, request: ActionRequest?): Int {
        // Only code 2 with a non-null request whose canSave is true yields VISIBLE. A null request
        // always yields GONE.
        return if (requestCode == 2 && request != null && request.canSave) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override val overlayVisibility: Int get() {
        return View.GONE
    }

    override fun isEnabledAt(index: Int): Boolean {
        // Index 0 is the only enabled position.
        return index == 0
    }

    override val progressVisibility: Int get() {
        return View.VISIBLE
    }

    override val tagVisibility: Int get() {
        val parent = parentFolder
        // Under a group folder the superclass decides, while any other parent, or no parent, hides
        // the tag.
        return if (parent != null && parent.isGroupFolder) super.tagVisibility else View.GONE
    }

    override val folderName: String? get() {
        val parent = parentFolder

        // Outside recent and favorites, and with no parent, this returns an empty string rather
        // than null.
        return if (parent != null && (parent.isRecentFolder || parent.isFavoritesFolder)) {
            item.folderName
        } else {
            ""
        }
    }

    override val countVisibility: Int get() {
        val parent = parentFolder
        return if (parent != null && parent.isRecentFolder || parent != null && parent.isFavoritesFolder) {
            View.GONE
        } else {
            super.countVisibility
        }
    }

    override fun getAlpha(action: Int, request: ActionRequest?): Float {
        // This reads as request != null || (action == 2 && legacyFlag). The alpha value is
        // resolved from a dimen resource through TypedValue, and 1f means fully opaque.
        return if (request != null || action == 2 && item.legacyFlag) {
            val typedValue = TypedValue()
            context.resources.getValue(R.dimen.item_card_dragging_alpha_value, typedValue, true)
            typedValue.float
        } else {
            1f
        }
    }
}
