package com.tallatia.tallatia.app.data.models

/**
 * The code that names a shared roll in a notification or link: a non-blank token made of letters,
 * digits, '-' and '_' only, so it can be put in a URL path as is.
 */
object ShareCode {
    private val CODE_PATTERN = Regex("[A-Za-z0-9_-]+")

    @JvmStatic
    fun isValid(code: String?): Boolean {
        return code != null && CODE_PATTERN.matches(code)
    }
}
