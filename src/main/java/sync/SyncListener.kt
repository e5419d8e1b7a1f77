package sync

/**
 * Told when a sync of the offline content starts and when it finishes.
 */
interface SyncListener {
    fun onSyncStarted()

    fun onSyncFinished()
}
