package utils

import util.AppUtils

/** True when the string has a non-blank character. */
fun String?.hasText(): Boolean = AppUtils.hasText(this)

/** True when the string is neither null nor blank. */
fun String?.isNotNullOrBlank(): Boolean = !this.isNullOrBlank()
