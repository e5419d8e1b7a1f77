package app.folder.items

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.AppUtils as Utils

/**
 * Card that adds source subtitle and author lines to the base card.
 */
open class NewItemCard(
    context: Context,
    item: MyStuffItem,
    parentFolder: Folder2?,
    uiStyle: UiStyle
) : BaseItemCard(context, item, parentFolder, uiStyle), SourceCardModel {
    /**
     * Holds the same item passed to the base class, read here for source fields.
     */
    private val cardItem: MyStuffItem

    init {
        cardItem = item
    }

    override fun getItem(): MyStuffItem {
        return item
    }

    override val subtitle: String
        get() {
            val source = cardItem.source
            // Null or blank subtitles become an empty string.
            return if (Utils.isBlank(source?.subtitle)) "" else cardItem.source.subtitle
        }

    override val newLabel: String
        get() {
            return context.resources.getString(R.string.label_new)
        }


    final override val placeholderResId: Int
        get() {
            return super.placeholderResId
        }

    override val newBanner: Drawable?
        get() {
            return ContextCompat.getDrawable(context, R.drawable.new_banner)
        }

    override val authorLine: String
        get() {
            val authorName = cardItem.source?.authorName
            // Wraps the author in the "by" label; a missing name gives an empty line.
            return if (Utils.isBlank(authorName)) "" else context.getString(
                R.string.label_wrap_author_by,
                authorName
            )
        }

    final override val newBannerMargin: Int
        get() {
            // Uses the group-folder margin when reactions are shown, so the banner sits above
            // them.
            return if (tagVisibility == View.VISIBLE) {
                context.resources.getDimensionPixelSize(R.dimen.list_item_new_banner_bottom_margin_in_group_folder)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.list_item_new_banner_bottom_margin)
            }
        }

    override val subtitleVisibility: Int
        get() {
            // Hidden when there is no source or the subtitle is blank, matching subtitle's empty
            // result.
            return if (cardItem.source == null
                || Utils.isBlank(cardItem.source?.subtitle)
            )
                View.GONE else View.VISIBLE
        }

    override val authorVisibility: Int
        get() {
            // Hidden when there is no source or the author name is blank, matching authorLine's
            // empty result.
            val check = if (cardItem.source == null
                || Utils.isBlank(cardItem.source?.authorName)
            ) View.GONE else View.VISIBLE
            return check
        }


    final override val backgroundColor: Int
        get() {
            // Final here, so subclasses keep the base style-dependent color.
            return super.backgroundColor
        }
}
