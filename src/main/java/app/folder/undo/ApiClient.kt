/*
 * Holds the injected API so repositories can reach its endpoints.
 */
package app.folder.undo

import javax.inject.Inject

class ApiClient @Inject constructor(val api: UndoOrganizeApi) {
}
