package organization

/**
 * Set on a mention input inside an organization's screens: tells whether a typed handle belongs to
 * a member of the organization, so the lookup popup of an unknown handle can say it is outside it.
 */
interface OrganizationInput {
    fun isOrganizationMember(handle: String): Boolean
}
