/*
 * Wraps a Context so SelectionViewHolder can hand it to its row binding.
 */
package app.biometric.settings

import android.content.Context

class ContextHolder(val context: Context) {

}
