/*
 * Rewrites each outgoing request with the app's standard headers, logging the request before it
 * goes on and the response when it comes back. The request is copied into a builder and given
 * fixed client headers and the local UTC offset. The auth token and the session's campaign fields
 * are added only when present, and the built request then proceeds down the chain. Token and
 * session are read from AuthTokenStore on every call, so a change applies to the next request.
 */
package app.network

import android.os.Build
import auth.AuthTokenStore
import com.tallatia.tallatia.Tallatia
import java.io.IOException
import java.util.Date
import java.util.TimeZone
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import util.AppUtils

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        NetworkLogUtils.logTraffic(originalRequest, flag = true, statusCode = -1)

        val update: Request.Builder = originalRequest.newBuilder()
        // UTC offset in seconds
        val offset = TimeZone.getDefault().getOffset(Date().time) / 1000

        update.addHeader("Accept", "application/json")
            .addHeader("client-type", "android")
            .addHeader("client-version", NetworkLogUtils.getVersionName())
            .addHeader("browser", "")
            .removeHeader("User-Agent")
            .addHeader("User-Agent", "Folio/${NetworkLogUtils.getVersionName()}")
            .addHeader("X-TALLATIA-UTC-OFFSET", offset.toString())

        val authToken = AuthTokenStore.getAuthToken()
        val requestHost = originalRequest.url.host
        // The token is attached only when it is non-blank and the request host matches the host of
        // the server's base URL (a setting).
        val serverUrl = Tallatia.serverUrl(Tallatia.instance)
        if (AppUtils.isNotBlank(authToken) && serverUrl != null &&
            serverUrl.toHttpUrlOrNull()?.host.equals(requestHost, ignoreCase = true)) {
            update.addHeader("Authorization", "Token $authToken")
        }

        val session = AuthTokenStore.session
        if (session != null) {
            if (AppUtils.isNotBlank(session.campaign)) update.addHeader("X-TALLATIA-UP-CA", session.campaign)
            if (AppUtils.isNotBlank(session.content)) update.addHeader("X-TALLATIA-UP-CO", session.content)
            if (AppUtils.isNotBlank(session.medium)) update.addHeader("X-TALLATIA-UP-CM", session.medium)
            if (AppUtils.isNotBlank(session.source)) update.addHeader("X-TALLATIA-UP-CS", session.source)
        }

        update.addHeader("client-os-info", "AndroidOS_${Build.VERSION.RELEASE}")

        val response = chain.proceed(update.build())
        NetworkLogUtils.logTraffic(response.request, false, response.code)
        return response
    }
}
