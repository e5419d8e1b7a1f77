/*
 * Gathers several unrelated callbacks in one object: JSON encoding and parsing, rebuilding objects
 * from bundles, scaling a matrix and sending a settings request. Each override works alone on its
 * own arguments, and no state is shared between them. kind, fixed at construction, matters only
 * when a bundle is read.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui

import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import androidx.activity.result.ActivityResultCallback
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.ArrayList
import org.json.JSONException

/**
 * Only h reads kind: 5 selects the field-by-field format, and every other value selects the keyed
 * list.
 */
class MultiCallbackHandler(val kind: Int) :
    ActivityResultCallback<Boolean>,
    zo.r_2.b_2,
    lq.m_2.a_2,
    or.o_2.a_2,
    sr.g_2.a_2,
    ht.o_2.b_2,
    uw.a_2.a_3,
    er.e_2 {

    override fun a(key: Any?, data: ht.j_2) {
        // no-op
    }

    /**
     * The writer context is built from four values of the encoder's config. After the report is
     * handed to it, its b is flushed so the StringWriter holds the text before it is read. If an
     * IOException is thrown, whatever reached the writer so far is returned.
     */
    override fun apply(t: Any?): Any {
        val report = t as tw.a0_2
        val encoder = uw.a_2.a
        val writer = StringWriter()
        try {
            val config = encoder.a
            val context = fx.f_2(writer, config.a, config.b, config.c, config.d)
            context.g(report)
            context.i()
            context.b.flush()
        } catch (e: IOException) {
        }
        return writer.toString().toByteArray(Charset.forName("UTF-8"))
    }

    override fun onActivityResult(isGranted: Boolean) {
        // no-op
    }

    /**
     * Reads name, importance and frames in any order and skips any other key; frames are read one
     * element at a time until the array ends.
     */
    override fun c(reader: JsonReader): Any {
        reader.beginObject()
        var xAlpha: String? = null
        var yAlpha: Int? = null
        var zAlpha: tw.b0_2<*>? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> xAlpha = reader.nextString()
                    ?: throw NullPointerException("Null name")
                "importance" -> yAlpha = reader.nextInt()
                "frames" -> {
                    val mFrames = ArrayList<Any>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        mFrames.add(uw.a_2.a(reader))
                    }
                    reader.endArray()
                    zAlpha = tw.b0_2(mFrames)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Each absent field adds its name with a leading space. With only name absent, the message
        // is "Missing required properties: name".
        var missing =
            (if (xAlpha != null) "" else " name") + if (yAlpha != null) "" else " importance"
        if (zAlpha == null) {
            missing = a7.g_2.c(missing, " frames")
        }
        if (!missing.isNotEmpty()) {
            // An empty list means all three fields were read, so the !! cannot throw.
            return tw.q_2(xAlpha, yAlpha!!, zAlpha)
        }
        throw IllegalStateException("Missing required properties:" + missing)
    }

    override fun e(
        matrix: Matrix,
        bounds: Rect,
        dWidth: Int,
        dHeight: Int,
        fx: Float,
        fy: Float
    ): Matrix {

        // Takes the larger of the two ratios so the scaled drawable covers the bounds on both
        // axes. For example, a 100x50 drawable in 200x200 bounds gets max(2, 4) = 4 and ends up
        // 400x200.
        val scale = Math.max(
            bounds.width().toFloat() / dWidth,
            bounds.height().toFloat() / dHeight
        )
        matrix.setScale(scale, scale)
        // The shift is applied after the scale, so it moves the result in output pixels rather
        // than drawable units.
        matrix.postTranslate(0f, -42f)

        return matrix
    }

    // kind selects which of the two bundle formats is read
    override fun h(bundle: Bundle): sr.g_2 {
        // Bundle keys are field numbers written in base 36, so 10 becomes "a" and 29 becomes "t".
        when(kind) {
            5 -> {
                val builder = sr.v0_2.a_2()
                builder.a = bundle.getCharSequence(0.toString(Character.MAX_RADIX))
                builder.b = bundle.getCharSequence(1.toString(Character.MAX_RADIX))
                builder.c = bundle.getCharSequence(2.toString(Character.MAX_RADIX))
                builder.d = bundle.getCharSequence(3.toString(Character.MAX_RADIX))
                builder.e = bundle.getCharSequence(4.toString(Character.MAX_RADIX))
                builder.f = bundle.getCharSequence(5.toString(Character.MAX_RADIX))
                builder.g = bundle.getCharSequence(6.toString(Character.MAX_RADIX))
                builder.h = bundle.getParcelable<Uri>(7.toString(Character.MAX_RADIX))
                val byteArray = bundle.getByteArray(10.toString(Character.MAX_RADIX))
                // Key 29 is read only when present, so an absent value gives null instead of
                // getInt's 0.
                val integer =
                    if (bundle.containsKey(29.toString(Character.MAX_RADIX))) {
                        bundle.getInt(29.toString(Character.MAX_RADIX))
                    } else {
                        null
                    }
                // Cloning keeps the builder from sharing the array stored in the bundle.
                builder.k = byteArray?.clone()
                builder.l = integer
                builder.m = bundle.getParcelable<Uri>(11.toString(Character.MAX_RADIX))
                builder.x = bundle.getCharSequence(22.toString(Character.MAX_RADIX))
                builder.y = bundle.getCharSequence(23.toString(Character.MAX_RADIX))
                builder.z = bundle.getCharSequence(24.toString(Character.MAX_RADIX))
                builder.C =
                    bundle.getCharSequence(27.toString(Character.MAX_RADIX))
                builder.D =
                    bundle.getCharSequence(28.toString(Character.MAX_RADIX))
                builder.E =
                    bundle.getCharSequence(30.toString(Character.MAX_RADIX))
                builder.F = bundle.getBundle(1000.toString(Character.MAX_RADIX))
                // A nested bundle is passed to sr.k1_2.a.h only when its key exists and holds a
                // non-null bundle.
                if (bundle.containsKey(8.toString(Character.MAX_RADIX))) {
                    val bundle2 = bundle.getBundle(8.toString(Character.MAX_RADIX))
                    if (bundle2 != null) {
                        builder.i = sr.k1_2.a.h(bundle2) as sr.k1_2
                    }
                }
                if (bundle.containsKey(9.toString(Character.MAX_RADIX))) {
                    val bundle2 =
                        bundle.getBundle(9.toString(Character.MAX_RADIX))
                    if (bundle2 != null) {
                        builder.j = sr.k1_2.a.h(bundle2) as sr.k1_2
                    }
                }


                // Each int and boolean field is set only when its key is present, so an absent key
                // leaves the builder's own default rather than 0 or false.
                if (bundle.containsKey(12.toString(Character.MAX_RADIX))) {
                    builder.n = bundle.getInt(12.toString(Character.MAX_RADIX))
                }
                if (bundle.containsKey(13.toString(Character.MAX_RADIX))) {
                    builder.o = bundle.getInt(13.toString(Character.MAX_RADIX))
                }
                if (bundle.containsKey(14.toString(Character.MAX_RADIX))) {
                    builder.p = bundle.getInt(14.toString(Character.MAX_RADIX))
                }
                if (bundle.containsKey(15.toString(Character.MAX_RADIX))) {
                    builder.q = bundle.getBoolean(15.toString(Character.MAX_RADIX))
                }
                if (bundle.containsKey(16.toString(Character.MAX_RADIX))) {
                    builder.r = bundle.getInt(16.toString(Character.MAX_RADIX))
                }
                if (bundle.containsKey(17.toString(Character.MAX_RADIX))) {
                    builder.s = bundle.getInt(17.toString(Character.MAX_RADIX))
                }
                if (bundle.containsKey(18.toString(Character.MAX_RADIX))) {
                    builder.t = bundle.getInt(18.toString(Character.MAX_RADIX))
                }
                if (bundle.containsKey(19.toString(Character.MAX_RADIX))) {
                    builder.u = bundle.getInt(19.toString(Character.MAX_RADIX))
                }
                if (bundle.containsKey(20.toString(Character.MAX_RADIX))) {
                    builder.v = bundle.getInt(20.toString(Character.MAX_RADIX))
                }
                if (bundle.containsKey(21.toString(Character.MAX_RADIX))) {
                    builder.w = bundle.getInt(21.toString(Character.MAX_RADIX))
                }
                if (bundle.containsKey(25.toString(Character.MAX_RADIX))) {
                    builder.A = bundle.getInt(25.toString(Character.MAX_RADIX))
                }
                if (bundle.containsKey(26.toString(Character.MAX_RADIX))) {
                    builder.B =
                        bundle.getInt(26.toString(Character.MAX_RADIX))
                }
                return sr.v0_2(builder)
            }
            else -> {
                // The list under key "0" goes to ht.a_2.b together with the creator. Each returned
                // entry is put into the map under its a value, in list order.
                val creator = et.n_2.a_2.x
                val entries = ht.a_2.b(
                    creator, bundle
                        .getParcelableArrayList<Bundle>(0.toString(Character.MAX_RADIX)), fw.c0_2.z
                )
                val mapBuilder = fw.p_2.a_2<Any, Any>(4)
                for (i in entries.indices) {
                    val entry = entries[i] as et.n_2.a_2
                    mapBuilder.b(entry.a, entry)
                }
                return et.n_2(mapBuilder.a())
            }
        }
    }

    override fun i(registerDevice: Boolean) {
        // False does nothing. True builds one GET request whose path is the settings path plus the
        // suffix from kn.u_2.b(), logs it and calls its d().
        if (registerDevice) {
            val tag = nn.d_2.b
            try {
                val callback = nn.c_2()
                val request = kn.y_2(
                    null,
                    "/jalrinia_settings" + kn.u_2.b(),
                    null,
                    kn.e0_2.GET,
                    callback,
                    32
                )
                lq.x_2.a_2.b(
                    kn.f0_2.APP_EVENTS,
                    tag as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request
                )
                // Only a JSONException is caught, and it is logged under the same tag in place of
                // the request.
                request.d()
            } catch (e: JSONException) {
                lq.x_2.a_2.b(
                    kn.f0_2.APP_EVENTS,
                    tag as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    j10.a_2.b(e)
                )
            }
        }
    }
}
