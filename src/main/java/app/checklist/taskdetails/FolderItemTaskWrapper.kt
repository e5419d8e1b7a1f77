/*
 * Bundles the folder, item and task tokens into one immutable value.
 */
package app.checklist.taskdetails

data class FolderItemTaskWrapper(val folderToken: String, val itemToken: String, val taskToken: String)
