package api.errors

import android.text.TextUtils
import l20.c0_2
import l20.h0_2
import l20.x_2
import q20.g_2
import java.util.concurrent.TimeUnit

/**
 * Lets a request set its own read timeout in seconds through a "READ_TIMEOUT" header value.
 */
class ReadTimeoutInterceptor : x_2 {

    override fun a(chain: g_2): h0_2 {
        val request: c0_2 = chain.f
        val timeout: String? = request.a("READ_TIMEOUT")
        // Falls back to 20 seconds when the header is missing or empty.
        var readTimeout: Int = 20
        if (TextUtils.isEmpty(timeout).not()) {
            // A value that isn't a whole number throws here instead of falling back.
            readTimeout = timeout!!.toInt()
        }
        return chain.d(TimeUnit.SECONDS)
            .e(readTimeout, TimeUnit.SECONDS)
            .c(request)
    }
}
