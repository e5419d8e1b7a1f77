/*
 * Applies a parameter set to a TextView: it resolves a width and height, builds up to four
 * compound drawables, places them on the sides, then sets padding and content description.
 */
package app.view.text

import android.widget.TextView

fun TextView.applyTextViewParams(vectorTextViewParams: i00.a_2) {
    // Width and height each fall back from a pixel value to their own dimension resource, then to
    // the shared r resource; they are null when all three are absent.
    val width = vectorTextViewParams.m
        ?: vectorTextViewParams.q?.toInt()?.let(context.resources::getDimensionPixelSize)
        ?: vectorTextViewParams.r?.toInt()?.let(context.resources::getDimensionPixelSize)
    val height = vectorTextViewParams.l
        ?: vectorTextViewParams.p?.toInt()?.let(context.resources::getDimensionPixelSize)
        ?: vectorTextViewParams.r?.toInt()?.let(context.resources::getDimensionPixelSize)

    // Each side uses its ready value or loads its id through i.a_2.a, then passes through iw.a_2.h
    // with the size and iw.a_2.j with o; with neither set, the side stays empty.
    val vectorStart = (
        vectorTextViewParams.e
            ?: vectorTextViewParams.a?.toInt()?.let { i.a_2.a(context, it) }
        )?.let {
        iw.a_2.h(it, context, height, width).apply {
            iw.a_2.j(this, vectorTextViewParams.o)
        }
    }
    val vectorEnd = (
        vectorTextViewParams.f
            ?: vectorTextViewParams.b?.toInt()?.let { i.a_2.a(context, it) }
        )?.let {
        iw.a_2.h(it, context, height, width).apply {
            iw.a_2.j(this, vectorTextViewParams.o)
        }
    }
    val vectorTop = (
        vectorTextViewParams.g
            ?: vectorTextViewParams.c?.toInt()?.let { i.a_2.a(context, it) }
        )?.let {
        iw.a_2.h(it, context, height, width).apply {
            iw.a_2.j(this, vectorTextViewParams.o)
        }
    }
    val vectorBottom = (
        vectorTextViewParams.h
            ?: vectorTextViewParams.d?.toInt()?.let { i.a_2.a(context, it) }
        )?.let {
        iw.a_2.h(it, context, height, width).apply {
            iw.a_2.j(this, vectorTextViewParams.o)
        }
    }

    // When i is true, the start and end drawables trade sides.
    if (vectorTextViewParams.i) {
        setCompoundDrawablesWithIntrinsicBounds(
            vectorEnd,
            vectorBottom,
            vectorStart,
            vectorTop,
        )
    } else {
        setCompoundDrawablesWithIntrinsicBounds(
            vectorStart,
            vectorBottom,
            vectorEnd,
            vectorTop,
        )
    }

    // k as a raw pixel count wins, and n is read as a dimension resource only when k is null; with
    // both null the padding is left unchanged.
    vectorTextViewParams.k?.let {
        compoundDrawablePadding = it.toInt()
    } ?: vectorTextViewParams.n?.toInt()?.let {
        compoundDrawablePadding = context.resources.getDimensionPixelSize(it)
    }

    contentDescription = vectorTextViewParams.j
}
