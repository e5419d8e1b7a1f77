/*
 * Pairs a SuggestedLink with the metadata describing its save feedback.
 */
package com.tallatia.tallatia.app.data.models

import com.tallatia.tallatia.mystuff.data.SuggestedLink

data class SuggestionSaveRequestWrapper constructor(
  val suggestion: SuggestedLink,
  val saveMetaData: SuggestionSaveMetaData
)
