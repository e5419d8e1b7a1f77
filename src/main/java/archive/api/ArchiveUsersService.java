package archive.api;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ArchiveData;
import com.tallatia.tallatia.mystuff.data.Result;

import k00.g_2;

import o30.f_2;
import o30.i_2;
import o30.o_2;
import o30.t_2;

/**
 * Endpoints for starting an account archive and reading its state; every call carries the
 * operation id and name as headers and the device language as the locale query.
 */
public interface ArchiveUsersService {

    /**
     * Starts the archive; folder_token and archive_type go as query parameters, not in a body.
     */
    @o_2("api/v1/archive_users")
    g_2<Result> archiveUsers(@t_2("folder_token") @NonNull String folderToken,
                             @t_2("archive_type") @NonNull String archiveType,
                             @i_2("op-id") @NonNull String operationId,
                             @i_2("op-name") @NonNull String operation,
                             @t_2("locale") @NonNull String lang);

    /**
     * Reads back the archive state for the current account.
     */
    @f_2("/api/v1/archive_users")
    g_2<ArchiveData> getArchiveData(@i_2("op-id") @NonNull String operationId,
                                    @i_2("op-name") @NonNull String operation,
                                    @t_2("locale") @NonNull String lang);

}
