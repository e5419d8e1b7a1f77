/*
 * Holds an in-memory database and a TallatiaDatabase in two public mutable fields.
 */
package app.di;

import com.tallatia.tallatia.app.data.db.TallatiaDatabase;
import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;

public final class DatabaseHolder {
    public TallatiaInMemoryDataBase inMemoryDatabase;
    public TallatiaDatabase database;
}
