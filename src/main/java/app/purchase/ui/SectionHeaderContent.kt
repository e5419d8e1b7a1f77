/*
 * Wraps a header string as a composable lambda that draws it with sectionHeader.
 */
package app.purchase.ui

import androidx.compose.runtime.Composable

class SectionHeaderContent(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        sectionHeader(text = text)
    }
}
