package daltevio;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.HandleList;
import com.tallatia.tallatia.mystuff.data.HandleRecord;
import com.tallatia.tallatia.mystuff.data.Result;

import k00.g_2;

import o30.b_2;
import o30.f_2;
import o30.i_2;
import o30.s_2;
import o30.t_2;

/**
 * Endpoints for listing and removing the user's known handles; all send op-id and op-name headers
 * and a locale query.
 */
public interface DalteVioService {

    @f_2("/api/v1/known_handles")
    g_2<HandleRecord> getDalteVio(@i_2("op-id") String operationId,
                                      @i_2("op-name") String operationName,
                                      @t_2("locale") @NonNull String locale);

    /**
     * Same path as getDalteVio; extended=true switches the reply to the HandleList shape.
     */
    @f_2("/api/v1/known_handles")
    g_2<HandleList> getExtendedDalteVio(@t_2("extended") boolean extended,
                                            @i_2("op-id") String operationId,
                                            @i_2("op-name") String operationName,
                                            @t_2("locale") @NonNull String locale);

    /**
     * The handle is put into the path, so it is URL-encoded as a path segment.
     */
    @b_2("/api/v1/known_handles/{handle}")
    g_2<Result> deleteKnownHandle(@s_2("handle") @NonNull String handle,
                                  @i_2("op-id") String opId,
                                  @i_2("op-name") String opName,
                                  @t_2("locale") @NonNull String locale);
}
