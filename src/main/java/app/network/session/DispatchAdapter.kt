package app.network.session

import android.content.Context
import android.database.Cursor
import android.os.Bundle
/* (only the commented-out methods below use them: Crashlytics', ExoPlayer's and the Facebook SDK's internals)
import android.util.JsonReader
import ht.g0_2
*/
/*
import `in`.k_2
import `is`.n_2
import `is`.s_2
import java.io.File
import java.util.ArrayList
import jt.q_2
import k10.w_2
import kn.p0_2
import kn.x_2
import lq.m_2
import or.o_2
import org.json.JSONArray
import org.json.JSONObject
import util.d0_2
import sr.g_2
*/
import app.models.User
import util.AppUtils
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.video.VideoSize
import auth.AuthTokenStore
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.google.firebase.platforminfo.LibraryVersionComponent
import io.reactivex.Observable
import io.reactivex.ObservableSource

// [kind] selects which branch of apply and invoke runs.
class DispatchAdapter(
    private val kind: Int
) : io.reactivex.functions.Function<Any?, ObservableSource<Any?>>, Bundleable.Creator<VideoSize>, LibraryVersionComponent.VersionExtractor<Context>, ListenerSet.Event<Any?> {
    /* Left out with their methods below: the Facebook SDK's FeatureManager.Callback and
       datatransport's, ExoPlayer's and Crashlytics' package-private interfaces:
) : p00.e_2, m_2.a_2, o_2.a_2, g_2.a_2, s_2.f_2, rx.f_2.a_2, uw.a_2.a_3, ht.o_2.a_2 {
    */

    /**
     * The source argument is ignored; only kind is kept.
     */
    constructor(source: AnalyticsListener.EventTime, kind: Int) : this(kind)

    /**
     * Kind 0 takes a User, sets its token as the auth token when the token is not blank, and
     * emits the user. Any other kind throws.
     */
    override fun apply(obj: Any): ObservableSource<Any?> {
        return when(kind){
            0 -> {
                val user=obj as User
                if(AppUtils.isBlank(user.getToken())){
                    Observable.just<Any?>(user)
                }
                else{
                    AuthTokenStore.setAuthToken(user.getToken())
                    Observable.just<Any?>(user)
                }
            }
            /* datatransport's SQLiteEventStore.Function (package-private; nothing constructs it):
            else -> {
                val cursor: Cursor? = obj as Cursor?
                if (!cursor!!.moveToNext()) {
                    null
                } else cursor.getLong(0)
            }
            */
            else -> throw IllegalArgumentException("kind " + kind)
        }
    }

    /* Crashlytics' CrashlyticsReportJsonTransform.ObjectParser and ExoPlayer's MediaCodecUtil.ScoreProvider (package-private):
    override fun c(reader: JsonReader?): Any {
        return uw.a_2.a(reader)
    }

    /**
     * Returns 1 for names starting "OMX.google" or "c2.android". Returns -1 for the raw MTK
     * decoder when g0_2.a is below 26. Returns 0 otherwise.
     */
    override fun e(obj: Any?): Int {
        val name = (obj as n_2).a
        return if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            1
        } else {
            if (g0_2.a < 26 && name == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
        }
    }
    */

    override fun extract(context: Context): String {
        val target = context.applicationInfo
        val ver= target?.minSdkVersion
        // Returns an empty string when applicationInfo is null.
        return ver?.toString() ?: ""
    }

    override fun fromBundle(bundle: Bundle): VideoSize {
        // Keys are the base-36 strings of 0 to 3, which are "0" to "3". Missing ints default to 0
        // and the missing float defaults to 1.0.
        val width = bundle.getInt(Integer.toString(0, 36), 0)
        val height = bundle.getInt(Integer.toString(1, 36), 0)
        val unappliedRotationDegrees = bundle.getInt(Integer.toString(2, 36), 0)
        val pixelWidthHeightRatio = bundle.getFloat(Integer.toString(3, 36), 1.0f)
        return VideoSize(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
    }

    /* The Facebook SDK's error-report sender (FeatureManager.Callback, case 3): its lambdas rq.b_2, rq.c_2 and kn.x_2 are
       the SDK's own:
    override fun i(isNetworkChange : Boolean) {
        // Runs only on a network change, and only when p0_2.b() is true and lq.g0_2.y() is false.
        if (isNetworkChange)
        {
            if (p0_2.b() && !lq.g0_2.y())
            {
                val dir: File? = nq.d_2.b()

                val files: Array<File> =
                    if (dir == null) arrayOf() else dir.listFiles(rq.c_2(0))

                val errorReports: MutableList<rq.a_2> = ArrayList<rq.a_2>()
                for (file in files) {
                    val report = rq.a_2()
                    report.a = file.getName()
                    val fileJson: JSONObject? = nq.d_2.e(report.a)
                    if (fileJson != null)
                    {
                        // A missing timestamp defaults to 0 and is still kept. Reports are dropped
                        // only when the JSON or the error message is absent.
                        report.c = fileJson.optLong("timestamp", 0L)
                        report.b = fileJson.optString("error_message", null)
                    }
                    if (report.b != null && report.c != null)
                    {
                        errorReports.add(report)
                    }
                }

                // Sorts the reports before the cap below, so the comparator decides which ones are
                // sent.
                w_2.k(errorReports, rq.b_2(0))

                val errorJson = JSONArray()
                var i = 0
                // Sends at most 1000 reports, but x_2 receives the full list.
                while (i < errorReports.size && i < 1000)
                {
                    errorJson.put(errorReports[i])
                    i++
                }
                nq.d_2.f("error_reports", errorJson, x_2(errorReports))
            }

        }
    }
    */

    override operator fun invoke(obj: Any) {
        when(kind){
            0 -> {
                (obj as AnalyticsListener).javaClass
            }
            else -> {
                (obj as AnalyticsListener).javaClass
            }
        }
    }

}
