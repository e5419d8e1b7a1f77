/*
 * Bundles a ConfirmDialogData with the Android Context it belongs to, as one read-only pair.
 */
package app.alerts2

import android.content.Context
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData

class DataContextHolder(val data: ConfirmDialogData, val context: Context)
