/*
 * Suspend lambda that returns the member count from the repository's in-memory member DAO.
 */
package app.zentavo

class MemberCountLambda(private val repo: GroupFolderRepositoryImpl) : suspend () -> Int {
    override suspend fun invoke(): Int {
        val result = repo.inMemoryDataBase.memberDao.countMembers()
        return (result)
    }
}
