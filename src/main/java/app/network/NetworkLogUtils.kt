/*
 * Builds one-line debug logs of API traffic from the Retrofit interface method behind a request,
 * and supplies the version string used in client headers. Both interceptors call logTraffic once
 * before and once after proceeding.
 */
package app.network

import java.lang.reflect.Method
import retrofit2.Invocation
import okhttp3.Request
import logging.Logger2
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT

object NetworkLogUtils {

    @JvmStatic
    fun getVersionName(): String {
        val version = "18.1.0 (6)"
        // Everything from the first dash on is dropped: "18.1.0 (6)" has none and is returned
        // whole, while "2.0-rc" would give "2.0".
        return if (version.contains("-")) version.substring(0, version.indexOf("-")) else version
    }

    @JvmStatic
    fun logTraffic(request: Request, flag: Boolean, statusCode: Int) {
        try {
            val logString = "method = [" + request.method + "], "
            // Only requests that carry an Invocation tag, as Retrofit-built ones do, produce a log
            // line.
            val invocation = request.tag(Invocation::class.java)
            if (invocation != null) {
                val annotationMethod: Method = invocation.method()
                val endPoint = StringBuilder("endpoint = [")
                // The path of each verb annotation present on the method is appended, so a
                // @GET("items") call logs endpoint = [items].
                val getA: GET? = annotationMethod.getAnnotation(GET::class.java)
                if (null != getA) {
                    endPoint.append(getA.value).append("]")
                }
                val postA: POST? = annotationMethod.getAnnotation(POST::class.java)
                if (null != postA) {
                    endPoint.append(postA.value).append("]")
                }
                val putA: PUT? = annotationMethod.getAnnotation(PUT::class.java)
                if (null != putA) {
                    endPoint.append(putA.value).append("]")
                }
                val deleteA: DELETE? = annotationMethod.getAnnotation(DELETE::class.java)
                if (null != deleteA) {
                    endPoint.append(deleteA.value).append("]")
                }
                val httpA: HTTP? = annotationMethod.getAnnotation(HTTP::class.java)
                if (null != httpA) {
                    endPoint.append(httpA.path).append("]")
                }
                // flag picks the request form; the response form also prints statusCode.
                if (flag) {
                    Logger2.debug("API Request: $logString$endPoint")
                } else {
                    Logger2.debug("API Response:$statusCode $logString$endPoint")
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so logging never fails the request.
            Logger2.error(e)
        }
    }
}
