package app.di;

import android.app.Application;

/**
 * Module of the application-wide bindings; holds the application they are built from.
 */
public final class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
