/*
 * Single shared FolderPermissions instance that declares no members of its own.
 */
package app.zentavo.members

import com.tallatia.tallatia.mystuff.data.FolderPermissions

public object DefaultMyStuffItem : FolderPermissions()
