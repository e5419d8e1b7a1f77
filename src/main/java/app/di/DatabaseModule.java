package app.di;

import android.content.Context;

/**
 * Module of the per-user graph the databases are built from: carries the context they are opened
 * with.
 */
public final class DatabaseModule {
    public final Context context;

    public DatabaseModule(Context context) {
        this.context = context;
    }
}
