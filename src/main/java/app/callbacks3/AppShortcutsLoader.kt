package app.callbacks3

import android.content.Context
import app.models.User
import com.tallatia.tallatia.R
import app.shortcuts.ShortcutType
import deeplink.AppShortcut
import io.reactivex.Observable
import io.reactivex.functions.Function
import logging.Logger2
import org.json.JSONArray
import org.json.JSONException
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Reads the user's app shortcuts from the per-user file UserRepositoryImpl.saveAppShortcuts
 * writes; when the user has none yet, the default shortcuts (add a note to Review later, recents,
 * search) are saved and returned.
 */
class AppShortcutsLoader(val repository: UserRepositoryImpl) : Function<User, Observable<MutableList<AppShortcut>>> {
    override fun apply(user: User): Observable<MutableList<AppShortcut>> {
        Logger2.log("getAppShortcutsForUser")
        var shortcuts: MutableList<AppShortcut> = ArrayList()
        try {
            val text = repository.appContext.openFileInput("Tallatia_AppShortcuts_${user.userToken}")
                .bufferedReader().use { it.readText() }
            val jsonArray = JSONArray(text)
            for (i in 0 until jsonArray.length()) {
                shortcuts.add(AppShortcut.fromJson(jsonArray.getJSONObject(i)))
            }
        } catch (ex: FileNotFoundException) {
            Logger2.logException("getAppShortcutsForUser", ex)
            shortcuts = arrayListOf(
                AppShortcut(ShortcutType.ADD_NOTE, 0).apply {
                    // the note goes to the Review later folder: its token and its name, which the label shows
                    folderToken = repository.database.reviewLaterFolderToken
                    folderName = repository.appContext.getString(R.string.menu_review_later)
                },
                AppShortcut(ShortcutType.GO_TO_RECENTS, 1),
                AppShortcut(ShortcutType.SEARCH_MY_STUFF, 2)
            )
            // kept once Review later's token is known (the home folder loaded); until then the defaults are built again
            if (repository.database.reviewLaterFolderToken.isNotEmpty()) repository.saveAppShortcuts(user, shortcuts)
        } catch (ex: IOException) {
            Logger2.logException("getAppShortcutsForUser", ex)
        } catch (ex: JSONException) {
            Logger2.logException("getAppShortcutsForUser", ex)
        }
        return Observable.just(shortcuts)
    }
}
