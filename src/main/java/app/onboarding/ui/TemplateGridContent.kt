/*
 * Fills a lazy grid with one card per entry of viewModel.templates, each drawn by
 * TemplateGridItems with the selected id. It then appends a single footer item whose span comes
 * from itemSpan.
 */
package app.onboarding.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingViewModel

internal class TemplateGridContent(
    private val viewModel: OnBoardingViewModel,
    private val itemSpan: (LazyGridItemSpanScope) -> GridItemSpan,
    private val selectedId: Long,
    private val flags: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // A null span gives each card one cell. A null key ties items to their position, so
        // reordering templates rebinds cards by index.
        grid.items(
            count = viewModel.templates.size,
            span = null,
            key = null,
            itemContent = composableLambdaInstance(-1524048511, true, TemplateGridItems(viewModel, viewModel.templates, selectedId, flags))
        )
        // Added after the cards, so the footer always comes last.
        grid.item(key = null, span = itemSpan, contentType = null, content = OnBoardingSingletons.templateFooter)
    }
}
