/*
 * Wraps an ItemList in a single read-only property, callOutHelper.
 */
package app.wrapper

import com.tallatia.tallatia.app.data.models.ItemList

class CallOutHolder(val callOutHelper: ItemList)
