/*
 * Gson fills userPlans from the JSON "use_cases" string array.
 */
package userplans

import com.google.gson.annotations.SerializedName

data class UserPlansWrapper(
    @SerializedName("use_cases") val userPlans: List<String>
)
