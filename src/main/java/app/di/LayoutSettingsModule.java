package app.di;

import android.content.Context;

import app.models.User;

/**
 * Module of the per-user graph that carries the context and the signed-in user the layout
 * settings store is built for (see SingletonProvider, default case).
 */
public final class LayoutSettingsModule {
    public final Context context;
    public final User user;

    public LayoutSettingsModule(Context context, User user) {
        this.context = context;
        this.user = user;
    }
}
