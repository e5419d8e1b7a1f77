package app.handlers

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import io.reactivex.functions.Action

/**
 * A merged handler with the cases the built code constructs; kind picks the case:
 * 14, completion of the suggestions reset (SuggestionsFragment's dismissal with the loader):
 * publishes the clear event, on which the screen reloads its list (RefreshObserver).
 */
class CompletionHandler(val kind: Int, val target: Any) : Action {

    override fun run() {
        when (kind) {
            14 -> (target as SuggestionsViewModel).clearEvent.value = null
        }
    }
}
