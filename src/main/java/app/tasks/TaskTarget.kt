package app.tasks

import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.models.User

class TaskTarget {
    lateinit var item: MyStuffItem

    var folder: Folder2? = null

    lateinit var permissions: User
}
