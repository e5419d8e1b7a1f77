package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import f2.f_2
import f2.p_2

object AppTypography {
    /**
     * Only body1 and button are set; every other style keeps the Material defaults. Both use the
     * same weight, differing in size (16 vs 12 sp) and family.
     */
    val defaultTypography = Typography(
        body1 = TextStyle(
            fontSize = 16.sp,
            fontWeight = p_2.z,
            fontFamily = f_2.a
        ),
        button = TextStyle(
            fontSize = 12.sp,
            fontWeight = p_2.z,
            fontFamily = f_2.w
        )
    )
}
