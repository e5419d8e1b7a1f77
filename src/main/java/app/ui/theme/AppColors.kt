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

    /** Main text colour (same as [text]). */
    val primaryText: Color
        get() = text

    /** Secondary text colour (same as [textSecondary]). */
    val secondaryText: Color
        get() = textSecondary

    /** Background of cards and option tiles (same as [dialogBackground]). */
    val cardBackground: Color
        get() = dialogBackground

    /** Outline colour of cards (same as [borders]). */
    val border: Color
        get() = borders

    /** The Material colours of this palette (same as [material]). */
    val palette: Colors
        get() = material

    /** The colour drawn on surfaces: unselected chip text and, faded, chip backgrounds (same as [text]). */
    val surface: Color
        get() = text

    /** Colour of dialog titles (same as [text]). */
    val titleText: Color
        get() = text

    /** Background of list rows inside a dialog (same as [sectionBackground]). */
    val itemBackground: Color
        get() = sectionBackground

    /**
     * Same value in every instance; it is not a constructor parameter, so copy() and equals()
     * ignore it.
     */
    val fallbackColor: Color = Color.Transparent

    /** Accent of switches and highlights: the brand primary of this palette. */
    val accent: Color
        get() = material.primary

    /** Unchecked switch tracks and row dividers (same as [primaryInactive]). */
    val unselected: Color
        get() = primaryInactive

    /** Secondary text colour (same as [textSecondary]). */
    val secondary: Color
        get() = textSecondary

    companion object {
        /**
         * Not used by either theme palette, whose tableRow values are set separately.
         */
        val defaultTableRow: Color = ColorPalette.redOrange
    }
}
