package button

/** Accumulate all active interactions from this source into [interactions]. Note that this is a
 * suspending function, so it should be called inside a coroutine. */
internal suspend fun z.l_2.collectElevation(
    interactions: x0.v_2<z.k_2>
) {
    // Suspends until the flow from b() completes or the coroutine is cancelled.
    b()
        .collect(InteractionCollector(interactions))
}
