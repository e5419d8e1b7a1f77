/*
 * Brings the context's resources into line with the app's default night mode when they disagree,
 * by rewriting the night bits of uiMode. Only an explicit MODE_NIGHT_YES or MODE_NIGHT_NO default
 * can cause a change; any other default mode leaves the configuration as it is.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

object NightModeHelper {
    @JvmStatic
    fun syncDarkMode(context: Context) {
        val configuration = context.resources.configuration
        val nightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        val dayBits = Configuration.UI_MODE_NIGHT_NO
        val nightBits = Configuration.UI_MODE_NIGHT_YES

        // -1 means no change is needed; the two branches below replace it with the night bits to
        // apply.
        var modeCompatToSet = -1

        // A change happens only when the current night bits disagree with
        // AppCompatDelegate.getDefaultNightMode(); otherwise the configuration is left untouched.
        if (nightMode == dayBits && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            modeCompatToSet = nightBits
        } else if (nightMode == nightBits && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            modeCompatToSet = dayBits
        }

        if (modeCompatToSet != -1) {
            val finalConfig = Configuration()
            // Clears the night bits of the current uiMode and ORs in the chosen ones, so the other
            // uiMode bits, such as the device type, are kept.
            finalConfig.uiMode = (modeCompatToSet) or (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
            context.resources.updateConfiguration(finalConfig, context.resources.displayMetrics)
        }
    }
}
