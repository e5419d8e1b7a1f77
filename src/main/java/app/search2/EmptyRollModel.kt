package app.search2

import com.tallatia.tallatia.app.data.models.Wrap

/**
 * Placeholder roll object for empty search results.
 */
object EmptyRollModel : Wrap() {

    // A list row like any roll: Wrap's equals and hashCode read the token
    init {
        token = ""
    }

    /**
     * Paging separator that puts this model, drawn as the section's header, before the first
     * roll of a list with results; no other separator is added.
     */
    val separatorGenerator: suspend (Wrap?, Wrap?) -> Wrap? = { before, after ->
        if (before == null && after != null) EmptyRollModel else null
    }
}
