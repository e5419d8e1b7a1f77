/*
 * Holds an Android Context as a plain field readable from Java code.
 */
package app.checklist.ui2

import android.content.Context

class AppContextHolder(@JvmField val context: Context)
