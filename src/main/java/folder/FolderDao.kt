package folder

/** The owner of ClickDispatcher's case 2 (no caller in this version): its click cancels. */
interface FolderDao {
    fun cancel()
}
