/*
 * Turns a regex match into an HTML span whose color is written as rgb(). Group 1 must parse
 * through Color.parseColor, and group 2 is the text; for example, "#ff0000" and "Hi" give rgb(255,
 * 0, 0) around Hi.
 */
package app.util

import android.graphics.Color

object ColorSpanReplacer : (MatchResult) -> CharSequence {
    override fun invoke(mResult: MatchResult): CharSequence {
        val color: Int = Color.parseColor(mResult.groupValues[1])
        val r: Int = Color.red(color)
        val g: Int = Color.green(color)
        val b: Int = Color.blue(color)
        return "<span style=\"color: rgb($r, $g, $b);\">${mResult.groupValues[2]}</span>"
    }
}
