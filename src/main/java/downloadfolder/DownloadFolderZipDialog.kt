/*
 * Shows a full-screen Compose dialog where the user picks one of two download options and confirms
 * or dismisses through the top bar. One remembered boolean holds the choice: the first row sets it
 * false, the second sets it true, and both icons read it to show which row is selected. The
 * confirm action passes that boolean to the view model's onDownloadFolderZipClick, while the back
 * action calls onDismiss.
 */
package downloadfolder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.downloadfolder.DownloadFolderViewModel
import components.ProfileTopBar
import app.ui.theme.AppTheme
import app.ui.theme.AppTheme.ProvideTheme

@Composable
fun DownloadFolderZipDialog(
    viewModel: DownloadFolderViewModel,
) {
    // Starts false, so the first row shows as selected when the dialog opens; remember keeps the
    // choice across recompositions, but it resets if the dialog leaves composition.
    val singleFileDownload: MutableState<Boolean> = remember { mutableStateOf(false) }

    ProvideTheme {
        val colors = AppTheme.colors

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.palette.surface)
        ) {
            // The action lambda reads singleFileDownload.value at click time, so it sends
            // whichever row was chosen last; actionEnabled is fixed true, so confirming needs no
            // prior choice.
            ProfileTopBar(
                action = { viewModel.onDownloadFolderZipClick(singleFileDownload.value) },
                actionEnabled = true,
                title = stringResource(R.string.label_download_zip_file_dialog_title),
                navAction = { viewModel.onDismiss() },
                actionText = R.string.label_positive_button
            )
            // The inner column pads the content 18dp on every side, while the top bar above stays
            // full width.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp)) {
                Text(
                    text = stringResource(R.string.label_download_zip_file_dialog_description),
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.primaryText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Left
                )
                Spacer(modifier = Modifier.height(23.dp))
                // The whole row is clickable, not only the icon, and clicking it sets the flag
                // false.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { singleFileDownload.value = false },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows the selected drawable when the flag is false, the mirror of the second
                    // row's icon, so exactly one row appears selected at a time.
                    Icon(
                        painter = painterResource(
                            id = if (singleFileDownload.value) R.drawable.circle_standard else R.drawable.radio_selected_standard
                        ),
                        contentDescription = stringResource(R.string.label_download_zip_file_dialog_single_option),
                        tint = colors.accent
                    )
                    Spacer(modifier = Modifier.width(13.dp))
                    Text(
                        text = stringResource(R.string.label_download_zip_file_dialog_single_option),
                        color = colors.primaryText,
                        fontSize = 17.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Left
                    )


                }
                Spacer(modifier = Modifier.height(12.dp))
                // Sets the flag true; this is the only place it becomes true.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { singleFileDownload.value = true },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Picks radio_selected_standard when the flag is true, so after a tap on this
                    // row the first row's icon flips to circle_standard on the next recomposition.
                    Icon(
                        painter = painterResource(
                            id = if (singleFileDownload.value) R.drawable.radio_selected_standard else R.drawable.circle_standard
                        ),
                        contentDescription = stringResource(R.string.label_download_zip_file_dialog_multiple_option),
                        tint = colors.accent
                    )
                    Spacer(modifier = Modifier.width(13.dp))
                    Text(
                        text = stringResource(R.string.label_download_zip_file_dialog_multiple_option),
                        color = colors.primaryText,
                        fontSize = 17.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Left
                    )


                }

                Spacer(modifier = Modifier.height(31.dp))
                // The closing note uses secondaryText and a smaller 13sp size, so it reads as less
                // prominent than the 16sp description and the 17sp option labels.
                Text(
                    text = stringResource(R.string.label_download_zip_file_dialog_description_note),
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.secondaryText,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Left
                )

            }


        }
    }


}
