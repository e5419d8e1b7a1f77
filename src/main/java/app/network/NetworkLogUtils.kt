package app.network

import java.lang.reflect.Method
import k30.k_2
import l20.c0_2
import logging.Logger2
import o30.b_2
import o30.f_2
import o30.g_2
import o30.o_2
import o30.p_2

object NetworkLogUtils {

    @JvmStatic
    fun getVersionName(): String {
        val version = "18.1.0 (6)"
        // Anything after the first hyphen is dropped; "1.2-beta" becomes "1.2". The current value
        // has no hyphen, so it is returned whole.
        return if (version.contains("-")) version.substring(0, version.indexOf("-")) else version
    }

    @JvmStatic
    fun logTraffic(request: c0_2, flag: Boolean, statusCode: Int) {
        try {
            val logString = "method = [" + request.c + "], "
            // Logging runs only for requests that carry this invocation tag; others log nothing.
            val invocation = k_2::class.java.cast(request.f[k_2::class.java])
            if (invocation != null) {
                val annotationMethod: Method = invocation.a
                val endPoint = StringBuilder("endpoint = [")
                val getA: f_2? = annotationMethod.getAnnotation(f_2::class.java)
                if (null != getA) {
                    // Each matching HTTP method annotation appends its path and a closing bracket.
                    endPoint.append(getA.value).append("]")
                }
                val postA: o_2? = annotationMethod.getAnnotation(o_2::class.java)
                if (null != postA) {
                    endPoint.append(postA.value).append("]")
                }
                val putA: p_2? = annotationMethod.getAnnotation(p_2::class.java)
                if (null != putA) {
                    endPoint.append(putA.value).append("]")
                }
                val deleteA: b_2? = annotationMethod.getAnnotation(b_2::class.java)
                if (null != deleteA) {
                    endPoint.append(deleteA.value).append("]")
                }
                val httpA: g_2? = annotationMethod.getAnnotation(g_2::class.java)
                if (null != httpA) {
                    endPoint.append(httpA.value).append("]")
                }
                // The flag picks the request or response wording; requests pass a status code of
                // -1.
                if (flag) {
                    Logger2.debug("API Request: $logString$endPoint")
                } else {
                    Logger2.debug("API Response:$statusCode $logString$endPoint")
                }
            }
        } catch (e: Exception) {
            // Any failure while building the log line is logged and swallowed, so the request
            // itself still proceeds.
            Logger2.error(e)
        }
    }
}
