/*
 * Holds a TallatiaDatabase so other code can pass it around as one object.
 */
package app.callbacks3

import com.tallatia.tallatia.app.data.db.TallatiaDatabase

class DbClient(val database: TallatiaDatabase)
