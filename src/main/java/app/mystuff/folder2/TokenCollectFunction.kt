package app.mystuff.folder2

import com.tallatia.tallatia.mystuff.data.Folder2
import k00.g_2

class TokenCollectFunction(private val folders: List<Folder2>, private val tokens: ArrayList<String>) :
    (List<*>) -> g_2<List<*>> {

    /**
     * Adds every folder token to the shared list as a side effect and passes the input list
     * through unchanged.
     */
    override fun invoke(list: List<*>): g_2<List<*>> {
        for (folder in folders) tokens.add(folder.token)
        return g_2.h(list)
    }
}
