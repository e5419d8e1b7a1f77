package app.search2

import com.tallatia.tallatia.app.data.models.Wrap

/**
 * Placeholder roll object for empty search results.
 */
object EmptyRollModel : Wrap()
