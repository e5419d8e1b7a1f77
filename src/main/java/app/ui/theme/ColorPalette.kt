/*
 * Names the fixed, fully opaque ARGB colours from which AppTheme's light and dark palettes and the
 * AppColors defaults are built. The object is internal, so only code in this module can read these
 * values.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

internal object ColorPalette {

    /**
     * primary also serves as secondary in both palettes and as selected, so changing it recolours
     * all of them.
     */
    val primary: Color = Color(0xFF00B1D0)

    // Palette entries that are built but not kept
    init {
        Color(0xFF00A9C5)
    }

    val primaryVariant: Color = Color(0xFF1ACDE5)

    /** Text of a selected chip or option: the brand primary. */
    val selected: Color = primary

    /**
     * This is the default of AppColors.primaryInactive, which neither palette overrides, so light
     * and dark share this colour.
     */
    val primaryInactive: Color = Color(0xFF9DB3BE)

    val amber: Color = Color(0xFFFCB116)

    val silverBlue: Color = Color(0xFFC0CBD2)

    val nearBlack: Color = Color(0xFF0C0C0C)

    val paleGray: Color = Color(0xFFF0F2F4)

    val charcoal: Color = Color(0xFF282828)

    val mediumGray: Color = Color(0xFF666666)

    val slateGray: Color = Color(0xFF5D6E75)

    val lightGray: Color = Color(0xFFCCCCCC)

    val darkGray: Color = Color(0xFF333333)

    val mistGray: Color = Color(0xFFDDE0E5)

    val graphite: Color = Color(0xFF444444)

    val snow: Color = Color(0xFFF7F7F8)

    init {
        Color(0xFF707070)
    }

    val blueGray: Color = Color(0xFFAFBCC3)

    val dimGray: Color = Color(0xFF777777)

    /**
     * Also used as AppColors.defaultTableRow.
     */
    val redOrange: Color = Color(0xFFF04F24)

    init {
        Color(0xFFF6F8F9)
    }

    val royalBlue: Color = Color(0xFF1B4DFF)

    val paleBlue: Color = Color(0xFFE0EEFF)

    val azure: Color = Color(0xFF268CF5)

    val navy: Color = Color(0xFF132644)

    /**
     * Used as the light palette's bottomBarButton.
     */
    val darkSlate: Color = Color(0xFF353D4A)

    init {
        Color(0xFFE9F4FF)
        Color(0xFF386ABB)
        Color(0xFF1F3749)
        Color(0xFF236BC1)
        Color(0xFF0595E5)
    }

    val steelGray: Color = Color(0xFF899FAA)

    val denimBlue: Color = Color(0xFF2D7BD8)

    val stormGray: Color = Color(0xFF6E848F)

    init {
        Color(0xFFECECEC)
    }

    val ivory: Color = Color(0xFFF3F3E9)

    val whiteSmoke: Color = Color(0xFFF2F2F2)

}
