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
    var searchQuery: String?,
    var feedbackDetails: String?
) {
    constructor() : this(null, null, null, null, null, null, null, null)

    /** sourceID under the name the feed view models write. */
    var sourceId: String?
        get() = sourceID
        set(value) { sourceID = value }

    /** snapshotID under the name the feed view models write. */
    var snapshotId: String?
        get() = snapshotID
        set(value) { snapshotID = value }

    /** The folder the event happened in (the open folder or the suggestion's parent). */
    var parentToken: String? = null
}
