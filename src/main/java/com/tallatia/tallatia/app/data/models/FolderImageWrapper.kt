/*
 * Holds an optional folder and an optional image URL, with value equality over both fields, so two
 * wrappers match only when folder and URL both compare equal.
 */
package com.tallatia.tallatia.app.data.models

import com.tallatia.tallatia.mystuff.data.Folder2

public class FolderImageWrapper(public val folder: Folder2?, public val imageURL: String?) {
    public constructor() : this(folder = null, imageURL = null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderImageWrapper) return false

        if (folder != other.folder) return false
        if (imageURL != other.imageURL) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so the no-argument instance gives 31 * 0 + 0 = 0.
        var result = folder?.hashCode() ?: 0
        result = 31 * result + (imageURL?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FolderImageWrapper(folder=$folder, imageURL=$imageURL)"
    }
}
