package app.preferences

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import t2.v_2
import t2.y_2

/**
 * Stores tagValue on the semantics receiver under the first property in y_2.a.
 */
class SemanticsTagSetter(private val tagValue: v_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        y_2.b.a(receiver, y_2.a[0], tagValue)
    }
}
