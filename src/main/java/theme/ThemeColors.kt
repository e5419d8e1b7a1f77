package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette

/** The palette of the surrounding AppTheme (light or dark), read as theme.appColors. */
val appColors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = AppTheme.currentColors()

/** The brand accent: selected option cards and offer highlights. */
val accentColor: Color = ColorPalette.primary

/** Tint of the check marks in feature lists, the same brand colour as the subscribed check. */
val checkmarkColor: Color = ColorPalette.primary
