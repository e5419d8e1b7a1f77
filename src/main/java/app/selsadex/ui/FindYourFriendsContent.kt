/*
 * Lays out the find-your-friends card: a tooltip icon at the top right, a title, a description, an
 * illustration, then a transparent back button and a full-width continue button. The caller
 * supplies the balloon builder and a state holder, and the icon row writes the balloon window into
 * that state on each composition so the caller can reach it. Each button click goes through a
 * forwarder object remembered per callback.
 */
package app.selsadex.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import app.ui.theme.AppTheme
import app.selsadex.ui.SelsaDexComposables as FindYourFriendsSlots

@Composable
internal fun FindYourFriendsContent(
    onBackClick: () -> Unit,
    onContinueClick: () -> Unit,
    balloonBuilder: Balloon.Builder,
    infoState: MutableState<BalloonWindow?>
) {
    // Background comes before padding, so the card colour also covers the padded area;
    // RoundedCornerShape(40) means 40 percent of the smaller side.
    Column(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = AppTheme.currentColors.cardBackground,
                shape = RoundedCornerShape(40)
            )
            .padding(
                start = 32.dp,
                top = 20.dp,
                end = 32.dp,
                bottom = 30.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weighted spacer takes all free width, pushing the balloon anchor to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            // Fully qualified because the builder type is imported under the same simple name; the
            // trailing lambda draws the anchor and receives the window that shows the balloon.
            com.skydoves.balloon.compose.Balloon(
                builder = balloonBuilder,
                balloonContent = FindYourFriendsSlots.balloonContent
            ) { balloonWindow ->
                InfoIconRow(balloonWindow, infoState)
            }
        }
        // TextAlign.Center centres lines within the text's own width, while the column still
        // places the text at the start.
        Text(
            stringResource(R.string.label_find_your_friends),
            color = AppTheme.currentColors.primaryText,
            style = TextStyle(
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.36.sp,
                textAlign = TextAlign.Center,
                lineHeight = 34.sp
            )
        )
        Text(
            stringResource(R.string.label_find_your_friends_description),
            color = AppTheme.currentColors.primaryText,
            style = TextStyle(
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Empty content description; FillHeight scales the image to fit its height bounds.
        Image(
            painter = painterResource(R.drawable.find_your_friends),
            "",
            contentScale = ContentScale.FillHeight
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The forwarder is rebuilt only when the onBackClick instance changes. All elevation
        // states are zero and the background is transparent, so the button shows only its slot
        // content.
        Button(
            onClick = remember(onBackClick) { ActionForwarder(onBackClick) },
            elevation = ButtonDefaults.elevation(
                0.dp,
                0.dp,
                0.dp,
                0.dp,
                0.dp
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            ),
            content = FindYourFriendsSlots.backButtonContent
        )
        Spacer(modifier = Modifier.height(5.dp))
        // RoundedCornerShape(100) means 100 percent, which the corners clamp to, giving
        // pill-shaped ends at 50 dp height.
        Button(
            onClick = remember(onContinueClick) { ClickForwarder(onContinueClick) },
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape = RoundedCornerShape(100),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.currentColors.primary
            ),
            content = FindYourFriendsSlots.continueButtonContent
        )
    }
}
