/*
 * Builds one fixed light and one fixed dark AppColors palette and hands one of them to the
 * composables below ProvideTheme through a static composition local. ProvideTheme picks the
 * palette from the night-mode bits of the configuration unless a caller passes darkTheme. It
 * provides that palette, then runs MaterialTheme with the palette's Material colours,
 * AppTypography and DefaultShape, and sets a default text colour. currentColors(), colors() and
 * the two properties all read the same local, so they return the same palette, and outside any
 * ProvideTheme they get the light one. invoke lets callers write AppTheme { } instead of calling
 * ProvideTheme.
 */
package app.ui.theme

import android.content.res.Configuration
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle

object AppTheme {
/**
 * lightColors fills the Material slots not passed here, such as error and secondaryVariant, with
 * its own defaults and sets isLight to true. primaryInactive is passed in neither palette, so the
 * AppColors default applies in both.
 */
private val LightColors: AppColors =
    AppColors(
        material = lightColors(
            primary = ColorPalette.primary,
            primaryVariant = ColorPalette.primaryVariant,
            secondary = ColorPalette.primary,
            background = Color.White,
            surface = Color.White,
            onPrimary = Color.White,
            onSecondary = Color.White,
            onBackground = ColorPalette.nearBlack,
            onSurface = ColorPalette.nearBlack
        ),
        folderImageLayoutColor = ColorPalette.paleGray,
        text = ColorPalette.nearBlack,
        textSecondary = ColorPalette.slateGray,
        textPlaceHolder = ColorPalette.blueGray,
        dialogBackground = Color.White,
        generalBackground = Color.White,
        borders = ColorPalette.silverBlue,
        inviteBackground = ColorPalette.paleGray,
        discoverMoreBackground = ColorPalette.mistGray,
        sectionBackground = ColorPalette.paleGray,
        folderImagePreviewShadowColor = Color.Gray,
        controlsBackground = Color.White,
        popOverMenuOptionDisabled = ColorPalette.snow,
        iconColor = ColorPalette.nearBlack,
        tableRowHighlighted = ColorPalette.mistGray,
        tableRow = Color.White,
        tableBackground = ColorPalette.paleGray,
        helpAndSupportIconColor = ColorPalette.dimGray,
        bottomBarButton = ColorPalette.darkSlate,
    )

/**
 * The full Colors constructor needs every slot, so each one, including isLight = false, is set
 * here by hand.
 */
internal val DarkColors: AppColors =
    AppColors(
        material = Colors(
            primary = ColorPalette.primary,
            primaryVariant = ColorPalette.primaryVariant,
            secondary = ColorPalette.primary,
            secondaryVariant = ColorPalette.primary,
            background = ColorPalette.nearBlack,
            surface = ColorPalette.darkGray,
            error = Color(0xFFCF6679),
            onPrimary = Color.White,
            onSecondary = Color.White,
            onBackground = Color.White,
            onSurface = Color.White,
            onError = Color.Black,
            isLight = false
        ),
        folderImageLayoutColor = ColorPalette.mediumGray,
        text = Color.White,
        textSecondary = ColorPalette.lightGray,
        textPlaceHolder = ColorPalette.dimGray,
        dialogBackground = ColorPalette.darkGray,
        generalBackground = ColorPalette.charcoal,
        borders = ColorPalette.mediumGray,
        inviteBackground = ColorPalette.charcoal,
        discoverMoreBackground = ColorPalette.darkGray,
        sectionBackground = ColorPalette.darkGray,
        folderImagePreviewShadowColor = ColorPalette.mediumGray,
        controlsBackground = ColorPalette.nearBlack,
        popOverMenuOptionDisabled = ColorPalette.graphite,
        iconColor = Color.White,
        tableRowHighlighted = ColorPalette.graphite,
        tableRow = ColorPalette.darkGray,
        tableBackground = ColorPalette.charcoal,
        helpAndSupportIconColor = ColorPalette.lightGray,
        bottomBarButton = ColorPalette.silverBlue,
    )

/**
 * LightColors is what readers get when no provider is above them. Because the local is static,
 * providing a different palette recomposes the whole provided subtree instead of only the single
 * readers.
 */
private val LocalAppColors = staticCompositionLocalOf { LightColors }

@Composable
@ReadOnlyComposable
fun currentColors(): AppColors = LocalAppColors.current

/** The same palette as [currentColors] (AppTheme.colors().palette.primary). */
@Composable
@ReadOnlyComposable
fun colors(): AppColors = LocalAppColors.current

/** The same palette as [currentColors], read as a property (AppTheme.colors.accent). */
val colors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = LocalAppColors.current

/** The same palette as [currentColors], read as a property (AppTheme.currentColors.primaryText). */
val currentColors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = LocalAppColors.current

/**
 * With no darkTheme given, uiMode is masked with UI_MODE_NIGHT_MASK and compared to
 * UI_MODE_NIGHT_YES, so a masked value of UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED gives the
 * light palette.
 */
@Composable
fun ProvideTheme(
    darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) DarkColors else LightColors

    // The palette is provided outside MaterialTheme so that the currentColors() call below already
    // sees the palette just chosen, not the light default.
    CompositionLocalProvider(LocalAppColors provides colors) {
        MaterialTheme(
            colors = colors.material,
            typography = AppTypography.defaultTypography,
            shapes = DefaultShape
        ) {
            // ProvideTextStyle merges this colour-only style into the current text style, so text
            // without its own colour takes the palette's text colour and keeps its other
            // attributes.
            ProvideTextStyle(value = TextStyle(color = currentColors().text)) {
                content()
            }
        }
    }
}

/** Lets screens write AppTheme { ... }: the content runs inside [ProvideTheme]. */
@Composable
operator fun invoke(content: @Composable () -> Unit) = ProvideTheme(content = content)
}
