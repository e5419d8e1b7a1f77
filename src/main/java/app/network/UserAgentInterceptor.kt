/*
 * Replaces any User-Agent on a request with the app's version-based value, the same one
 * HeaderInterceptor sets, and logs the request and its response through NetworkLogUtils without
 * adding other headers.
 */
package app.network

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor

class UserAgentInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        NetworkLogUtils.logTraffic(originalRequest, flag = true, statusCode = -1)

        val update: Request.Builder = originalRequest.newBuilder()
            .removeHeader("User-Agent")
            .addHeader("User-Agent", "Folio/${NetworkLogUtils.getVersionName()}")

        val response = chain.proceed(update.build())
        NetworkLogUtils.logTraffic(response.request, false, response.code)
        return response
    }
}
