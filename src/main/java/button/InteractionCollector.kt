package button

import kotlinx.coroutines.flow.FlowCollector

/** Given a list of interactions and an incoming interaction, update the list based on the type of
 * interaction received */
internal class InteractionCollector(
    private val interactions: x0.v_2<z.k_2>
) : FlowCollector<z.k_2> {
    override suspend fun emit(value: z.k_2) {
        // h_2, d_2 and q_2 are added as they arrive; i_2, e_2, r_2 and p_2 remove the event held
        // in their a. Anything else is ignored.
        when (value) {
            is z.h_2 -> {
                interactions.add(value)
            }
            is z.i_2 -> {
                interactions.remove(value.a)
            }
            is z.d_2 -> {
                interactions.add(value)
            }
            is z.e_2 -> {
                interactions.remove(value.a)
            }
            is z.q_2 -> {
                interactions.add(value)
            }
            is z.r_2 -> {
                interactions.remove(value.a)
            }
            is z.p_2 -> {
                interactions.remove(value.a)
            }
            else -> {}
        }
    }
}
