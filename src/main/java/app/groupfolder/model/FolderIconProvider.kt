/*
 * Declares the icons, colors, texts, sizes and visibilities a folder or members screen asks its
 * provider for. Implementers supply the abstract members. The visibility helpers at the end have
 * default bodies that turn booleans or a nullable folder into View.VISIBLE or View.GONE, never
 * INVISIBLE, so a hidden view gives up its layout space. The defaults read only their arguments.
 */
package app.groupfolder.model

import android.view.View

import android.graphics.drawable.Drawable
import com.tallatia.tallatia.mystuff.data.Folder2

interface FolderIconProvider {

    fun shouldShowBadge(
        isLocked: Boolean,
        isShared: Boolean
    ): Boolean

    fun isVisibleFor(
        isLocked: Boolean,
        isShared: Boolean
    ): Boolean

    fun getFolderIconRes(folder: Folder2?): Int

    fun getDrawableForType(resId: Int): Drawable?

    fun getLockIcon(isActive: Boolean, isDark: Boolean): Drawable?

    fun getShareIcon(isActive: Boolean, isDark: Boolean): Drawable?

    fun getBadgeIcon(isShared: Boolean, isDark: Boolean): Drawable?

    fun getPlaceholder(): Drawable?

    fun getFolderColor(
        isLocked: Boolean,
        isShared: Boolean,
        isActive: Boolean,
        isDark: Boolean
    ): Int

    fun getBadgeColor(isShared: Boolean): Int

    fun getBackgroundColor(isSelected: Boolean): Int

    fun getTextColor(isDark: Boolean): Int

    fun getElevation(isRaised: Boolean): Int

    fun getDimension(resId: Int, isLarge: Boolean): Int

    fun getPaddingFor(folder: Folder2?, isVertical: Boolean, isSelected: Boolean): Int

    fun isCompact(): Boolean

    fun getSubtitle(isSelectionMode: Boolean): String

    fun getTitle(resId: Int): String

    fun buildDescription(
        resId: Int,
        isSelected: Boolean,
        isLocked: Boolean,
        isShared: Boolean
    ): String

    fun getSubtitleRes(hasSelections: Boolean): Int

    fun getLabelRes(userCount: Int): Int

    fun formatCount(current: Int, total: Int, ready: Boolean): String

    fun isDarkTheme(): Boolean

    fun getFolderBadge(folder: Folder2?): Int

    fun getEmptyText(): String

    fun getErrorText(): String

    /** The filter chips row shows while it holds chips, except in edit mode. */
    fun chipGroupVisibility(chipCount: Int, isEditMode: Boolean): Int =
        if (chipCount > 0 && !isEditMode) View.VISIBLE else View.GONE

    // Visibilities for the tablet members screen (layout-sw600dp/fragment_members).
    fun createButtonVisibility(isShown: Boolean): Int = if (isShown) View.VISIBLE else View.GONE

    /**
     * Only an active search shows the action bar. With no search the bar is GONE.
     */
    fun actionBarVisibility(isSearchActive: Boolean): Int = if (isSearchActive) View.VISIBLE else View.GONE

    /**
     * A null selected folder hides the search view.
     */
    fun searchViewVisibility(selectedFolder: Folder2?): Int = if (selectedFolder != null) View.VISIBLE else View.GONE

    /**
     * The header follows the same rule as the search view: it shows only while a folder is
     * selected.
     */
    fun headerVisibility(selectedFolder: Folder2?): Int = if (selectedFolder != null) View.VISIBLE else View.GONE

    /** The motion layout only reacts while the filter is open and nothing is loading. */
    fun isMotionEnabled(isFilterShown: Boolean, isLoading: Boolean): Boolean = isFilterShown && !isLoading

    fun filterButtonVisibility(isShown: Boolean): Int = if (isShown) View.VISIBLE else View.GONE

    /**
     * All three conditions must hold. Example: folder set and isShown true, but isSearchActive
     * true, gives GONE.
     */
    fun motionVisibility(folder: Folder2?, isSearchActive: Boolean, isShown: Boolean): Int =
        if (folder != null && isShown && !isSearchActive) View.VISIBLE else View.GONE
}
