package com.tallatia.tallatia.app.data.models

import com.tallatia.tallatia.mystuff.data.Folder2
import logging.Logger
import app.organization.OrganizationsList

/**
 * Decides whether a folder can be reached through one of the user's organizations.
 */
class OrganizationAccessChecker {
    @JvmField
    var organizations: OrganizationsList? = null

    /**
     * A missing list is logged and treated as empty, so callers never see null.
     */
    fun getOrganizations(): OrganizationsList {
        return organizations ?: run {
            Logger.log("OrganizationsList is null")
            OrganizationsList(arrayListOf())
        }
    }

    /**
     * A folder with no organization token is never accessible this way, and a managed folder
     * always is.
     */
    fun isAccessibleByOrganization(folder: Folder2?): Boolean {
        return when {
            folder == null || !folder.hasOrganizationToken() -> {
                // the folder does not belong to any org
                false
            }
            // A managed folder is accepted without checking the user's organization list.
            folder.isManagedByOrganization -> {
                // the folder is managed by org
                true
            }
            else -> {
                // check if org is exist in user's list
                getOrganizations().organizationInfoList.any { it.token == folder.organizationToken }
            }
        }
    }
}
