package app.profile2

import y1.a0_2
import y1.x_2

/**
 * Applies the stored tag to the receiver through x_2.b.
 */
class TestTagSetter(private val tag: String) : Function1<a0_2, Unit> {
    override fun invoke(semanticsReceiver: a0_2) {
        x_2.b(semanticsReceiver, this.tag)
    }
}
