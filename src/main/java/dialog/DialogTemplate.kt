package dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The frame of a Compose dialog screen: the dialog's window wraps the content (a frame filling the
 * window left blank bands above and below it); a tap on the frame beside the content is the
 * dialog's close action, and leaving the screen clears its pending screen event so it is not
 * delivered again when the dialog comes back.
 */
@Composable
fun DialogTemplate(
    clearScreenEventAction: () -> Unit,
    onCloseClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    DisposableEffect(Unit) {
        onDispose { clearScreenEventAction() }
    }
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onCloseClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The content consumes its own taps, so only taps beside it reach onCloseClick.
        Box(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            )
        ) {
            content()
        }
    }
}
