/*
 * Builds a Compose profile screen from a ProfileViewModel's profileState: a circular avatar, a
 * change-image link and four tappable info rows. ProfileScreen gets the view model, wraps the
 * layout in the app theme and passes the view model to ProfileAvatar, which hosts an
 * ImageDraweeView through AndroidView. Each tap only calls dest with an integer code, 0 through 4.
 * ProfileInfoRow is the shared title, label and warning-icon layout for the four rows. State
 * fields are read with safe calls, so a null state gives empty labels in the first three rows and
 * the not-set text in the recovery row.
 */
package app.profile2

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel

import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.profile.ProfileViewModel
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView

import app.ui.theme.AppTheme
import modifiers.noRippleClickable
import util.dimenInDp

/**
 * The factory creates the view, and update applies the current avatarUrl, which may be null, and a
 * placeholder drawable; clip after size makes a 130dp circle.
 */
@Composable
fun ProfileAvatar(viewModel: ProfileViewModel) {
    AndroidView(
        factory = ::ImageDraweeView,
        modifier = Modifier.size(130.dp)
            .clip(CircleShape),
        update = { view: ImageDraweeView ->
            view.alpha = view.alpha
            view.loadImage(viewModel.profileState.value?.avatarUrl)
            view.hierarchy.setPlaceholderImage(R.drawable.svg_dummy_profile_photo)
        }
    )
}

/**
 * The whole padded column takes taps without a ripple. A null label shows as empty text, and a
 * null overrideLabelColor falls back to the theme text color.
 */
@Composable
fun ProfileInfoRow(
    onClick: () -> Unit,
    @StringRes titleRes: Int,
    label: String?,
    overrideLabelColor: Color? = null,
    errorState: Boolean = false
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = { onClick() })
            .padding(16.dp),
    ) {
        Text(
            text = stringResource(titleRes),
            color = AppTheme.currentColors().textSecondary,
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label.orEmpty(),
                color = overrideLabelColor
                    ?: AppTheme.currentColors().text,
                fontSize = 18.sp,
            )
            // The weighted spacer takes the row's leftover width, so the warning icon sits at the
            // far right edge.
            Spacer(modifier = Modifier.weight(1f).fillMaxHeight())
            if (errorState)
                Image(
                    painter = painterResource(R.drawable.svg_warning),
                    contentDescription = "",
                )
        }
    }
}

/**
 * dest gets 0 for change image, then 1 for name, 2 for handle, 3 for email and 4 for recovery
 * email; what each code opens is up to the caller.
 */
@Composable
fun ProfileScreen(dest: (Int) -> Unit) {
    val viewModel: ProfileViewModel = viewModel()
    AppTheme.ProvideTheme {
        // Modifier order matters here: the top padding comes before background, so the 20dp top
        // gap is not painted, while the 200dp bottom padding comes after it and is painted. Both
        // sit inside the scrolling content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(top = 20.dp)
                .background(AppTheme.currentColors().generalBackground)
                .padding(bottom = 200.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ProfileAvatar(viewModel)
                Spacer(modifier = Modifier.height(25.dp))
                // The string is resolved here because stringResource is composable and can't be
                // called inside the semantics block.
                val changeAvatarDescription = stringResource(R.string.content_description_change_avatar)
                Text(
                    text = stringResource(R.string.label_my_profile_change_image),
                    color = AppTheme.currentColors().material.primary,
                    modifier = Modifier
                        .semantics { contentDescription = changeAvatarDescription }
                        .noRippleClickable(onClick = { dest(0) }),
                )
            }
            Spacer(
                modifier = Modifier
                    .height(
                        dimenInDp(
                            R.dimen.fragment_my_info_profile_image_margin_bottom
                        ).dp
                    )
            )
            // The surface background sets the rows apart from the screen's general background.
            Column(
                modifier = Modifier
                    .background(AppTheme.currentColors().material.surface)
                    .fillMaxWidth(),
            ) {
                ProfileInfoRow(
                    onClick = { dest(1) },
                    titleRes = R.string.label_fragment_my_profile_name,
                    label = viewModel.profileState.value?.displayName,
                )
                ProfileInfoRow(
                    onClick = { dest(2) },
                    titleRes = R.string.label_fragment_my_profile_username,
                    label = viewModel.profileState.value?.handle,
                )
                // The warning shows only when requestedNewEmail is non-null and non-empty; a null
                // state or field falls back to false.
                ProfileInfoRow(
                    onClick = { dest(3) },
                    titleRes = R.string.menu_email,
                    label = viewModel.profileState.value?.email,
                    errorState = viewModel.profileState.value?.requestedNewEmail?.isNotEmpty() ?: false,
                )
                // For example, a secondaryEmail of null or "" shows the not-set resource text, and
                // any other value is shown as is.
                val recoveryEmail =
                    if (viewModel.profileState.value?.secondaryEmail
                            .isNullOrEmpty()
                    ) stringResource(
                        R.string.label_my_profile_recovery_email_not_set
                    )
                    else viewModel.profileState.value?.secondaryEmail

                // A missing recovery email is shown as a hint-colored placeholder
                val overrideLabelColor =
                    if (viewModel.profileState.value?.secondaryEmail.isNullOrEmpty())
                        AppTheme.currentColors().textPlaceHolder
                    else null

                // The warning follows the same rule as the email row, using
                // requestedSecondaryEmail.
                ProfileInfoRow(
                    onClick = { dest(4) },
                    titleRes = R.string.label_fragment_my_profile_recovery_email_text,
                    label = recoveryEmail,
                    overrideLabelColor = overrideLabelColor,
                    errorState = viewModel.profileState.value?.requestedSecondaryEmail?.isNotEmpty() ?: false
                )

            }
        }
    }

}
