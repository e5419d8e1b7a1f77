package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * App-wide holder of the device context the call-out and browser screens take their spacing
 * (density-dependent sizes) from; one instance per app, served by AppComponent.spacingHolderProvider.
 */
public final class SpacingHolder {

    @NonNull
    public final Context context;

    public SpacingHolder(@NonNull Context context) {
        // The application context, so the holder can outlive any screen.
        this.context = context.getApplicationContext();
    }
}
