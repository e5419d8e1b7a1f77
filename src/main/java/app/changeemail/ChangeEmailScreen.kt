/*
 * Renders a form for changing either the account email or the recovery email, choosing the mode
 * from `viewModel.isRecoveryEmail`. All field text comes from view-model StateFlows read with
 * `collectAsState`, and each edit goes back through the matching setter, so the view model owns
 * the state. Validation and enablement checks such as `canSubmit`, `isNewEmailInvalid` and
 * `hasConfirmMismatch` are plain calls, re-evaluated on each recomposition, for example after a
 * collected flow changes. User actions map one to one onto view-model calls: save submits, and the
 * banner lets the user resend or cancel a pending request.
 */
package app.changeemail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.profile.AppInputField
import app.ui.profile.ProfileToolbar
import app.ui.theme.AppTheme
import app.ui.theme.AppTheme.ProvideTheme

import com.tallatia.tallatia.R
import com.tallatia.tallatia.usersettings.changeemail.ChangeEmailViewModel

/**
 * Screen for changing the account email or the recovery email.
 */
@Composable
fun ChangeEmailScreen(viewModel: ChangeEmailViewModel) {
    // Shared by the IME "Next" actions of every input: the email fields move focus forward one
    // field, and the password field drops focus entirely, which ends the chain.
    val focusManager = LocalFocusManager.current
    // Remembered so that one instance survives recompositions; it is passed with a null indication
    // to the background click handler below.
    val interactionSource = remember { MutableInteractionSource() }

    ProvideTheme {
        // Consumes clicks on the background without a ripple
        Column(
            Modifier
                .fillMaxSize()
                .background(AppTheme.currentColors().generalBackground)
                .clickable(interactionSource = interactionSource, indication = null) {},
        ) {
            // Title resource follows the mode, and `saveEnabled` is recomputed from `canSubmit()`
            // on each recomposition. `showCancel` is false, so `onCancel` (which only clears the
            // error) may never fire, depending on how the toolbar uses the flag.
            ProfileToolbar(
                title = stringResource(
                    if (viewModel.isRecoveryEmail) {
                        R.string.label_my_profile_recovery_email
                    } else {
                        R.string.title_activity_change_email
                    },
                ),
                showCancel = false,
                onCancel = { viewModel.clearError() },
                saveButton = R.string.label_save,
                onSave = { viewModel.submitChange() },
                saveEnabled = viewModel.canSubmit(),
            )
            // Only this inner column scrolls. The toolbar stays fixed because it sits outside the
            // `verticalScroll` modifier.
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = dimensionResource(R.dimen.toolbar_height)),
            ) {
                // The 10dp padding applies to the form fields only. The request banner further
                // down is a sibling of this column, so it spans the full width.
                Column(Modifier.padding(10.dp)) {
                    // Recovery mode shows a header, a helper line and possibly a clear link.
                    // Account mode shows a single header.
                    if (viewModel.isRecoveryEmail) {
                        Text(
                            text = stringResource(R.string.label_fragment_change_recovery_email_header),
                            modifier = Modifier
                                .align(androidx.compose.ui.Alignment.Start)
                                .padding(start = 5.dp),
                        )
                        Spacer(Modifier.height(10.dp))
                        Text(
                            text = stringResource(R.string.label_fragment_change_recovery_helper),
                            modifier = Modifier
                                .align(androidx.compose.ui.Alignment.Start)
                                .padding(start = 5.dp),
                        )
                        Spacer(Modifier.height(10.dp))
                        // The clear link appears only when `needsRecoveryEmail()` is false. That
                        // is the same case in which the current-email field below shows a real
                        // address rather than the "not set" text.
                        if (!viewModel.needsRecoveryEmail()) {
                            // `clickable` comes before `padding(end = 10.dp)`, so the 10dp end
                            // padding is part of the tappable area.
                            Text(
                                text = stringResource(R.string.label_fragment_clear_recovery_email),
                                modifier = Modifier
                                    .align(androidx.compose.ui.Alignment.End)
                                    .clickable { viewModel.clearRecoveryEmail() }
                                    .padding(end = 10.dp),
                                color = AppTheme.currentColors().material.primary,
                            )
                            Spacer(Modifier.height(10.dp))
                        }
                    } else {
                        Text(
                            stringResource(R.string.label_fragment_change_email_header),
                            modifier = Modifier
                                .align(androidx.compose.ui.Alignment.Start)
                                .padding(start = 5.dp),
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                    // Checked on its own, independent of `isRecoveryEmail`. When it returns true,
                    // the current-email text uses the error colour instead of the normal text
                    // colour.
                    val currentEmailLabel = if (viewModel.needsRecoveryEmail()) AppTheme.currentColors().material.error else AppTheme.currentColors().text
                    // `collectAsState` is called only in the else branch. When
                    // `needsRecoveryEmail()` flips, that collection enters or leaves composition,
                    // and its state is dropped and recreated.
                    val currentEmailValue = if (viewModel.needsRecoveryEmail()) {
                        stringResource(R.string.label_my_profile_recovery_email_not_set)
                    } else {
                        viewModel.currentEmail.collectAsState().value
                    }
                    // `readOnly = true` means typing is not accepted, so this field only displays
                    // the current address or the not-set placeholder. Its Next action still moves
                    // focus to the new-email field.
                    AppInputField(
                        value = currentEmailValue,
                        onValueChange = { viewModel.setCurrentEmail(it) },
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Start),
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .border(1.dp, AppTheme.currentColors().borders, RoundedCornerShape(3.dp))
                            .background(AppTheme.currentColors().sectionBackground)
                            .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                        hint = stringResource(R.string.label_fragment_change_email_current_email_hint),
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
                        readOnly = true,
                        textColor = currentEmailLabel,
                    )
                    Spacer(Modifier.height(10.dp))
                    // The border switches to the error colour while `isNewEmailInvalid()` is true.
                    // The text is whatever `setNewEmail` last stored in `newEmail`.
                    AppInputField(
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Start),
                        value = viewModel.newEmail.collectAsState().value,
                        onValueChange = { viewModel.setNewEmail(it) },
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .border(
                                1.dp,
                                if (viewModel.isNewEmailInvalid()) AppTheme.currentColors().material.error else AppTheme.currentColors().borders,
                                RoundedCornerShape(3.dp),
                            )
                            .background(AppTheme.currentColors().sectionBackground)
                            .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                        hint = stringResource(R.string.label_fragment_change_email_new_email_hint),
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
                    )
                    Spacer(Modifier.height(10.dp))
                    // The border reflects only `isConfirmEmailInvalid()`. A mismatch with the new
                    // email is reported by the message below, not by this border.
                    AppInputField(
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Start),
                        value = viewModel.confirmNewEmail.collectAsState().value,
                        onValueChange = { viewModel.setConfirmNewEmail(it) },
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .border(
                                1.dp,
                                if (viewModel.isConfirmEmailInvalid()) AppTheme.currentColors().material.error else AppTheme.currentColors().borders,
                                RoundedCornerShape(3.dp),
                            )
                            .background(AppTheme.currentColors().sectionBackground)
                            .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                        hint = stringResource(R.string.label_fragment_change_email_confirm_new_email_hint),
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
                    )
                    // At most one message is shown, and a mismatch takes precedence. Example: the
                    // new email is invalid and the confirmation differs. The screen then shows
                    // only "emails don't match", while the new-email border is still red from
                    // `isNewEmailInvalid()`.
                    if (viewModel.hasConfirmMismatch()) {
                        Spacer(Modifier.height(10.dp))
                        Text(
                            text = stringResource(R.string.label_emails_dont_match),
                            color = AppTheme.currentColors().material.error,
                            modifier = androidx.compose.ui.Modifier
                                .align(androidx.compose.ui.Alignment.Start)
                                .padding(start = 5.dp),
                        )
                    } else if (viewModel.isNewEmailInvalid()) {
                        Spacer(Modifier.height(10.dp))
                        Text(
                            text = stringResource(R.string.label_email_invalid),
                            color = AppTheme.currentColors().material.error,
                            modifier = androidx.compose.ui.Modifier
                                .align(androidx.compose.ui.Alignment.Start)
                                .padding(start = 5.dp),
                        )
                    }
                    // This 20dp gap is always present, even when the password field below is
                    // hidden.
                    Spacer(Modifier.height(20.dp))
                    // Shown only when `user` is non-null and `isPasswordless` is exactly false. A
                    // null user makes the left side null, which is not equal to false, so the
                    // field is hidden.
                    if (viewModel.user?.isPasswordless == false) {
                        // The input is masked with `PasswordVisualTransformation`, while
                        // `password` holds the real text. Its Next key clears focus instead of
                        // moving on, because no field follows.
                        AppInputField(
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Start),
                            value = viewModel.password.collectAsState().value,
                            visualTransformation = PasswordVisualTransformation(),
                            onValueChange = { viewModel.setPassword(it) },
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .border(1.dp, AppTheme.currentColors().borders, RoundedCornerShape(3.dp))
                                .background(AppTheme.currentColors().sectionBackground)
                                .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
                            hint = stringResource(R.string.label_fragment_change_email_enter_your_password_hint),
                            maxLines = 1,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            keyboardActions = KeyboardActions(onNext = { focusManager.clearFocus() }),
                        )
                    }
                }
                // The pending-request banner is shown whenever `hasAlternateInput()` is true. It
                // is preceded by a 64dp gap to separate it from the form.
                if (viewModel.hasAlternateInput()) {
                    Spacer(Modifier.height(64.dp))
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(AppTheme.currentColors().material.primary)
                            .padding(15.dp),
                    ) {
                        val titleOne = stringResource(R.string.label_my_info_email_change_prefix)
                        Text(
                            text = titleOne,
                            color = Color.White,
                            modifier = androidx.compose.ui.Modifier
                                .wrapContentWidth()
                                .align(androidx.compose.ui.Alignment.Start),
                        )
                        // In recovery mode this reads `requestedSecondaryEmail`, otherwise
                        // `requestedNewEmail`. A null user or a null value gives the empty string,
                        // so the banner still renders, with a blank bold line between the prefix
                        // and suffix texts.
                        val currentValue =
                            if (viewModel.isRecoveryEmail) viewModel.user?.requestedSecondaryEmail ?: "" else viewModel.user?.requestedNewEmail ?: ""
                        Text(
                            text = currentValue,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White,
                            modifier = androidx.compose.ui.Modifier
                                .wrapContentWidth()
                                .padding(top = 10.dp, bottom = 10.dp)
                                .align(androidx.compose.ui.Alignment.Start),
                        )
                        val titleTwo = stringResource(R.string.label_my_info_email_change_suffix)
                        Text(
                            text = titleTwo,
                            color = Color.White,
                            modifier = androidx.compose.ui.Modifier
                                .wrapContentWidth()
                                .align(androidx.compose.ui.Alignment.Start),
                        )
                        Spacer(Modifier.height(20.dp))
                        // The resend button calls `resendEmail()`, and the adjacent text calls
                        // `cancelChange()`. Both sit in one row, with the cancel text vertically
                        // centred against the 50dp button.
                        Row {
                            Button(
                                onClick = { viewModel.resendEmail() },
                                modifier = androidx.compose.ui.Modifier
                                    .wrapContentWidth()
                                    .height(50.dp),
                                shape = RoundedCornerShape(5.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.White,
                                ),
                            ) {
                                Text(
                                    text = stringResource(R.string.label_my_info_email_resend_request),
                                )
                            }
                            Spacer(Modifier.width(10.dp))
                            // Here `padding(10.dp)` comes before `clickable`, so only the inner
                            // text area reacts to taps and the 10dp ring around it does not. This
                            // is the reverse of the clear-recovery link above.
                            Text(
                                text = stringResource(R.string.label_my_info_email_cancel_request),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color.White,
                                modifier = androidx.compose.ui.Modifier
                                    .padding(10.dp)
                                    .align(Alignment.CenterVertically)
                                    .clickable { viewModel.cancelChange() },
                                textAlign = TextAlign.Center,
                            )
                        }
                        Spacer(Modifier.height(10.dp))
                    }
                    // This trailing 10dp gap belongs to the banner branch. Without a banner, the
                    // scrollable content ends with the form column and the toolbar-height bottom
                    // padding.
                    Spacer(Modifier.height(10.dp))
                }
            }
        }
    }
}
