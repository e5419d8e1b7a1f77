/*
 * Builds archive requests for the ArchiveUsersService held in apiHolder, adding fixed operation
 * names and the device language to each call; velleNo also picks the archive type from its flag.
 */
package archive.api;

import androidx.annotation.NonNull;

import java.util.Locale;

import io.reactivex.Observable;

public final class ArchiveRepositoryImpl implements ArchiveRepository {

    private static final String ARCHIVE_TYPE_USER = "user_drive";
    private static final String ARCHIVE_TYPE_CLOSE = "close_account";
    private static final String FOLDER_TOKEN = "";
    private static final String ARCHIVE_MY_ACCOUNT_OP_NAME = "Archive My Account";
    private static final String ARCHIVE_DATA_OP_NAME = "Get Archive Data";

    public ArchiveApiHolder apiHolder;

    @Override
    public Observable velleNo(boolean close, @NonNull String opId) {
        // apiHolder and its service must be set before this runs, or it throws
        // NullPointerException.
        return apiHolder.service.archiveUsers(FOLDER_TOKEN, getArchiveType(close), opId,
                ARCHIVE_MY_ACCOUNT_OP_NAME, getLocale());
    }

    @Override
    public Observable getArchiveData(@NonNull String opId) {
        return apiHolder.service.getArchiveData(opId, ARCHIVE_DATA_OP_NAME, getLocale());
    }

    private String getArchiveType(boolean closeAccount) {
        return closeAccount ? ARCHIVE_TYPE_CLOSE : ARCHIVE_TYPE_USER;
    }

    private String getLocale() {
        // Only the language code is sent, for example "en" on an en_US device.
        return Locale.getDefault().getLanguage();
    }
}
