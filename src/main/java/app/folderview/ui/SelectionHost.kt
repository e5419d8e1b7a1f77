/*
 * Reports per-item selection state, the pending selection request and a count.
 */
package app.folderview.ui

import app.parcel.ActionRequest
import com.tallatia.tallatia.mystuff.data.MyStuffItem

interface SelectionHost {
    fun isSelected(item: MyStuffItem): Boolean
    fun getSelection(): ActionRequest?
    fun getCount(): Int
}
