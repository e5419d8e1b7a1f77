/*
 * Builds a Compose "what's new" panel from a view model's version info. WhatsNewDialog stacks a
 * title, the feature list from WhatsNewContent and an OK button inside AppTheme. WhatsNewContent
 * takes the feature summary and renders one WhatsNewItem per entry. Each item shows an icon beside
 * a title and a description drawn by classic Android views. The one view model is shared: its
 * versionInfo feeds the list, and the button writes its dismissEvent.
 */
package app.presentation.whatsnew

import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.whatsnewdialog.WhatsNewViewModel
import com.tallatia.tallatia.mystuff.data.FeatureListItem
import app.ui.theme.AppTheme
import theme.appColors

@Composable
fun WhatsNewDialog(viewModel: WhatsNewViewModel) {
    // Everything is placed inside AppTheme, so the theme it sets up applies to all the children
    // below.
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.whats_new_dialog_background))
        ) {
            // Three 10dp spacers give fixed gaps: above the title, between the list and the
            // button, and below the button.
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(id = R.string.label_whats_new_title),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = appColors.titleText,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                lineHeight = 32.sp,
            )
            WhatsNewContent(viewModel)
            Spacer(modifier = Modifier.height(10.dp))
            // Clicking OK only sets viewModel.dismissEvent to null; any reaction to that value
            // happens wherever that state is observed.
            Button(
                onClick = { viewModel.dismissEvent.value = null },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Text(text = "OK")
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

@Composable
fun WhatsNewItem(item: FeatureListItem) {

    // The background comes before the 15dp padding, so the coloured area also covers the padded
    // edge around the row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(appColors.itemBackground)
            .padding(15.dp)
            .clickable { }
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Icon(
                painter = painterResource(id = R.drawable.new_feature_medium),
                contentDescription = "Hello",
                modifier = Modifier.size(24.dp)
            )
            // The 10dp start padding separates the text from the 24dp icon, and CenterVertically
            // centres the text block against that icon.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically)
            ) {

                // The title view is created only when the title is neither null nor empty, so a
                // missing title takes up no space.
                item.title?.let {
                    if (it.isNotEmpty()) {
                        // AndroidView builds its view through the factory, and the update binder
                        // is given the whole item rather than just the checked title string.
                        AndroidView(
                            factory = TitleTextFactory,
                            update = SecondaryHtmlBinder(item)
                        )
                    }
                }

                // The description follows the same rule: when it is null or "", no view is added.
                item.description?.let {
                    if (it.isNotEmpty()) {
                        AndroidView(
                            factory = SubtitleTextFactory,
                            update = PrimaryHtmlBinder(item)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun WhatsNewContent(viewModel: WhatsNewViewModel) {
    // The nested-scroll connection lets the list's scrolling work with an enclosing View-based
    // scrolling parent. Because padding comes before clip, the 20dp margin stays outside the
    // rounded corners.
    Surface(
        modifier = Modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .padding(20.dp)
            .clip(RoundedCornerShape(10.dp))
    ) {
        // If versionInfo is null, or its summary is null, an empty ArrayList is used, so the
        // LazyColumn shows no rows.
        val items = viewModel.versionInfo?.newFeaturesSummary ?: ArrayList()
        LazyColumn(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            // Each feature entry becomes one WhatsNewItem, in list order.
            items(items) { item ->
                WhatsNewItem(item = item)
            }
        }
    }
}
