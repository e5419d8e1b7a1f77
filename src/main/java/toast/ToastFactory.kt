package toast

import android.content.Context
import android.widget.Toast

/** Short toasts of the app's messages. */
object ToastFactory {
    @JvmStatic
    fun make(context: Context?, messageResId: Int): Toast = Toast.makeText(context, messageResId, Toast.LENGTH_SHORT)
}
