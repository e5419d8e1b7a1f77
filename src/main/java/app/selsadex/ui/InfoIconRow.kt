package app.selsadex.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.tallatia.tallatia.R
import com.skydoves.balloon.compose.BalloonWindow
import modifiers.noRippleClickable

// Anchor of the info balloon; remembers the balloon window so it can be reached from outside.
@Composable
internal fun InfoIconRow(item: BalloonWindow, selectedItem: MutableState<BalloonWindow?>) {
    // Empty content description: the icon gets no spoken label.
    Icon(
        painterResource(R.drawable.circle_info_standard),
        "",
        Modifier.noRippleClickable(
            onClick = InfoIconAction(item)
        )
    )
    // This assignment runs on every recomposition, so the state always holds the latest balloon
    // window.
    selectedItem.value = item
}
