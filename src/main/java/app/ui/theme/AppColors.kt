package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

data class AppColors(
    val material: Colors,
    val folderImageLayoutColor: Color,
    val text: Color,
    val textSecondary: Color,
    val textPlaceHolder: Color,
    val dialogBackground: Color,
    val generalBackground: Color,
    val primaryInactive: Color = ColorPalette.primaryInactive,
    val borders: Color,
    val inviteBackground: Color,
    val discoverMoreBackground: Color,
    val sectionBackground: Color,
    val folderImagePreviewShadowColor: Color,
    val controlsBackground: Color,
    val popOverMenuOptionDisabled: Color,
    val iconColor: Color,
    val tableRowHighlighted: Color,
    val tableRow: Color,
    val tableBackground: Color,
    val helpAndSupportIconColor: Color,
    val bottomBarButton: Color
) {
    /**
     * Recomputed from material on each read, so it always matches the Material colours held by
     * this instance.
     */
    val materialAccent: Color
        get() = material.primary

    /** The Material background colour of this palette. */
    val background: Color
        get() = material.background

    /** The Material primary colour of this palette. */
    val primary: Color
        get() = material.primary

    /**
     * Same value in every instance; it is not a constructor parameter, so copy() and equals()
     * ignore it.
     */
    val fallbackColor: Color = Color.Transparent

    companion object {
        /**
         * Not used by either theme palette, whose tableRow values are set separately.
         */
        val defaultTableRow: Color = ColorPalette.redOrange
    }
}
