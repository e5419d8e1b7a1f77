package util

import api.errors.ErrorResponse

/** Whether this text is one well-formed email address (the same check as AppUtils.isValidEmail). */
fun String.isValidEmail(): Boolean = AppUtils.isValidEmail(this)

/**
 * This text as a notice for showMessage/showError: one error item carrying the text, shown in the
 * generic dialog.
 */
fun String.toNoticeMessage(): ErrorResponse = AppUtils.createLinkItem(this)
