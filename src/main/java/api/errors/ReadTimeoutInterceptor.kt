/*
 * Sets each call's read timeout in seconds from its READ_TIMEOUT header, or to 20 seconds when
 * that header is missing or empty; a non-numeric value makes toInt throw.
 */
package api.errors

import android.text.TextUtils
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import java.util.concurrent.TimeUnit

class ReadTimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val timeout: String? = request.header("READ_TIMEOUT")
        var readTimeout: Int = 20
        if (TextUtils.isEmpty(timeout).not()) {
            readTimeout = timeout!!.toInt()
        }
        return chain
            .withReadTimeout(readTimeout, TimeUnit.SECONDS)
            .proceed(request)
    }
}
