/*
 * Material shapes used by ProvideTheme: small and medium have 4dp rounded corners, and large is
 * square.
 */
package app.ui.theme

import androidx.compose.material.Shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
val DefaultShape = Shapes(
    small = RoundedCornerShape(4f.dp),
    medium = RoundedCornerShape(4f.dp),
    large = RoundedCornerShape(0f.dp)
)
