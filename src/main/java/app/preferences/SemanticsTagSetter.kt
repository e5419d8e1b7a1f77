package app.preferences

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.DesignInfoDataKey

/**
 * Stores tagValue on the semantics receiver under ConstraintLayout's design-info key (the
 * designInfoProvider property).
 */
class SemanticsTagSetter(private val tagValue: DesignInfoProvider) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[DesignInfoDataKey] = tagValue
    }
}
