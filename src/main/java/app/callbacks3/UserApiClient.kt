/*
 * Bundles the user API with the database for code needing both.
 */
package app.callbacks3

import com.tallatia.tallatia.app.data.db.TallatiaDatabase

class UserApiClient(
    val apiClient: UserApi,
    val database:TallatiaDatabase,
)
