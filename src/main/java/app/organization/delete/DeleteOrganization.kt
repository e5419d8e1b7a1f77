package app.organization.delete

import sx.b_2

/**
 * Request body naming the organization to delete.
 */
data class DeleteOrganization(
    /**
     * UUID of organization.
     */
    @field:b_2("uuid") val uuid: String,
)
