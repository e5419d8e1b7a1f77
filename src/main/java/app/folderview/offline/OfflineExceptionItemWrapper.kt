/*
 * Pairs an UnsupportedException with the MyStuffItem it concerns.
 */
package app.folderview.offline

import com.tallatia.tallatia.mystuff.data.MyStuffItem

data class OfflineExceptionItemWrapper(
    val exception: UnsupportedException,
    val item: MyStuffItem,
)
