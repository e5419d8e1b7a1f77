package extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Calls onChanged with the new text after every edit of this view. Disposing the returned handle
 * removes the listener again.
 */
fun TextView.afterTextChanged(onChanged: (String) -> Unit): Disposable {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onChanged(s?.toString() ?: "")
        }
    }
    addTextChangedListener(watcher)
    return Disposables.fromAction { removeTextChangedListener(watcher) }
}
