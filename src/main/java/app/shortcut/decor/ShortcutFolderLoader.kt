package app.shortcut.decor

import app.data.folder.FolderApi
import app.errors.ErrorMapper
import deeplink.AppShortcut
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlinx.coroutines.runBlocking
import mystuff.ItemRecord
import util.AppUtils
import java.util.Locale

/**
 * Loads the folder behind one app shortcut for the shortcut editor: the folder alone, without its
 * parents, children or items. A failed request is not an error of the stream; it comes back as
 * the record's info (FolderLoadCallback marks the shortcut invalid on a 404).
 */
class ShortcutFolderLoader(private val folderApi: FolderApi) : Function<Any, Observable<ItemRecord>> {

    override fun apply(value: Any): Observable<ItemRecord> {
        val shortcut = value as AppShortcut
        return Observable.fromCallable {
            val record = ItemRecord()
            record.item = shortcut
            try {
                record.data = runBlocking {
                    folderApi.fetchFolder(
                        shortcut.folderToken,
                        "",
                        "no",
                        "no",
                        "no",
                        AppUtils.generateRandomOpId(),
                        "Get Folder",
                        Locale.getDefault().language
                    )
                }
            } catch (e: Exception) {
                record.info = ErrorMapper.fromException(e)
            }
            record
        }
    }
}
