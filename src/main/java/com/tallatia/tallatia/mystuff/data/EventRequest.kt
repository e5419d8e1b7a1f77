package com.tallatia.tallatia.mystuff.data

/**
 * Every field is nullable and defaults to null through the empty constructor.
 */
data class EventRequest(

    var sourceID: String?,
    var sourceType: String?,
    var feedbackType: String?,
    var feedbackValue: String?,
    var snapshotID: String?,
    var sourceCreatorInfo: String?,
    val searchQuery: String?,
    var feedbackDetails: String?
) {
    constructor() : this(null, null, null, null, null, null, null, null)
}
