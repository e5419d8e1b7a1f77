/*
 * Appends each folder's token to the shared tokens list as a side step and re-emits the incoming
 * list unchanged; each call appends again, so repeated calls add duplicates.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.mystuff.data.Folder2
import io.reactivex.Observable

class TokenCollectFunction(private val folders: List<Folder2>, private val tokens: ArrayList<String>) :
    (List<*>) -> Observable<List<*>> {

    override fun invoke(list: List<*>): Observable<List<*>> {
        for (folder in folders) tokens.add(folder.token)
        return Observable.just(list)
    }
}
