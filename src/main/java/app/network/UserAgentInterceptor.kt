package app.network

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.internal.http.RealInterceptorChain

class UserAgentInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun a(chain: RealInterceptorChain): Response {
        val originalRequest: Request = chain.f
        NetworkLogUtils.logTraffic(originalRequest, flag = true, statusCode = -1)

        // Only the User-Agent header is replaced; every other header is kept as sent.
        val update: Request.Builder = originalRequest.b()
            .e("User-Agent")
            .a("User-Agent", "Folio/${NetworkLogUtils.getVersionName()}")

        val response = chain.c(update.b())
        NetworkLogUtils.logTraffic(response.w, false, response.z)
        return response
    }
}
