/*
 * Draws the help menu as a scrollable column of five tappable rows, each with an icon and a label
 * on the themed dialog background. Each row's click goes through an action object that passes
 * onAction one fixed support link, so the caller decides how to open it. The isInApp flag is the
 * same for every row. When it is false, each row also gets a trailing opens-outside marker.
 */
package app.help

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R

@Composable
fun HelpMenuRow(action: () -> Unit, @StringRes labelId: Int, @DrawableRes iconId: Int, isInApp: Boolean) {
	// Each row is at least 44dp tall. Because clickable comes before padding, the end padding is
	// part of the tappable area.
	Row(
		modifier = Modifier
			.defaultMinSize(minHeight = 44.dp)
			.clickable { action() }
			.padding(end = 20.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		Spacer(modifier = Modifier.width(20.dp))

		Icon(
			painter = painterResource(iconId),
			contentDescription = "",
			tint = AppTheme.currentColors().iconColor
		)
		
		Spacer(modifier = Modifier.width(10.dp))
		
		Text(
			text = stringResource(labelId),
			color = AppTheme.currentColors().text,
			fontSize = 17.sp,
			fontWeight = FontWeight.Medium
		)

		// This weighted spacer takes up the leftover width, which pushes the optional marker to
		// the row's end.
		Spacer(modifier = Modifier.weight(1f))

		// External links get an "opens outside" marker
		if (!isInApp) {
			Icon(
				painter = painterResource(id = R.drawable.square_arrow_up_right_standard),
				contentDescription = "",
				tint = AppTheme.currentColors().iconColor
			)
		}
	}
}

@Composable
fun HelpMenu(isInApp: Boolean, onAction: (String) -> Unit) {
	AppTheme.ProvideTheme {
		// The column scrolls vertically whenever the five rows are taller than the space the
		// caller gives the menu.
		Column(
			modifier = Modifier
				.background(AppTheme.currentColors().dialogBackground)
				.verticalScroll(rememberScrollState())
				.fillMaxWidth()
		) {
			// The inner column paints the material background over the outer column's dialog
			// background, so the rows sit on a different surface.
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.background(AppTheme.currentColors().material.background)
			) {
				// Keying remember on onAction keeps the same action object across recompositions.
				// A new one is built only when the callback instance changes.
				HelpMenuRow(
					action = remember(onAction) { WaysToUseAction(onAction) },
					labelId = R.string.label_ways_to_use_tallatia,
					iconId = R.drawable.clapperboard_play_standard,
					isInApp = isInApp
				)

				HelpMenuRow(
					action = remember(onAction) { QuickstartAction(onAction) },
					labelId = R.string.label_getting_started,
					iconId = R.drawable.rocket_launch_standard,
					isInApp = isInApp
				)

				HelpMenuRow(
					action = remember(onAction) { HowToVideosAction(onAction) },
					labelId = R.string.label_how_to_videos,
					iconId = R.drawable.graduation_cap_standard,
					isInApp = isInApp
				)

				HelpMenuRow(
					action = remember(onAction) { WhatsNewAction(onAction) },
					labelId = R.string.label_what_is_new_in_this_version,
					iconId = R.drawable.sparkles_standard,
					isInApp = isInApp
				)

				HelpMenuRow(
					action = remember(onAction) { SupportSiteAction(onAction) },
					labelId = R.string.label_support_site,
					iconId = R.drawable.wrench_standard,
					isInApp = isInApp
				)
			}
		}
	}
}
