/*
 * Adds a Wrap to the model's folder items, re-sorts them by the source folder's sort key and
 * direction, sets the current folder's sort value from the source folder's display layout, then
 * re-emits the wrap.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import io.reactivex.Observable
import java.util.Collections

class SortedItemsFunction(private val model: FolderViewModel) : (Wrap) -> Observable<Wrap> {

    override fun invoke(wrap: Wrap): Observable<Wrap> {
        model.folderItems?.add(wrap)
        val sourceFolder = model.sourceFolder
        Collections.sort(
            model.folderItems,
            Wrap.getComparator(sourceFolder?.getSortBy(), sourceFolder?.getSortDirection())
        )

        model.currentFolder?.setSortByValue(if (sourceFolder != null) sourceFolder.getDisplayLayout() else null)
        return Observable.just(wrap)
    }
}
