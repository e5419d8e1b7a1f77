/*
 * Small helpers that pack two 32-bit values into one Long with the first in the high half, order
 * nullable values, read a view's screen position, and dispatch a named call on l_2.
 */
package app.view.text

import android.graphics.Point
import android.view.View
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.w3_2
import java.lang.Float.floatToIntBits

fun packFloats(val1: Float, val2: Float): Long {
    val v1 = floatToIntBits(val1).toLong()
    val v2 = floatToIntBits(val2).toLong()
    // The mask is needed because a negative second float sign-extends in toLong and would
    // overwrite the first float's bits.
    return v1 shl 32 or (v2 and 4294967295L)
}

fun packInt(value: Int): Long {
    // The low 32 bits stay zero.
    val secondId = 0
    return (value.toLong() shl 32) or (secondId.toLong() and 4294967295L)
}

fun packTextRange(start: Int, end: Int): Long {
    require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
    require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }

    // start goes in the high half and end in the low half, so (2, 5) packs to 0x0000000200000005.
    return (end.toLong() and 4294967295L) or (start.toLong() shl 32)
}

fun <T : Comparable<T>> compareNullable(n1: T?, n2: T?): Int = when {
    // The identity check covers two nulls, and null sorts first, so compareNullable(null, 3) is
    // -1.
    n1 === n2 -> 0
    n1 == null -> -1
    n2 == null -> 1
    else -> n1.compareTo(n2)
}

fun isEqualInt(a1: Int, a2: Int): Boolean = a1 == a2

val View.locationOnScreen: Point
    get() = IntArray(2).let { point ->
        getLocationOnScreen(point)
        Point(point[0], point[1])
    }

fun callFunction(target: l_2, call: t_2, environment: w3_2, args: ArrayList<*>): p_2 {
    val name = call.a
    if (target.m(name)) {
        val function = target.p(name)
        require(function is j_2) { String.format("%s is not a function", name) }
        return function.a(environment, args)
    }

    // Without such a member only the built-in hasOwnProperty can be called.
    require("hasOwnProperty" == name) { String.format("Object has no function %s", name) }
    r4_2.A("hasOwnProperty", 1, args)

    // The single argument is resolved through environment.b.a and g(), and the m result on it
    // selects p_2.g when true or p_2.h otherwise.
    val property = args[0] as p_2
    return if (target.m(environment.b.a(environment, property).g())) p_2.g else p_2.h
}
