package com.tallatia.tallatia.app.data.models

/**
 * Builds links that sign the user in on the web: the login token goes in the login_token query
 * parameter, as for rolls (Wrap.appendLoginToken).
 */
object LinkHelper {

    @JvmStatic
    fun withToken(url: String, loginToken: String?): String {
        if (loginToken.isNullOrBlank()) {
            return url
        }
        val separator = if (url.contains("?")) "&" else "?"
        return url + separator + "login_token=" + loginToken
    }
}
