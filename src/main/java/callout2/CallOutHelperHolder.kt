/*
 * Wraps one ItemList, which Java sees as a public field.
 */
package callout2

import com.tallatia.tallatia.app.data.models.ItemList

class CallOutHelperHolder(@JvmField val callOutHelper: ItemList)
