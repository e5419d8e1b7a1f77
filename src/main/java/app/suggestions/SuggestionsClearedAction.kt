package app.suggestions

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import io.reactivex.functions.Action

/**
 * Completion of the suggestions reset (dismissal with the loader): publishes the clear event, on
 * which the screen reloads its list (RefreshObserver).
 */
class SuggestionsClearedAction(private val model: SuggestionsViewModel) : Action {

    override fun run() {
        model.clearEvent.value = null
    }
}
