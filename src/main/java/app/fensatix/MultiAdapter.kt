package app.fensatix

/* (only the commented-out library methods below use them)
import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import checks.Preconditions
import collections.Ranges
*/
import com.tallatia.tallatia.mystuff.data.Result
/* (missing from this app: the library methods below are commented out)
import crashhandler.CrashHandler
import crashreports.CrashDirectory
import crashreports.CrashFileFilter
import crashreports.CrashReport
import errors.ErrorReporter
import features.Environment
import features.FeatureManager
import features.RequestQueue
*/
import io.reactivex.functions.Function as Mapper
import io.reactivex.functions.Predicate
/*
import org.json.JSONException
import org.json.JSONObject
import platform.Flow
import rating.BundleParser
import rating.EmptyState
*/
import io.reactivex.Observable
import retrofit2.HttpException
import retrofit2.Response
/*
import reports.Charsets
import reports.NativeLibInfo
import sdk.BatchRequest
import sdk.BuildInfo
import sdk.FacebookSdk
import sdk.FetchTask
import sdk.GraphRequest
import sdk.RequestCallback
import selection.Selection
import shield.Crashes
import threadcheck.ThreadChecker
import tracks.Config
import transform.Tracker
import java.io.File
import java.io.IOException
*/

class MultiAdapter(
    private val switchingId: Int
) : Mapper<Any, Observable<Result>>,
    Predicate<CharSequence> {
    /* Library internals missing from this app (Crashlytics' native-library JSON parser, Firebase's version extractor, ExoPlayer's
       bundle creators, the Facebook SDK's crash-report feature check): nothing in the app calls them, their methods below are commented out
    Predicate<CharSequence>,
    FeatureManager.Listener,
    BundleParser.Listener,
    Flow.Listener,
    Tracker.Callback {
    */
    /* Crashlytics' JSON parser (its ObjectParser is library-private; no caller):
    /**
     * Reads one object; unknown keys are skipped, and baseAddress, size and name are required
     * while uuid stays null if absent.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): NativeLibInfo {
        reader.beginObject()
        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "size" -> size = reader.nextLong()
                "uuid" -> {
                    // The uuid arrives Base64-encoded without line wraps and is decoded to text
                    // with the default charset.
                    val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    uuid = String(bytes, Charsets.DEFAULT)
                }
                "baseAddress" -> baseAddress = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Every missing required key is collected first so one exception names all of them, e.g. "
        // baseAddress name".
        var missing = if (baseAddress == null) " baseAddress" else ""
        if (size == null) {
            missing += " size"
        }
        if (name == null) {
            missing += " name"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return NativeLibInfo(baseAddress, size, name, uuid)
    }
    */

    /**
     * Accepts only sequences of three or more characters.
     */
    override fun test(t: CharSequence) = t.length > 2

    /* Firebase's version extractor, ExoPlayer's bundle creators and the Facebook SDK's crash-report setup (targets missing from this app; no caller):
    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        // Falls back to an empty string when no application info is available.
        return applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun fromBundle(bundle: Bundle): BundleParser {
        // Bundle keys are the indices 0, 1, 2 written in base 36, so they read "0", "1", "2".
        if (switchingId == 4) {
            // In this mode the bundle must hold the value 3 under key "0", or the argument check
            // throws.
            Preconditions.checkArgument(
                bundle.getInt(
                    0.toString(Character.MAX_RADIX),
                    -1
                ) == 3
            )
            // Key "1" decides whether key "2" is read into the state; otherwise the no-argument
            // state is built.
            return if (bundle.getBoolean(1.toString(Character.MAX_RADIX), false)) EmptyState(
                bundle.getBoolean(
                    2.toString(Character.MAX_RADIX), false
                )
            ) else EmptyState()
        }
        // Outside mode 4 the nested bundle under "0" is required, and a missing one throws here.
        val bundle2 = bundle.getBundle(0.toString(36))!!
        val config: Config =
            Config.CREATOR.fromBundle(bundle2) as Config
        val intArray = bundle.getIntArray(1.toString(Character.MAX_RADIX))
        // A missing int array and an empty one differ: missing uses the config alone, while empty
        // passes an explicit empty list.
        return if (intArray == null) Selection.Builder(
            config
        ) else Selection.Builder(
            config,
            if (intArray.isEmpty()) emptyList() else Ranges.Indices(
                0,
                intArray.size,
                intArray
            )
        )
    }

    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // The lock makes the check for an existing handler and its installation one step, so
            // two calls cannot both install one.
            synchronized(CrashHandler.lock) {
                if (BuildInfo.isEnabled()) {
                    CrashHandler.Companion.prepare()
                }
                if (CrashHandler.instance != null) {
                    Log.w("pq.b", "Already enabled!")
                } else {
                    // The new handler wraps the current default handler, which keeps whatever
                    // handled uncaught exceptions before.
                    val handler =
                        CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
                    CrashHandler.instance = handler
                    Thread.setDefaultUncaughtExceptionHandler(handler)
                }
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.FensaTix)) {
                Crashes.enabled = true
                if (BuildInfo.isEnabled() && !Environment.isRestricted()) {
                    val directory = CrashDirectory.get()
                    // A missing crash directory is treated as having no files.
                    val files = directory?.listFiles(CrashFileFilter())
                        ?: arrayOfNulls(0)
                    val requests =
                        ArrayList<GraphRequest>()
                    for (file: File? in files) {
                        val report = CrashReport.Companion.fromFile(
                            file!!
                        )
                        // Invalid reports are left out of the batch; a report whose JSON fails to
                        // build is skipped too.
                        if (report.isValid()) {
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put(
                                    "crash_shield",
                                    report.toString()
                                )
                                requests.add(
                                    GraphRequest.create(
                                        null, String.format(
                                            "%s/instruments",
                                            FacebookSdk.applicationId()
                                        ), jsonObject, RequestCallback(1, report)
                                    )
                                )
                            } catch (e: JSONException) {
                                // The report is skipped
                            }
                        }
                    }
                    // A batch is only queued and started when at least one report produced a
                    // request.
                    if (!requests.isEmpty()) {
                        val graphRequestBatch =
                            BatchRequest(requests)
                        RequestQueue.check(graphRequestBatch)
                        FetchTask(graphRequestBatch).executeOnExecutor(
                            FacebookSdk.executor(), *arrayOfNulls(
                                0
                            )
                        )
                    }
                }
                ErrorReporter.enabled = true
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                ThreadChecker.state
            }
        }
    }
    */

    /**
     * A response with an error status (a failed delete) goes on as its HttpException, anything
     * else as a success.
     */
    override fun apply(t: Any): Observable<Result> =
        if (t is Response<*> && !t.isSuccessful) Observable.error(HttpException(t)) else Observable.just(Result(true))
}
