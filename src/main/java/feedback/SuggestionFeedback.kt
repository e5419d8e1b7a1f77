/*
 * A plain holder that pairs a suggested link with its source and feedback type.
 */
package feedback

import com.tallatia.tallatia.mystuff.data.SuggestedLink

class SuggestionFeedback(
    val suggestion: SuggestedLink,
    val sourceId: String,
    val sourceType: String,
    val feedbackType: String
)
