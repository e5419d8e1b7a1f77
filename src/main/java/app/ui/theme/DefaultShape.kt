package app.ui.theme

import androidx.compose.material.Shapes

import g0.g_2

/**
 * Small and medium share one corner size; large is given 0f, so large components keep square
 * corners.
 */
val DefaultShape = Shapes(
    small = g_2.a(4f),
    medium = g_2.a(4f),
    large = g_2.a(0f)
)
