/*
 * Supplies what a folder tile displays: its title, icon, colours and which parts are visible. Icon
 * and text colour follow one priority order: review-later, then email, then ZentaVo group folders,
 * then recent, then favourites. Anything else gets a plain file icon and the theme's no-content
 * colour. The title stays blank until the view model reports the folder as loaded, while
 * description, subtitle, count and progress are fixed as empty or hidden. Every value is
 * recomputed from the constructor arguments on each read.
 */
package app.folderview.offline

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import app.folderview.tile.FolderTileContent
import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderViewModel
import com.google.android.material.color.MaterialColors
import app.ui.util.ColorResolver
import com.tallatia.tallatia.mystuff.data.Folder2

class OfflineFolderTile(
    private val context: Context,
    override val folder: Folder2?,
    private val sharing: SpecialFoldersInfo?,
    private val uiStyle: UiStyle,
    private val folderViewModel: OfflineFolderViewModel?,
    private val highlighted: Boolean
) : FolderTileContent {
    override val title: String get() {
        return when {
            // The title is empty when the folder or view model is null, or while the folder is not
            // loaded.
            folder != null && folderViewModel?.folderLoaded == true -> folder.name
            else -> ""
        }
    }

    override val description: String get() {
        return ""
    }

    override val icon: Drawable? get() {
        // A null sharing info rules out both the review-later and the email case.
        val reviewLater = sharing != null && sharing.isReviewLaterFolder(folder)
        val email = sharing != null && sharing.isEmailFolder(folder)
        val groupFolder = folder != null && folder.isZentaVoFolder
        val recentFolder = folder?.isRecentFolder == true
        val favoritesFolder = folder?.isFavoritesFolder == true


        // The first true branch wins when several flags match, so a folder that is both recent and
        // a favourite gets the clock icon.
        return when {
            reviewLater -> ColorResolver.getDrawable(context, R.drawable.review_later_standard)
            email -> ColorResolver.getDrawable(context, R.drawable.envelope_standard)
            groupFolder -> ColorResolver.getDrawable(context, R.drawable.user_group_standard)
            recentFolder -> ColorResolver.getDrawable(context, R.drawable.clock_standard)
            favoritesFolder -> ColorResolver.getDrawable(context, R.drawable.star_standard)
            else -> ColorResolver.getDrawable(context, R.drawable.file_standard)
        }
    }

    override val subtitle: String get() {
        return ""
    }

    override val countVisibility: Int get() {
        return View.GONE
    }

    override val hintVisibility: Int get() {
        // The hint shows only on a highlighted tile in the more colourful style.
        return if (!uiStyle.isLessColorful && highlighted) View.VISIBLE else View.GONE
    }

    override val badgeVisibility: Int get() {
        return if (uiStyle.isLessColorful) View.GONE else View.VISIBLE
    }

    override val progressVisibility: Int get() {
        return View.GONE
    }

    override val subtitleVisibility: Int get() {
        return View.GONE
    }

    override val isHighlighted: Boolean get() {
        return highlighted
    }

    override val minWidth: Int get() {
        // Converted to whole pixels with getDimensionPixelOffset, which truncates the fraction.
        return context.resources.getDimensionPixelOffset(R.dimen.folder_tile_min_width)
    }

    override val textColor: Int get() {
        val reviewLater = sharing != null && sharing.isReviewLaterFolder(folder)
        val email = sharing != null && sharing.isEmailFolder(folder)
        val groupFolder = folder != null && folder.isZentaVoFolder
        // && binds tighter than ||, so this is true when a non-null folder is recent or a
        // favourite.
        val recentOrFavoritesFolder = folder != null && folder.isRecentFolder || folder != null && folder.isFavoritesFolder

        return when {
            reviewLater -> ColorResolver.getColor(context, R.color.logo_blue)
            email -> ColorResolver.getColor(context, R.color.purple)
            groupFolder -> ColorResolver.getColor(context, R.color.special_folders_shared_with_me)
            recentOrFavoritesFolder -> ColorResolver.getColor(context, R.color.orange)
            else -> MaterialColors.getColor(context, R.attr.folderViewNoContentTextColor, ColorResolver.getColor(context, R.color.medium_dark_grey))
        }
    }
}
