package app.network

import android.os.Build
import auth.AuthTokenStore
import java.io.IOException
import java.util.Date
import java.util.TimeZone
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.internal.http.RealInterceptorChain
import util.AppUtils

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun a(chain: RealInterceptorChain): Response {
        val originalRequest: Request = chain.f
        NetworkLogUtils.logTraffic(originalRequest, flag = true, statusCode = -1)

        val update: Request.Builder = originalRequest.b()
        // UTC offset in seconds
        val offset = TimeZone.getDefault().getOffset(Date().time) / 1000

        // The existing User-Agent is removed before the custom one is added, so only one is sent.
        update.a("Accept", "application/json")
            .a("client-type", "android")
            .a("client-version", NetworkLogUtils.getVersionName())
            .a("browser", "")
            .e("User-Agent")
            .a("User-Agent", "Folio/${NetworkLogUtils.getVersionName()}")
            .a("X-TALLATIA-UTC-OFFSET", offset.toString())

        val authToken = AuthTokenStore.getAuthToken()
        val requestHost = chain.b.L.b.e
        // The token is attached only when it is non-blank and the request host is a substring of
        // one of the two listed base URLs.
        if (AppUtils.isNotBlank(authToken) &&
            ("https://library.example/".contains(requestHost) || "https://boards.example/".contains(requestHost))
        ) {
            update.a("Authorization", "Token $authToken")
        }

        val session = AuthTokenStore.session
        if (session != null) {
            // Each campaign header is sent only when its session value is non-blank.
            if (AppUtils.isNotBlank(session.utmCampaign)) update.a("X-TALLATIA-UP-CA", session.utmCampaign)
            if (AppUtils.isNotBlank(session.utmContent)) update.a("X-TALLATIA-UP-CO", session.utmContent)
            if (AppUtils.isNotBlank(session.utmMedium)) update.a("X-TALLATIA-UP-CM", session.utmMedium)
            if (AppUtils.isNotBlank(session.utmSource)) update.a("X-TALLATIA-UP-CS", session.utmSource)
        }

        update.a("client-os-info", "AndroidOS_${Build.VERSION.RELEASE}")

        val response = chain.c(update.b())
        NetworkLogUtils.logTraffic(response.w, false, response.z)
        return response
    }
}
