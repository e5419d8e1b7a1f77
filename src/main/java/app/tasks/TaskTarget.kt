package app.tasks

import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.models.User

class TaskTarget {
    lateinit var item: MyStuffItem

    var folder: Folder2? = null

    lateinit var permissions: User

    constructor()

    /** The checklist item to move, the folder it is in and the user moving it. */
    constructor(item: MyStuffItem, folder: Folder2?, permissions: User) {
        this.item = item
        this.folder = folder
        this.permissions = permissions
    }
}
