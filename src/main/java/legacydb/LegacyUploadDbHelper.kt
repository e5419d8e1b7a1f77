package legacydb

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens the upload database of older app versions ("tallatia", table UploadRequestModel) so its
 * rows can be moved into the user based storage. It is only read; the file is deleted afterwards.
 */
class LegacyUploadDbHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase) {
        // Opened only when the legacy file exists; there is no schema to create.
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The legacy schema is read as it is and never migrated.
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A file written by a newer legacy version is still read as it is.
    }
}
