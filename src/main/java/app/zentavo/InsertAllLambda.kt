/*
 * Suspend lambda that inserts the captured members through the repository's in-memory member DAO
 * and returns whatever insertAll gives back.
 */
package app.zentavo

import com.tallatia.tallatia.mystuff.data.Member

class InsertAllLambda(
    private val repo: GroupFolderRepositoryImpl,
    private val members: List<Member>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val result: Any? = repo.inMemoryDataBase.memberDao.insertAll(members)
        return (result)
    }
}
