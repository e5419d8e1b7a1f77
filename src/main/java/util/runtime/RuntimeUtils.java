package util.runtime;

import android.util.Log;

import kotlin.collections.ArraysKt;

/**
 * Static helpers for packed floats, arrays, logging and ZigZag decoding.
 */
public final class RuntimeUtils {

    public static RuntimeUtils instance;



    public static final boolean intsEqual(final int a, final int b) {
        return a == b;
    }

    /**
     * Returns the 5-bit field starting at shift, e.g. value 0x3E0 with shift 5 gives 31.
     */
    public static final int extractFiveBits(final int value, final int shift) {
        return (value >> shift) & 0x1f;
    }

    /**
     * Decode the ZigZag-encoded 32-bit value.
     *
     * @param n An unsigned 32-bit integer, stored in a signed int because
     *          Java has no explicit unsigned support.
     * @return A signed 32-bit integer.
     */
    public static int decodeZigZagInt(int n) {
        // The unsigned shift keeps the top bit from spreading. For example, 3 decodes to -2 and 4
        // decodes to 2.
        return (n >>> 1) ^ -(n & 1);
    }

    /**
     * Decode the ZigZag-encoded 64-bit value.
     *
     * @param n An unsigned 64-bit integer, stored in a signed long because
     *          Java has no explicit unsigned support.
     * @return A signed 64-bit integer.
     */
    public static long decodeZigZagLong(long n) {
        return (n >>> 1) ^ -(n & 1);
    }

    public static final long packFloatPair(final float first, final float second) {

        // first goes in the upper 32 bits and second in the lower 32. The mask keeps a negative
        // bit pattern of second from filling the upper half with ones.
        long result = (long)Float.floatToIntBits(first) << 32;
        result |= (long)Float.floatToIntBits(second) & 0xFFFFFFFFL;

        return result;
    }

    public static final long packFloatPairSecond(final float first, final float second) {

        // Same layout as packFloatPair.
        long result = (long)Float.floatToIntBits(first) << 32;
        result |= (long)Float.floatToIntBits(second) & 0xFFFFFFFFL;

        return result;
    }

    /**
     * The result is two longer, with e1 at index and e2 at index + 1. index must lie from 0 to
     * elements.length.
     */
    public static final Object[] insertTwoElements(final int index, final Object e1, final Object e2, final Object[] elements) {
        Object[] result = new Object[elements.length + 2];
        ArraysKt.copyInto(elements, result, 0, 0, index);
        ArraysKt.copyInto(elements, result, index + 2, index, elements.length);
        result[(index)] = e1;
        result[(index + 1)] = e2;
        return result;
    }

    /**
     * Drops the elements at index and index + 1, so elements must hold at least two.
     */
    public static final Object[] removeTwoElements(final int index, final Object[] elements) {
        Object[] result = new Object[elements.length - 2];
        ArraysKt.copyInto(elements, result, 0, 0, index);
        ArraysKt.copyInto(elements, result, index, index + 2, elements.length);
        return result;
    }

    public static final Object[] removeOneElement(final int index, final Object[] elements) {
        Object[] result = new Object[elements.length - 1];
        ArraysKt.copyInto(elements, result, 0, 0, index);
        ArraysKt.copyInto(elements, result, index, index + 1, elements.length);
        return result;
    }

    /**
     * A pair with nonzero lower 32 bits sorts before one whose lower bits are zero. Otherwise
     * pairs are ordered by their upper float, e.g. 1.5 against 2.0 gives -1. A NaN difference
     * gives 0.
     */
    public static final int compareFloatPairs(final long l, final long r) {
        final
        boolean hasFirstValue = (int)(l & 0xFFFFFFFFL) != 0;
        final
        boolean hasSecondValue = (int)(r & 0xFFFFFFFFL) != 0;

        if(hasFirstValue != hasSecondValue) {
            return (hasFirstValue) ? -1 : 1;
        }
        float leftFirstValue = Float.intBitsToFloat((int)(l >> 32));
        float rightFirstValue = Float.intBitsToFloat((int)(r >> 32));
        return (int)Math.signum(leftFirstValue - rightFirstValue);
    }

    public static void logFormatted(Object value, String TAG, String format) {
        // The tag is prefixed, so TAG "Upload" logs under "TransportRuntime.Upload".
        Log.d("TransportRuntime.".concat(TAG), String.format(format, value));
    }
}
