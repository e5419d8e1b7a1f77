/*
 * Declares the two archive requests, each tagged with an operation id and returned as an
 * Observable.
 */
package archive.api;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

public interface ArchiveRepository {

    Observable velleNo(boolean close, @NonNull String opId);

    Observable getArchiveData(@NonNull String opId);

}
