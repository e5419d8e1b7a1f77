/*
 * Notifies a listener when syncing of a given workspace starts and finishes.
 */
package app.sync.callbacks

import workspace.model.Workspace

interface SyncCallback {
    fun onSyncStarted(workspace: Workspace)
    fun onSyncFinished(workspace: Workspace)
}
