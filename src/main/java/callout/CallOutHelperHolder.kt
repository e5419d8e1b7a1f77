/*
 * Wraps one ItemList in a class with a single read-only property.
 */
package callout

import com.tallatia.tallatia.app.data.models.ItemList

class CallOutHelperHolder(val callOutHelper: ItemList)
