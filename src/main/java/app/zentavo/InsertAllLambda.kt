package app.zentavo

import com.tallatia.tallatia.mystuff.data.GroupFolderMember

/**
 * Inserts the captured member list in one DAO call when invoked.
 */
class InsertAllLambda(
    private val repo: ZentaVoRepoImpl,
    private val members: List<GroupFolderMember>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val result: Any? = repo.database.memberDao().insertAll(members)
        return (result)
    }
}
