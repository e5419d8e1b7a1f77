/*
 * Shared Compose pieces for the profile screens: round avatars, a remote image view, a styled text
 * field, a top app bar, a thin color line, button color sets and a swipe-to-delete background.
 * Both avatar overloads hand their URL to RemoteImage, which hosts an ImageDraweeView through
 * AndroidView and decides per update how to load the string. Colors are read from
 * AppTheme.currentColors() while composing, so each widget follows the theme active at that point
 * in the tree.
 */
package app.ui.profile

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DismissDirection
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.AppTheme
import com.tallatia.tallatia.R
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import util.AppUtils

/**
 * Fixed-size round avatar: size 48f gives a 48.dp square, clipped to a circle with a 1.dp
 * primary-colored ring, and the standard user circle shows as placeholder.
 */
@Composable
fun UserAvatar(size: Float, imageUrl: String) {
    RemoteImage(
        url = imageUrl,
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape)
            .border(1.dp, AppTheme.currentColors().material.primary, CircleShape),
        placeholderRes = R.drawable.circle_user_standard
    )
}

/**
 * The user's avatar drawn into the given modifier (the caller sizes, clips and borders it); the
 * user placeholder shows while there is no picture.
 */
@Composable
fun UserAvatar(imageUrl: String?, modifier: Modifier) {
    // A null or unloadable imageUrl matches neither load branch in RemoteImage, so only the
    // placeholder is set.
    RemoteImage(
        url = imageUrl,
        modifier = modifier,
        placeholderRes = R.drawable.circle_user_standard
    )
}

/**
 * Draws a Divider, so width becomes the line thickness and height the start indent, both in dp;
 * the defaults give a 1.dp line with no indent.
 */
@Composable
fun SizedColorBox(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.currentColors().material.primary,
    width: Float = 1f,
    height: Float = 0f,
) {
    Divider(
        modifier = modifier,
        color = color,
        thickness = width.dp,
        startIndent = height.dp
    )
}

/**
 * A BasicTextField in a Material decoration box, used so the placeholder and padding come from
 * TextFieldDefaults while the text and cursor colors come from the app theme.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditableTextField(
    value: String = "",
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    placeHolder: String,
    singleLine: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    textStyle: TextStyle = TextStyle.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    readOnly: Boolean = false,
    textColor: Color = AppTheme.currentColors().text,
    fontSize: TextUnit = 16.sp,
) {
    // textColor and fontSize are copied over textStyle, so a color or size set inside textStyle is
    // always replaced; the cursor uses the theme text color even when textColor differs.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        singleLine = singleLine,
        textStyle = textStyle.copy(color = textColor, fontSize = fontSize),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(AppTheme.currentColors().text),
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                interactionSource = remember { MutableInteractionSource() },
                placeholder = {
                    Text(text = placeHolder)
                },
                contentPadding = PaddingValues(horizontal = 2.dp, vertical = 1.dp)
            )
        }
    )
}

/**
 * Top bar with an optional navigation icon, an optional text action and an optional icon action;
 * title text uses the theme text color rather than contentColor.
 */
@Composable
fun ProfileTopBar(
    modifier: Modifier = Modifier,
    title: String = "",
    showNavIcon: Boolean = true,
    navIconOnClick: () -> Unit,
    @DrawableRes actionIcon: Int? = null,
    actionButtonOnClick: () -> Unit,
    actionEnabled: Boolean = true,
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    @DrawableRes navIcon: Int? = null,
    navIconTint: Color = AppTheme.currentColors().iconColor,
    @StringRes actionLabel: Int? = null
) {
    TopAppBar(
        title = {
            Text(
                title,
                color = AppTheme.currentColors().text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = navIconOnClick) {
                // The IconButton stays in the navigation slot and keeps calling navIconOnClick
                // even when showNavIcon is false or navIcon is null; only the icon itself is left
                // out.
                if (showNavIcon && navIcon != null) {
                    Icon(painterResource(navIcon), contentDescription = null, tint = navIconTint)
                }
            }
        },
        actions = {
            // A text action (for example "Create") is shown ahead of the icon action.
            actionLabel?.let { label ->
                TextButton(onClick = actionButtonOnClick, enabled = actionEnabled) {
                    // The label is a string resource id, resolved here during composition.
                    Text(stringResource(label))
                }
            }
            actionIcon?.let { icon ->
                TextButton(
                    onClick = actionButtonOnClick,
                    enabled = actionEnabled
                ) {
                    // The icon action shares actionButtonOnClick and actionEnabled with the text
                    // action, so with both set, either button fires the same callback and both
                    // enable or disable together.
                    Icon(painterResource(icon), contentDescription = null)
                }
            }
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    )
}

/**
 * AndroidView builds one ImageDraweeView through the factory and reruns update on recomposition,
 * so the load and placeholder calls below repeat on each update rather than once.
 */
@Composable
fun RemoteImage(
    url: String?,
    modifier: Modifier,
    placeholderRes: Int? = null,
    aspectRatioRes: Int? = null
) {
    AndroidView(
        factory = ::ImageDraweeView,
        modifier = modifier,
        update = {
            it.alpha = it.alpha
            when {
                AppUtils.isValidUrl(url) -> it.setImageUrl(url)
                url != null && url.startsWith("content://") -> it.setImageUri(Uri.parse(url))
            }
            aspectRatioRes?.let { dimen -> it.setAspectRatio(it.resources.getDimension(dimen)) }
            placeholderRes?.let { image -> it.hierarchy.setPlaceholderImage(image) }
        }
    )
}

/**
 * Grey user icon on a white circle with a 1.dp grey ring, size given in dp; the empty
 * contentDescription gives it no spoken label.
 */
@Composable
fun UserIconPlaceholder(size: Float) {
    Icon(
        painter = painterResource(id = R.drawable.user_icon_standard),
        contentDescription = "",
        modifier = Modifier.size(size.dp)
            .background(color = colorResource(R.color.white), shape = CircleShape)
            .border(1.dp, colorResource(R.color.grey), CircleShape),
        tint = colorResource(R.color.grey),
    )
}

/**
 * Primary button colors from the current theme; disabled buttons use primaryInactive, the same
 * disabled color as accentButtonColors.
 */
@Composable
fun currentTheme(): ButtonColors {
    return ButtonDefaults.buttonColors(
        backgroundColor = AppTheme.currentColors().material.primary,
        disabledBackgroundColor = AppTheme.currentColors().primaryInactive
    )
}

/** Colors of an accent (Material secondary) button, such as My Info's upgrade button. */
@Composable
fun accentButtonColors(): ButtonColors {
    return ButtonDefaults.buttonColors(
        backgroundColor = AppTheme.currentColors().material.secondary,
        disabledBackgroundColor = AppTheme.currentColors().primaryInactive
    )
}

/**
 * Background shown behind a row being swiped away; the delete label is drawn for every direction,
 * but the red fill only appears for the swipe direction that triggers deletion.
 */
@Composable
fun SwipeDeleteBackground(direction: DismissDirection?) {
    val color = when (direction) {
        // Only EndToStart is red; StartToEnd and null (no swipe yet) give a transparent fill.
        DismissDirection.EndToStart -> colorResource(R.color.error_red)
        else -> Color.Transparent
    }
    // Fills the swiped item's whole area with 10.dp rounded corners and 10.dp side padding,
    // centering the label vertically.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(color, RoundedCornerShape(10.dp))
            .padding(start = 10.dp, end = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Pushes the label to the end of the row
        Spacer(modifier = Modifier.weight(1f))
        // White text, readable on the red fill; with the transparent fill it depends on what lies
        // beneath.
        Text(
            stringResource(R.string.menu_delete),
            color = Color.White
        )
    }
}
