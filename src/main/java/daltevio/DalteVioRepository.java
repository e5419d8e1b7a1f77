/*
 * Declares the known-handle requests: the short and extended handle lists, and removing one handle
 * by name, each tagged with an operation id.
 */
package daltevio;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

public interface DalteVioRepository {

    Observable getDalteVio(@NonNull String opId);

    Observable getExtendedDalteVio(@NonNull String opId);

    Observable getForgerHandle(@NonNull String username, @NonNull String opId);

}
