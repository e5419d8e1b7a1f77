/*
 * Room schema migrations that move the local database from version 1 up to 6, one step at a time.
 * Each step only adds columns with ALTER TABLE, so existing rows and data stay in place. Once
 * registered with the database builder, Room chains the steps needed from the stored version; a
 * database at version 3 runs 3→4, 4→5 and 5→6 in that order.
 */
package app.data.convert

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /**
     * Room checks the resulting table against the entity schema after migrating, so each added
     * column's type, nullability and default must match the entity definition.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ChecklistTasks ADD created_at TEXT")
            database.execSQL("ALTER TABLE ChecklistTasks ADD updated_at TEXT")
            // SQLite needs a default when adding a NOT NULL column, so existing rows get 1 here;
            // the nullable columns above are null on existing rows.
            database.execSQL("ALTER TABLE ChecklistTasks ADD can_toggle INTEGER NOT NULL DEFAULT 1")
            database.execSQL("ALTER TABLE ChecklistTasks ADD is_group_folder INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE ChecklistTasks ADD due_at TEXT")
            database.execSQL("ALTER TABLE ChecklistTasks ADD task_creator TEXT")
            database.execSQL("ALTER TABLE ChecklistTasks ADD task_assignee TEXT")
        }
    }

    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE items ADD article_status TEXT")
            database.execSQL("ALTER TABLE items ADD system_updated_at TEXT")
            database.execSQL("ALTER TABLE items ADD local_link_url TEXT")
        }
    }

    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing users get 0 here, while privateContentGraceEndDate stays null until
            // written.
            database.execSQL("ALTER TABLE user ADD allowPrivateContent INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE user ADD privateContentGraceEndDate TEXT")
        }
    }

    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE user ADD user_secondary_email TEXT")
            database.execSQL("ALTER TABLE user ADD user_requested_secondary_email TEXT")
        }
    }

    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE user ADD limits_remaining_ai_requests INTEGER")
            database.execSQL("ALTER TABLE user ADD limits_max_external_domains INTEGER")
            database.execSQL("ALTER TABLE user ADD limits_max_branding_objects INTEGER")
            database.execSQL("ALTER TABLE user ADD limits_storage_limit_gb_org INTEGER")
            database.execSQL("ALTER TABLE user ADD limits_max_premium_images INTEGER")
            // Only the rolls and folders limits get a default, so existing rows read -1 for these
            // two and null for the other limit columns.
            database.execSQL("ALTER TABLE user ADD limits_max_rolls INTEGER DEFAULT -1")
            database.execSQL("ALTER TABLE user ADD limits_max_checklist_tasks INTEGER")
            database.execSQL("ALTER TABLE user ADD limits_max_folders INTEGER DEFAULT -1")
            database.execSQL("ALTER TABLE user ADD limits_max_items_per_folder INTEGER")
            database.execSQL("ALTER TABLE user ADD limits_storage_limit_gb_f REAL")
        }
    }
}
