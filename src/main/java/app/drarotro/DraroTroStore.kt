/*
 * Keeps one user's offline settings as JSON in a file under the app's files directory, inside a
 * folder named by the user's token. The constructor makes sure the folder and an empty file exist,
 * loadSettings reads and parses that file, and saveSettings overwrites it.
 */
package app.drarotro

import android.content.Context
import com.google.gson.Gson
import logging.ErrorLogger
import settings.OfflineSettings as DraroTro
import app.models.User
import java.io.File
import java.io.FileWriter

class DraroTroStore(context: Context, user: User) {
    val settingsFile: File


    init {
        val filesDir = context.filesDir.absoluteFile
        val userFolderPath = File(filesDir, user.userToken)
        if (!userFolderPath.exists()) {
            userFolderPath.mkdirs()
        }

        settingsFile = File(userFolderPath, "offline_settings")
        if (!settingsFile.exists()) {
            settingsFile.createNewFile()
        }
    }

    fun loadSettings(): DraroTro {
        val defaultSettings = DraroTro()
        // An empty file, as left by the constructor, means nothing has been saved yet, so the
        // defaults are written out and returned.
        if (settingsFile.length() == 0L) {
            saveSettings(defaultSettings)
            return defaultSettings
        } else {
            try {
                val text = settingsFile.bufferedReader().use { it.readText() }
                return try {
                    Gson().fromJson(text, DraroTro::class.java) ?: defaultSettings
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                    return defaultSettings
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }

        return defaultSettings
    }

    fun saveSettings(draroTro: DraroTro) {
        try {
            // FileWriter without append mode truncates the file, so each save replaces the
            // previous JSON; a failure is only logged.
            FileWriter(settingsFile).use { writer ->
                val settingsString = Gson().toJson(draroTro)
                writer.append(settingsString)
                writer.flush()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
}
