/*
 * Declares the core values a folder item card binds: its item, name and description, layout
 * numbers such as maxLines, tileHeight and column span, and View visibility constants for the main
 * card parts. BaseItemCard implements it through FullCardModel.
 */
package app.folder.items

import android.content.Context
import android.graphics.drawable.Drawable
import app.parcel.ActionRequest
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem

interface CardModel {
    val overlayVisibility: Int

    val maxLines: Int

    fun getAlpha(position: Int, actionRequest: ActionRequest?): Float

    val newLabel: String

    val pinnedVisibility: Int

    /**
     * 0 stands for no placeholder drawable.
     */
    val placeholderResId: Int

    val footerVisibility: Int

    fun getLabelVisibilityAt(index: Int): Int

    fun getCardBackground(context: Context): Drawable?

    val newBanner: Drawable?

    val isDateTakenVisible: Boolean

    val contentVisibility: Int

    val bottomBarVisibility: Int

    val lockVisibility: Int

    fun getIconVisibilityAt(position: Int): Int

    val tileHeight: Int

    fun getColumnSpan(position: Int, actionRequest: ActionRequest?): Int

    val nameVisibility: Int

    val description: String

    /**
     * Gives the underlying item. The implementations shown return the item they were built with.
     */
    fun getItem(): MyStuffItem

    val name: String

    val detailVisibility: Int

    val createdAt: String?

    fun getTags(): List<String>?

    val source: ImageInfo?

    val timeStampVisibility: Int

    val imageVisibility: Int

    val backgroundColor: Int
}
