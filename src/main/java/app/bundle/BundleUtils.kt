/*
 * Converts key/value pairs into an Android Bundle by checking each value's runtime type and
 * calling the matching typed put method. Pairs are written in order, so a later pair with the same
 * key replaces an earlier one. Arrays are sorted by the element class of the array object itself.
 * Values that no branch accepts raise IllegalArgumentException naming the type and key.
 */
@file:JvmName("BundleUtils")

package app.bundle

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * The Bundle is sized to the number of pairs.
 */
fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for ((first, second) in pairs) {
        when (second) {
            // A null value is stored as a null String, so the key is present and reading it gives
            // null.
            null -> putString(first, null)
            is Boolean -> putBoolean(first, second)
            is Byte -> putByte(first, second)
            is Char -> putChar(first, second)
            is Double -> putDouble(first, second)
            is Float -> putFloat(first, second)
            is Int -> putInt(first, second)
            is Long -> putLong(first, second)
            is Short -> putShort(first, second)
            is Bundle -> putBundle(first, second)
            is CharSequence -> putCharSequence(first, second)
            is Parcelable -> putParcelable(first, second)
            is BooleanArray -> putBooleanArray(first, second)
            is ByteArray -> putByteArray(first, second)
            is CharArray -> putCharArray(first, second)
            is DoubleArray -> putDoubleArray(first, second)
            is FloatArray -> putFloatArray(first, second)
            is IntArray -> putIntArray(first, second)
            is LongArray -> putLongArray(first, second)
            is ShortArray -> putShortArray(first, second)

            is Array<*> -> {
                // The element class comes from the array's runtime class, not its static type. For
                // example, an Array<Any> that holds only Strings has component Object, which
                // matches no branch below, so it throws.
                val componentType = second::class.java.componentType!!
                @Suppress("UNCHECKED_CAST")
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        putParcelableArray(first, second as Array<Parcelable>)
                    }

                    // String is checked before CharSequence so that Array<String> goes to
                    // putStringArray even though String is also a CharSequence.
                    String::class.java.isAssignableFrom(componentType) -> {
                        putStringArray(first, second as Array<String>)
                    }

                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        putCharSequenceArray(first, second as Array<CharSequence>)
                    }

                    // An array of any other Serializable element type is stored whole as a single
                    // Serializable value.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        putSerializable(first, second)
                    }

                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$first\"",
                        )
                    }
                }
            }

            is Serializable -> putSerializable(first, second)

            else -> {
                // IBinder, Size and SizeF are reached only after every branch above has failed.
                when (second) {
                    is IBinder -> putBinder(first, second)
                    is Size -> putSize(first, second)
                    is SizeF -> putSizeF(first, second)
                    else -> {
                        // canonicalName can be null for local or anonymous classes, and the
                        // message then shows "null".
                        val valueType = second::class.java.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value type $valueType for key \"$first\"",
                        )
                    }
                }
            }
        }
    }
}
