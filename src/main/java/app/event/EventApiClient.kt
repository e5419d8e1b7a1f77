package app.event

/**
 * Interface to our API for events
 */
class EventApiClient
    /**
     * Holds the EventApi that EventServiceImpl calls through.
     */
    constructor(
        val eventApi: EventApi,
    )
