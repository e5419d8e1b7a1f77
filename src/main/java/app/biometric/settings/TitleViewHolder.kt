/*
 * A plain holder for the list's static title row, which has nothing to bind.
 */
package app.biometric.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view)
