package app.util

import java.util.regex.Pattern

object RgbToHexConverter {
    /**
     * Replaces rgb(r, g, b) colors in the text with hex color codes.
     * @param text - text to scan for rgb colors
     * @return out string with any found rgb strings override with equivalent hex color codes
     */
    fun replaceRgbWithHex(text: String): String {
        var out = text
        val pattern = Pattern.compile("(rgb\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\))")
        val rgbMatcher = pattern.matcher(text)

        while (rgbMatcher.find()) {
            val rgb = rgbMatcher.group(1)
            val rStr = rgbMatcher.group(2)
            val gStr = rgbMatcher.group(3)
            val bStr = rgbMatcher.group(4)

            if (rgb != null && rStr != null && gStr != null && bStr != null) {
                // For example, 5 gives "5", padded to " 5" and then to "05". So rgb(5, 128, 255)
                // becomes #0580ff.
                val rVeryShortHex = String.format("%2s", Integer.toHexString(rStr.toInt()));
                val gVeryShortHex = String.format("%2s", Integer.toHexString(gStr.toInt()));
                val bVeryShortHex = String.format("%2s", Integer.toHexString(bStr.toInt()));

                val hexColor = "#" + rVeryShortHex.replace(" ", "0") + gVeryShortHex.replace(" ", "0") + bVeryShortHex.replace(" ", "0")

                // The match is quoted so its parentheses are literal, and every identical
                // occurrence in out is replaced. The matcher still scans the original text.
                out = Regex(Pattern.quote(rgb)).replace(out, hexColor)
            }
        }
        return out
    }
}
