/*
 * Draws a streak screen: a grid of dots with one row per week, and under it a large count of the
 * current streak and the all-time record. StreaksScreen reads streakInfo from the view model and
 * splits currentSize into full weeks, drawn by StreakWeekRow, and a leftover row, drawn by
 * StreakPartialRow; both are built from StreakDot. Dot size is held in composable state. It starts
 * at zero and is set from the grid column's measured width after layout, so the rows recompose
 * once that width is known. A close icon at the top invokes ClearStreaksAction with the view
 * model.
 */
package app.presentation.streaks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import modifiers.noRippleClickable
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Streaks
import com.tallatia.tallatia.app.presentation.features.streaks.StreaksViewModel

@Composable
fun StreakDot(size: Dp, highlighted: Boolean = false) {
    // Highlighted dots are white and the rest are denim blue, so the same dot serves both for
    // counted days and for the empty places in a week.
    val dotColor = if (highlighted) Color.White else ColorPalette.denimBlue

    Box(
        modifier = Modifier
            .size(size)
            .background(
                color = dotColor,
                shape = CircleShape
            )
    )
}

@Composable
fun StreakWeekRow(size: Dp) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A full week always has exactly seven dots, and SpaceBetween spreads them across the
        // whole width.
        repeat(7) {
            StreakDot(size = size)
        }
    }
}

@Composable
fun StreakPartialRow(size: Dp, streakDays: Int) {
    // For example, streakDays = 17 gives 17 % 7 = 3 denim dots followed by 7 - 3 = 4 white dots,
    // so a partial row still has seven dots and lines up with the full weeks above it.
    val filledCount = streakDays % 7

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        repeat(filledCount) {
            StreakDot(size = size)
        }

        // The white dots fill the rest of the week after the counted days.
        val remainingCount = 7 - filledCount
        repeat(remainingCount) {
            StreakDot(size = size, highlighted = true)
        }
    }
}

@Composable
fun StreaksScreen(viewModel: StreaksViewModel) {
    // This starts at 0.dp, so the first frame draws zero-sized dots until onGloballyPositioned
    // stores the measured size.
    var dotSize by remember { mutableStateOf(0.dp) }
    // Density is read here, during composition, because the layout callback below needs it to turn
    // pixels into dp.
    val density = LocalDensity.current

    AppTheme.ProvideTheme {
        Box(
            modifier = Modifier
                .background(color = ColorPalette.navy)
                .padding(bottom = 20.dp)
        ) {
            Column(
                modifier = Modifier.padding(bottom = 100.dp)
            ) {
                Row(
                    modifier = Modifier.padding(top = 20.dp, end = 15.dp)
                ) {
                    // The weighted spacer takes up all free width and pushes the close icon to the
                    // end of the row.
                    Spacer(Modifier.weight(1f))
                    Image(
                        painter = painterResource(R.drawable.circle_xmark_fill_standard),
                        contentDescription = "",
                        modifier = Modifier
                            .noRippleClickable {
                                // Tapping the icon builds a ClearStreaksAction for this view model
                                // and invokes it at once, with no ripple effect.
                                app.presentation.streaks.ClearStreaksAction(viewModel).invoke()
                            }
                            .size(30.dp)
                    )
                }

                Text(
                    stringResource(R.string.label_streak_info_description),
                    modifier = Modifier.padding(
                        start = 30.dp,
                        top = 18.dp,
                        end = 30.dp,
                        bottom = 10.dp
                    ),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 22.sp
                    )
                )

                // The dot grid is only composed when the view model holds streak data. With null,
                // only the header and description are shown.
                val streaks: Streaks? = viewModel.streakInfo
                if (streaks != null) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(30.dp)
                            // Reversed so the rows start at the bottom of the area
                            .verticalScroll(rememberScrollState(), reverseScrolling = true)
                            .onGloballyPositioned { layout ->
                                val dotRadius = (layout.size.width - 30) / 7 - 4
                                // The measured width is in pixels and is converted to dp below. For
                                // example, a width of 730 gives (730 - 30) / 7 - 4 = 96, so each
                                // dot becomes 96 pixels. Writing this state after layout recomposes
                                // the rows with the new size.
                                dotSize = with(density) { dotRadius.toDp() }
                            },
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // For example, a currentSize of 17 gives 2 full week rows and 3 leftover
                        // days.
                        val fullWeeks = streaks.currentSize / 7
                        val remainingDays = streaks.currentSize % 7

                        // A 10dp spacer follows every full week, including the last one, so the
                        // partial row keeps the same gap.
                        repeat(fullWeeks) {
                            StreakWeekRow(size = dotSize)
                            Spacer(Modifier.height(10.dp))
                        }

                        // Without this check, a multiple of seven would add an extra row of seven
                        // white dots.
                        if (remainingDays != 0) {
                            // The total is passed rather than remainingDays, and the row takes % 7
                            // again, which gives the same leftover count.
                            StreakPartialRow(size = dotSize, streakDays = streaks.currentSize)
                        }
                    }
                }
            }

            // streakInfo is read again for this overlay. It is aligned to the bottom of the outer
            // Box, inside the space left by the column's 100dp bottom padding.
            val streaks: Streaks? = viewModel.streakInfo
            if (streaks != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 30.dp, end = 30.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    Text(
                        streaks.currentSize.toString(),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 72.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            stringResource(R.string.label_day_streak_without_count),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 22.sp
                            )
                        )

                        // The longest streak is passed as a format argument to the record string
                        // resource.
                        Text(
                            stringResource(R.string.label_day_streak_all_time_record, streaks.longestSize),
                            color = Color.White,
                            style = TextStyle(
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
            }
        }
    }
}
