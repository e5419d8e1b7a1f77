/*
 * Binds a FolderItemModel to a section row. The model's type and isRecent flag pick a title
 * string, its type alone picks an icon, and isInFolder decides the subtitle. setItem records dirty
 * bit 1 and requests a rebind. executeBindings then takes and clears the bits and writes the icon,
 * background and both texts together. Any type the mapping does not handle throws
 * UnknownTypeException before a view is changed.
 */
package app.databinding

import adapters.BindingAdapters2
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.search.FolderItemModel
import app.search.model.FolderItemModelType2
import com.tallatia.tallatia.R
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import compat.ResourceUtils
import errors.UnknownTypeException

class FolderItemBinding5(
    bindingComponent: Any?,
    view: View,
    iconView: ImageView,
    containerLayout: RelativeLayout,
    titleView: TallatiaFontTextView,
    subtitleView: TallatiaFontTextView
) : ImageTextBinding(
    bindingComponent,
    view,
    iconView,
    containerLayout,
    titleView,
    subtitleView
) {

    /**
     * Dirty bits: 1 is the item and 2 a full rebind. The field starts at 0 and no initializer
     * invalidates it, so nothing is pending until setItem or invalidateAll is called.
     */
    var mDirtyFlags: Long = 0

    /**
     * Replaces the bits with 2, which executeBindings treats like bit 1 because both fall in the
     * mask 3.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * True while any dirty bit is set; there are no child bindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * No observable fields are registered, so field changes are ignored.
     */
    public override fun onFieldChange(i: Int, i1: Int, o: Any?): Boolean {
        return false
    }

    /**
     * Same effect as setItem.
     */
    override fun setHandler(value: FolderItemModel?) {
        setItem(value)
    }

    /**
     * A null model still marks bit 1. The next pass then clears the icon and texts and sets a
     * transparent background.
     */
    override fun setItem(folderItemModel: FolderItemModel?) {
        handler = folderItemModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(51)
        requestRebind()
    }

    /**
     * The flags are zeroed before the type is examined. If UnknownTypeException is thrown, the
     * pending bits are already gone, and the row keeps its old content until the next set or
     * invalidation.
     */
    public override fun executeBindings() {
        val j: Long
        synchronized(this) {
            j = mDirtyFlags
            mDirtyFlags = 0L
        }
        val folderItemModel: FolderItemModel? = handler
        val j3 = j and 3
        val text: String?
        val drawable: Drawable?
        val string: String?
        val i2: Int
        // A null model, or no relevant bit, falls to the else branch below.
        if (j3 != 0L && folderItemModel != null) {
            val type = folderItemModel.type
            val z: Boolean = folderItemModel.isRecent
            val context: Context = folderItemModel.context
            // Picks the title by type, switching on isRecent for the paired types. Example:
            // RECENT_FOLDERS gives label_recent_header_folders when isRecent is true and
            // label_folders when it is false. RECENT_BUBLUPS, RECENT_HITS_COMMENTS and
            // RECENT_NOTIFICATIONS ignore isRecent.
            when (type) {
                FolderItemModelType2.RECENT_HITS_CATEGORY, FolderItemModelType2.RECENT_HITS_FOLDERS -> {
                    text = if (z) {
                        context.getString(R.string.label_top_recents_folders)
                    } else {
                        context.getString(R.string.label_top_hits_folders)
                    }
                }
                FolderItemModelType2.RECENT_FOLDERS -> {
                    text = if (z) {
                        context.getString(R.string.label_recent_header_folders)
                    } else {
                        context.getString(R.string.label_folders)
                    }
                }
                FolderItemModelType2.RECENT_HITS_INSTANCES_CATEGORY, FolderItemModelType2.RECENT_HITS_INSTANCES -> {
                    text = if (z) {
                        context.getString(R.string.label_top_recents_items)
                    } else {
                        context.getString(R.string.label_top_hits_items)
                    }
                }
                FolderItemModelType2.RECENT_INSTANCES -> {
                    text = if (z) {
                        context.getString(R.string.label_recent_header_items)
                    } else {
                        context.getString(R.string.label_items)
                    }
                }
                FolderItemModelType2.RECENT_HITS_BUBLUPS -> {
                    text = if (z) {
                        context.getString(R.string.label_search_my_stuff_rolls)
                    } else {
                        context.getString(R.string.label_top_hits_rolls)
                    }
                }
                FolderItemModelType2.RECENT_BUBLUPS -> {
                    text = context.getString(R.string.label_rolls)
                }
                FolderItemModelType2.RECENT_HITS_COMMENTS -> {
                    text = context.getString(R.string.label_top_hits_comments)
                }
                FolderItemModelType2.RECENT_NOTIFICATIONS -> {
                    text = context.getString(R.string.title_fragment_notifications_tab_3_title)
                }
                else -> throw UnknownTypeException(0)
            }
            // Picks the icon by sorting the same ten types into four groups: folders, instances,
            // bublups, and comments with notifications. The first when has already thrown for any
            // other type.
            when (type) {
                FolderItemModelType2.RECENT_HITS_CATEGORY, FolderItemModelType2.RECENT_HITS_FOLDERS, FolderItemModelType2.RECENT_FOLDERS -> {
                    val drawableContext: Context = folderItemModel.context
                    val colorResolverContext: Any? = ResourceUtils.colorResolverContext
                    drawable = ResourceUtils.DrawableLoader.getDrawable(drawableContext, R.drawable.folders_standard)
                }
                FolderItemModelType2.RECENT_HITS_INSTANCES_CATEGORY, FolderItemModelType2.RECENT_HITS_INSTANCES, FolderItemModelType2.RECENT_INSTANCES -> {
                    val drawableContext: Context = folderItemModel.context
                    val colorResolverContext: Any? = ResourceUtils.colorResolverContext
                    drawable = ResourceUtils.DrawableLoader.getDrawable(drawableContext, R.drawable.file_standard)
                }
                FolderItemModelType2.RECENT_HITS_BUBLUPS, FolderItemModelType2.RECENT_BUBLUPS -> {
                    val drawableContext: Context = folderItemModel.context
                    val colorResolverContext: Any? = ResourceUtils.colorResolverContext
                    drawable = ResourceUtils.DrawableLoader.getDrawable(drawableContext, R.drawable.rolls_medium_white)
                }
                FolderItemModelType2.RECENT_HITS_COMMENTS, FolderItemModelType2.RECENT_NOTIFICATIONS -> {
                    val drawableContext: Context = folderItemModel.context
                    val colorResolverContext: Any? = ResourceUtils.colorResolverContext
                    drawable = ResourceUtils.DrawableLoader.getDrawable(drawableContext, R.drawable.comment_medium)
                }
                else -> throw UnknownTypeException(0)
            }
            // Items already inside a folder get an empty subtitle; all others get the
            // show_in_folder text.
            string = if (folderItemModel.isInFolder) "" else folderItemModel.context.getString(R.string.show_in_folder)
            // A bound model always gets the dark_grey_lighten background.
            i2 = ResourceUtils.ColorCompat.getColor(folderItemModel.context, R.color.dark_grey_lighten)
        } else {
            // Color 0 yields a fully transparent ColorDrawable when the views are updated.
            text = null
            i2 = 0
            drawable = null
            string = null
        }
        // Views are touched only when bit 1 or 2 was set, and each such pass creates a new
        // ColorDrawable.
        if (j3 != 0L) {
            this.icon.setImageDrawable(drawable)
            this.container.setBackground(ColorDrawable(i2))
            BindingAdapters2.setText(this.titleText, text)
            BindingAdapters2.setText(this.subtitleText, string)
        }
    }
}
