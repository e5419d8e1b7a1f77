package com.tallatia.tallatia.app.data.db

import androidx.room.RoomDatabase
import app.data.dao.FolderDao
import app.data.dao.FolderRepository
import app.data.dao.ItemDao2
import app.data.dao.MemberDao
import app.data.dao.MemberDao3
import app.data.dao.SuggestedItemDao
import app.items.ItemDao

/**
 * Session cache held in memory; TallatiaInMemoryDataBase_Impl supplies the schema and the DAOs.
 */
abstract class TallatiaInMemoryDataBase : RoomDatabase() {
    abstract val itemDao: ItemDao

    abstract val imageInfoDao: ItemDao2

    abstract val galleNexDao: FolderDao

    abstract val folderDao: FolderDao

    abstract val folderRepository: FolderRepository

    abstract val suggestedItemDao: SuggestedItemDao

    // members table (MemberDao2)
    abstract val memberDao: MemberDao

    // rolls table (RollDaoImpl)
    abstract val rollDao: MemberDao3
}
