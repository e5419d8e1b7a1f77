/*
 * Defines the Typography that ProvideTheme passes to MaterialTheme: body1 is 16sp, normal weight,
 * default family, and button is 12sp, normal weight, sans-serif, while every other style keeps the
 * Material defaults.
 */
package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
object AppTypography {
    val defaultTypography = Typography(
        body1 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default
        ),
        button = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.SansSerif
        )
    )
}
