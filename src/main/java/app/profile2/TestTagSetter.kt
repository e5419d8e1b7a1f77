package app.profile2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
/**
 * Applies the stored tag to the receiver through SemanticsPropertiesKt.b.
 */
class TestTagSetter(private val tag: String) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        semanticsReceiver.testTag = this.tag
    }
}
