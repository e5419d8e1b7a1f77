package checklist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.tallatia.tallatia.R
import modifiers.noRippleClickable

/**
 * Checkbox colours per check mark, the same tints the checklist rows use: unchecked boxes in the
 * checklist colour, each colour mark filled in its colour, read-only boxes grey.
 */
@Composable
private fun markColors(colorRes: Int, uncheckedRes: Int = R.color.plus_menu_checklist_color): CheckboxColors =
    CheckboxDefaults.colors(
        checkedColor = colorResource(colorRes),
        uncheckedColor = colorResource(uncheckedRes),
        disabledColor = colorResource(R.color.medium_grey)
    )

@Composable
fun checklistCheckboxColors(): CheckboxColors = markColors(R.color.plus_menu_checklist_color)

@Composable
fun blueCheckboxColors(): CheckboxColors = markColors(R.color.checklist_checkbox_blue)

@Composable
fun orangeCheckboxColors(): CheckboxColors = markColors(R.color.logo_orange)

@Composable
fun redCheckboxColors(): CheckboxColors = markColors(R.color.checklist_checkbox_red)

@Composable
fun blackCheckboxColors(): CheckboxColors = markColors(R.color.black)

@Composable
fun greenCheckboxColors(): CheckboxColors = markColors(R.color.logo_green)

@Composable
fun greyCheckboxColors(): CheckboxColors = markColors(R.color.medium_grey, R.color.medium_grey)

/** The check marks offered by the colour picker, in display order. */
val checkMarkColors: List<String> = listOf("blue", "yellow", "red", "black", "green")

/**
 * A row of coloured checked boxes, one per check mark; tapping one passes its mark to onSelect.
 */
@Composable
fun ColorSelector(onSelect: (String) -> Unit) {
    Row {
        for (mark in checkMarkColors) {
            Icon(
                painterResource(R.drawable.svg_checkbox_checked), "",
                Modifier.size(54.dp).noRippleClickable { onSelect(mark) },
                when (mark) {
                    "yellow" -> colorResource(R.color.logo_orange)
                    "green" -> colorResource(R.color.logo_green)
                    "red" -> colorResource(R.color.checklist_checkbox_red)
                    "black" -> colorResource(R.color.black)
                    else -> colorResource(R.color.checklist_checkbox_blue)
                }
            )
        }
    }
}
