/*
 * Request body that Gson serializes with the organization id under the key "uuid".
 */
package app.organization.delete

import com.google.gson.annotations.SerializedName
data class DeleteOrganization(
    /**
     * UUID of organization.
     */
    @field:SerializedName("uuid") val uuid: String,
)
