/*
 * Open base whose move and delete checks both deny until overridden.
 */
package com.tallatia.tallatia.mystuff.data

open class FolderPermissions {
    open fun canMove(): Boolean {
        return false
    }

    open fun canDelete(): Boolean {
        return false
    }
}
