package com.tallatia.tallatia.app.data.db

import androidx.room.RoomDatabase
import app.data.dao.ImageInfoDao
import app.data.dao.ItemDao2
import app.data.dao.UserDao
import app.data.dao.UploadRequestDao
import app.drarotro.FolderSettingsDao
import app.items.ItemDao
import app.webhistory2.WebHistoryDao
import app.data.tasks.ChecklistDao

/**
 * The signed-in user's persistent database; TallatiaDatabase_Impl supplies the schema and the DAOs.
 */
abstract class TallatiaDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao

    abstract fun itemDao(): ItemDao

    // ImageInfo table (ImageInfoDaoImpl)
    abstract fun imageInfoDao(): ItemDao2

    // Folder table (FolderDaoImpl)
    abstract fun folderDao(): ImageInfoDao

    abstract fun checklistDao(): ChecklistDao

    abstract fun uploadRequestDao(): UploadRequestDao

    abstract fun offlineFolderSettingsDao(): FolderSettingsDao

    abstract fun webHistoryDao(): WebHistoryDao
}
