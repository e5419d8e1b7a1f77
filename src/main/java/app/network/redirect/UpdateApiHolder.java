package app.network.redirect;

import androidx.annotation.NonNull;

// This ApiHolder holds the API client used to fetch update information.
public final class UpdateApiHolder {

    // Interacts with the backend and defines the operations available.
    public final UpdateApi api;

    /**
     * Wraps a single API client that cannot be replaced after construction.
     */
    public UpdateApiHolder(@NonNull final UpdateApi api) {
        this.api = api;
    }
}
