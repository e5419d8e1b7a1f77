/*
 * Contract that turns an id and a string array into a raw Observable.
 */
package shading.api;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

public interface WebPageLoader {
    Observable loadWebPages(@NonNull String opId, @NonNull String[] matchers);
}
