/*
 * Lays the find-your-friends content on a full-width surface whose height wraps its content. The
 * callbacks, the balloon builder and the balloon state pass through unchanged to
 * FindYourFriendsContent.
 */
package app.selsadex.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.BalloonWindow

/** The find-your-friends popup's card: the content on a rounded surface the width of the dialog. */
@Composable
fun BalloonPopupContent(
    onDismiss: () -> Unit,
    onContinue: () -> Unit,
    balloonBuilder: Balloon.Builder,
    state: MutableState<BalloonWindow?>
) {
    // RoundedCornerShape(40) takes a percentage of the shorter side, so a surface 200 dp tall gets
    // 80 dp corners.
    Surface(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        shape = RoundedCornerShape(40),
        content = { FindYourFriendsContent(onDismiss, onContinue, balloonBuilder, state) }
    )
}
