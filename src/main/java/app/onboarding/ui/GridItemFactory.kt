/*
 * Span lookup that gives every item a span of three cells, whatever the grid scope holds.
 */
package app.onboarding.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object GridItemFactory : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(grid: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(3)
    }
}
