package app.tags.edit

import android.os.Bundle
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Instantiating an creating arguments for edit tags dialog
 */
object EditTagsDialogFactory {

    /**
     * The item is stored under "key_parcel_item", and the fragment must read it back with the same
     * key.
     */
    fun newInstance(item: MyStuffItem): EditTagsDialogFragment {
        val f = EditTagsDialogFragment()
        val args = Bundle()
        args.putParcelable("key_parcel_item", item)
        f.arguments = args
        return f
    }
}
