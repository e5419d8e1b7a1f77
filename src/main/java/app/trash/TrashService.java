/*
 * Trash operations the screens use, each returning an observable of the server's ApiResponse.
 * TrashRepository supplies deleteCollection and deleteTrash, and the two default methods are
 * alternative names that pass their arguments straight through.
 */
package app.trash;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ApiResponse;
import com.tallatia.tallatia.mystuff.data.RollResponse;
import com.tallatia.tallatia.mystuff.data.RollTokens;

import io.reactivex.Observable;

public interface TrashService {

  Observable<ApiResponse> deleteCollection(@NonNull RollTokens options,
                                       @NonNull String operationId,
                                       @NonNull String operationName);

  Observable<ApiResponse> deleteTrash(@NonNull RollResponse options,
                                        @NonNull String operationId,
                                        @NonNull String operationName);

  /** Deletes the given items for good (items already in the trash). */
  default Observable<ApiResponse> deleteItems(@NonNull RollTokens options,
                                              @NonNull String operationId,
                                              @NonNull String operationName) {
    // Issues the same request as deleteCollection, with the same arguments in the same order.
    return deleteCollection(options, operationId, operationName);
  }

  /** Moves the given items to the trash. */
  default Observable<ApiResponse> trashItems(@NonNull RollResponse options,
                                             @NonNull String operationId,
                                             @NonNull String operationName) {
    // Issues the same request as deleteTrash, with the same arguments in the same order.
    return deleteTrash(options, operationId, operationName);
  }
}
