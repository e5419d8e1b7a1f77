package userplans

import sx.b_2

/**
 * Each entry of the "use_cases" field maps to one string in userPlans.
 */
data class UserPlansWrapper(
    @b_2("use_cases") val userPlans: List<String>
)
