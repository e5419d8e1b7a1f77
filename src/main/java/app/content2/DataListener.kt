/*
 * Callback receiving each loaded MyStuffItem, plus a signal on clearing.
 */
package app.content2

import com.tallatia.tallatia.mystuff.data.MyStuffItem

interface DataListener {

    fun onItemLoaded(item: MyStuffItem)

    fun onCleared()
}
