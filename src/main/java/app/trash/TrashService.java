package app.trash;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ApiResponse;
import com.tallatia.tallatia.mystuff.data.RollResponse;
import com.tallatia.tallatia.mystuff.data.RollTokens;

import k00.g_2;

/**
 * Callers give only the operation id and name; the locale is added by the implementation.
 */
public interface TrashService {

  g_2<ApiResponse> deleteCollection(@NonNull RollTokens options,
                                       @NonNull String operationId,
                                       @NonNull String operationName);

  g_2<ApiResponse> deleteTrash(@NonNull RollResponse options,
                                        @NonNull String operationId,
                                        @NonNull String operationName);
}
