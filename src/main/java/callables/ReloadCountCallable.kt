package callables

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import java.util.concurrent.Callable

/**
 * Counts the suggestions stored for the view model's current session again, after one left the
 * list (ReloadCountObserver publishes the count). Mode 1 counts the session's suggestions; any
 * other mode counts the suggestions stored without a session.
 */
class ReloadCountCallable(private val mode: Int, private val viewModel: SuggestionsViewModel) : Callable<Int> {

    override fun call(): Int {
        val key = if (mode == 1) viewModel.sessionToken.orEmpty() else ""
        return viewModel.suggestionsSourceFactory.countItems(key)
    }
}
