package app.network

import java.io.IOException
import l20.c0_2
import l20.h0_2
import l20.x_2
import q20.g_2

class UserAgentInterceptor : x_2 {

    @Throws(IOException::class)
    override fun a(chain: g_2): h0_2 {
        val originalRequest: c0_2 = chain.f
        NetworkLogUtils.logTraffic(originalRequest, flag = true, statusCode = -1)

        // Only the User-Agent header is replaced; every other header is kept as sent.
        val update: c0_2.a_2 = originalRequest.b()
            .e("User-Agent")
            .a("User-Agent", "Folio/${NetworkLogUtils.getVersionName()}")

        val response = chain.c(update.b())
        NetworkLogUtils.logTraffic(response.w, false, response.z)
        return response
    }
}
