package com.tallatia.tallatia.app.data.models

import android.content.Context
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * SpecialFoldersInfo - local information we keep to help us process special folder tokens
 */
public class SpecialFoldersInfo(val context: Context) {
    /** Accessses the home/top folder */
    public fun getHomeFolder(): Folder2 {
        // The home folder is built from the localized label and topFolderToken, so it has the
        // empty token until a token is assigned.
        return Folder2.create(context.getString(R.string.label_home_folder), topFolderToken)
    }

    /** Accesses the review later folder */
    public fun getReviewLaterFolder(): Folder2 {
        return Folder2.create(context.getString(R.string.menu_review_later), reviewLaterFolderToken)
    }

    /** Checks if the token is the trash folder token */
    fun isTrashToken(token: String?): Boolean {
        // An empty configured token never matches, so a folder whose token is also empty is not
        // taken for trash; the same rule holds for the other token checks.
        return (trashFolderToken.isNotEmpty() && trashFolderToken == token)
    }

    /** Checks if the folder is the trash folder */
    public fun isTrashFolder(folder: Folder2?): Boolean {
        return isTrashToken(folder?.token)
    }

    /** Checks if the token is the review later folder token */
    fun isReviewLaterToken(token: String?): Boolean {
        return (reviewLaterFolderToken.isNotEmpty() && reviewLaterFolderToken == token)
    }

    /** Checks if the folder is the review later folder */
    public fun isReviewLaterFolder(folder: Folder2?): Boolean {
        val id = folder?.token
        return isReviewLaterToken(id)
    }

    /** Checks if the token is the email folder token */
    internal fun isEmailToken(token: String?): Boolean {
        return (emailFolderToken.isNotEmpty() && emailFolderToken == token)
    }

    /** Checks if the folder is the email folder */
    public fun isEmailFolder(folderInfo: Folder2?): Boolean {
        return isEmailToken(folderInfo?.token)
    }

    /** Checks if the token is the home folder token */
    private fun isHomeToken(token: String?): Boolean {
        return (topFolderToken.isNotEmpty() && topFolderToken == token)
    }

    /** Checks if the folder is the home folder */
    public fun isHomeFolder(folderInfo: Folder2?): Boolean {
        return isHomeToken(folderInfo?.token)
    }

    /** Checks if the folder is the shared folder */
    public fun isSharedFolder(folder: Folder2?): Boolean {
        val token = folder?.token
        // sharedFolderToken may be null; null and empty both mean no folder matches.
        return !sharedFolderToken.isNullOrEmpty() && sharedFolderToken == token
    }

    /** Checks if the folder is the favorites folder. */
    public fun isFavorites(folder: Folder2?): Boolean {
        return folder?.isFavoritesFolder == true
    }

    /** Checks if the user can only view the folder (no contribute permission). */
    public fun isReadOnlyFolder(folder: Folder2?): Boolean {
        return folder?.isReadOnly == true
    }

    /** Checks if passed folder is a special folder */
    public fun isSpecialFolder(folder: Folder2?): Boolean {
        // Trash, review later and email are found by token; the home and shared folders do not
        // count as special.
        var isSpecial =
            (
                isTrashToken(folder?.token) ||
                    isReviewLaterToken(folder?.token) ||
                    isEmailToken(folder?.token)
                )
        // The remaining special kinds are found by flags on the folder itself, and a null folder
        // is never special.
        if (!isSpecial) {
            if (folder?.isRecentFolder == true) isSpecial = true
            if (folder?.isFavoritesFolder == true) isSpecial = true
            if (folder?.isZentaVoFolder == true) isSpecial = true
            if (folder?.isOfflineFolder == true) isSpecial = true
            if (folder?.isRollFolder == true) isSpecial = true
        }
        return isSpecial
    }

    // equals and hashCode only take the context into account
    override fun equals(other: Any?): Boolean {
        // Tokens are mutable, so two instances with the same context compare equal even when their
        // tokens differ.
        if (this === other) return true
        if (other !is SpecialFoldersInfo) return false

        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }

    override fun toString(): String {
        return "SpecialFoldersInfo(context=$context)"
    }

    /** info used to handle special folder testing */
    public var topFolderToken: String = ""
    /**
     * Every token starts empty, which means no match until fillFromFolder or a caller assigns it.
     */
    public var trashFolderToken: String = ""
    public var reviewLaterFolderToken: String = ""
    public var emailFolderToken: String = ""
    @JvmField
    public var sharedFolderToken: String? = ""
    public var sharedFolderName: String? = ""
    public var extraToken: String? = ""

    /** Name and folder token of the user's organization, once known (null until then). */
    public var organizationName: String? = null
    public var organizationFolderToken: String? = null

    /** Checks if the folder is the organization's folder; an unknown token never matches. */
    public fun isOrganizationFolder(folder: Folder2?): Boolean {
        val token = organizationFolderToken
        return !token.isNullOrEmpty() && token == folder?.token
    }
}
