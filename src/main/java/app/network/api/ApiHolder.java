/*
 * Holds one ApiService in a public final field.
 */
package app.network.api;

import androidx.annotation.NonNull;

public final class ApiHolder {

    public final ApiService api;

    public ApiHolder(@NonNull ApiService api) {
        this.api = api;
    }
}
