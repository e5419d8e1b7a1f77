/*
 * Computes the display values of a folder tile from the folder, its special-folder info, the UI
 * style and the view model, recomputing each value on every read. Special folders (recent,
 * favorites, ZentaVo, roll, review-later, email, trash and anything inside trash) hide the badge
 * and hint, and some of them get their own icon or color. Less colorful styles also hide the badge
 * and hint. The final members fix these rules, while subclasses may override subtitle, count,
 * progress, width and description.
 */
package app.folderview.tile

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import app.ui.util.ColorResolver
import com.tallatia.tallatia.mystuff.data.Folder2
import com.google.android.material.color.MaterialColors

open class DefaultFolderTileContent(
    val context: Context,
    final override val folder: Folder2?,
    val specialFoldersInfo: SpecialFoldersInfo?,
    val uiStyle: UiStyle,
    val viewModel: FolderViewModel?,
    val highlighted: Boolean
) : FolderTileContent {
    /**
     * Hidden for less colorful styles and for every special folder, and the trash-ancestry check
     * runs only when specialFoldersInfo is present. An ordinary folder under a colorful style
     * shows the badge.
     */
    final override val badgeVisibility: Int
        get() = if (uiStyle.isLessColorful()) View.GONE else {
            if ((folder?.isRecentFolder == true) || (folder?.isFavoritesFolder == true) || (folder?.isZentaVoFolder == true) || (folder?.isRollFolder == true)
                || (specialFoldersInfo != null && folder?.isTrashedOrInAncestor(specialFoldersInfo!!) == true)
                || (specialFoldersInfo?.isReviewLaterFolder(folder) == true) || (specialFoldersInfo?.isEmailFolder(folder) == true)
                || (specialFoldersInfo?.isTrashFolder(folder) == true)
            ) View.GONE else View.VISIBLE
        }
    /**
     * The first matching branch wins, so a folder that is both review-later and email gets the
     * review-later blue. Ordinary folders use the theme attribute, and fall back to medium dark
     * grey when the theme does not define it.
     */
    final override val textColor: Int
        get() = when {
            (specialFoldersInfo?.isReviewLaterFolder(folder)) == true -> ColorResolver.getColor(context, R.color.logo_blue)
            (specialFoldersInfo?.isEmailFolder(folder)) == true -> ColorResolver.getColor(context, R.color.purple)
            folder?.isZentaVoFolder == true -> ColorResolver.getColor(context, R.color.special_folders_shared_with_me)
            (folder?.isRecentFolder == true) || (folder?.isFavoritesFolder == true) -> ColorResolver.getColor(context, R.color.orange)
            else -> MaterialColors.getColor(context, R.attr.folderViewNoContentTextColor, ColorResolver.getColor(context, R.color.medium_dark_grey))
        }
    override val subtitleVisibility: Int
        get() = View.GONE
    override val subtitle: String
        get() = ""
    /**
     * Recent and favorites share one label. Any other folder shows its name only when a view model
     * exists and allows either the folder name or the tile title; otherwise the title is empty, as
     * it is for a null folder. The name must be non-null in that branch.
     */
    final override val title: String
        get() {
            var foldername = ""
            if (folder != null) {
                if ((folder?.isRecentFolder == true) || (folder?.isFavoritesFolder == true)) {
                    foldername = context.getString(R.string.label_recent_and_favorites)
                } else if ((viewModel != null) && (viewModel!!.showFolderName) || (viewModel != null) && (viewModel!!.showTileTitle)) {
                    foldername = folder!!.name!!
                }
            }
            return foldername
        }
    override val countVisibility: Int
        get() = View.GONE
    override val progressVisibility: Int
        get() = View.GONE
    override val minWidth: Int
        get() = context.resources.getDimensionPixelOffset(R.dimen.folder_tile_min_width)
    final override val isHighlighted: Boolean
        get() = highlighted
    /**
     * Follows the same special-folder and style rules as the badge, and in addition appears only
     * on highlighted tiles.
     */
    final override val hintVisibility: Int
        get() = if (uiStyle.isLessColorful()) View.GONE else if ((folder?.isRecentFolder == true) || (folder?.isFavoritesFolder == true) || (folder?.isZentaVoFolder == true) || (folder?.isRollFolder == true)
                || (specialFoldersInfo != null && folder?.isTrashedOrInAncestor(specialFoldersInfo!!) == true)
                || (specialFoldersInfo?.isReviewLaterFolder(folder) == true) || (specialFoldersInfo?.isEmailFolder(folder) == true)
                || (specialFoldersInfo?.isTrashFolder(folder) == true)) View.GONE else if (highlighted) View.VISIBLE else View.GONE

    /**
     * Uses the same precedence as the text color, but recent and favorites get separate icons, and
     * roll or trash folders fall through to the generic file icon.
     */
    final override val icon: Drawable?
        get() = when {
            (specialFoldersInfo?.isReviewLaterFolder(folder)) == true -> ColorResolver.getDrawable(context, R.drawable.review_later_standard)
            (specialFoldersInfo?.isEmailFolder(folder)) == true -> ColorResolver.getDrawable(context, R.drawable.envelope_standard)
            folder?.isZentaVoFolder == true -> ColorResolver.getDrawable(context, R.drawable.user_group_standard)
            folder?.isRecentFolder == true -> ColorResolver.getDrawable(context, R.drawable.clock_standard)
            folder?.isFavoritesFolder == true -> ColorResolver.getDrawable(context, R.drawable.star_standard)
            else -> ColorResolver.getDrawable(context, R.drawable.file_standard)
        }
    override val description: String
        get() = ""
}
