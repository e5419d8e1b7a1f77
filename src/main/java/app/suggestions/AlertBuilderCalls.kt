package app.suggestions

import app.alerts2.GenericAlertDialogFragment.GenericAlertDialogBuilder

// The suggestions screen's alerts are built with these with* calls on the generic alert builder.

fun GenericAlertDialogBuilder.withType(noticeType: Int): GenericAlertDialogBuilder = type(noticeType)

fun GenericAlertDialogBuilder.withTitle(title: String): GenericAlertDialogBuilder = title(title)

fun GenericAlertDialogBuilder.withMessage(message: String): GenericAlertDialogBuilder = message(message)

fun GenericAlertDialogBuilder.withPositiveText(text: String): GenericAlertDialogBuilder = positiveText(text)

fun GenericAlertDialogBuilder.withPositiveButtonColor(color: Int): GenericAlertDialogBuilder = positiveButtonColor(color)

fun GenericAlertDialogBuilder.withNegativeText(text: String): GenericAlertDialogBuilder = negativeText(text)

fun GenericAlertDialogBuilder.withNegativeButtonColor(color: Int): GenericAlertDialogBuilder {
    negativeButtonColor = color
    return this
}

/** One button shows only the positive one; two or more keep the negative button too. */
fun GenericAlertDialogBuilder.withButtonCount(count: Int): GenericAlertDialogBuilder =
    setHideNegativeButton(count < 2)
