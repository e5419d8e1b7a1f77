/*
 * Forwards each DalteVioRepository call to the service in apiHolder, adding an operation name
 * header and the device's language code. Both list calls share the name Retrieve Known Handles, so
 * only the extended flag tells them apart.
 */
package daltevio;

import androidx.annotation.NonNull;

import java.util.Locale;

import io.reactivex.Observable;

public final class DalteVioRepositoryImpl implements DalteVioRepository {

    public DalteVioApiHolder apiHolder;

    @Override
    public Observable getDalteVio(@NonNull String opId) {
        DalteVioApiHolder apiHolder = this.apiHolder;
        String operation = "Retrieve Known Handles";
        String locale = Locale.getDefault().getLanguage();
        return apiHolder.service.getDalteVio(opId, operation, locale);
    }

    @Override
    public Observable getExtendedDalteVio(@NonNull String opId) {
        DalteVioApiHolder apiHolder = this.apiHolder;
        String operation = "Retrieve Known Handles";
        String locale = Locale.getDefault().getLanguage();
        return apiHolder.service.getExtendedDalteVio(true, opId, operation, locale);
    }

    @Override
    public Observable getForgerHandle(@NonNull String username, @NonNull String opId) {
        DalteVioApiHolder apiHolder = this.apiHolder;
        String operation = "Forger Username";
        String locale = Locale.getDefault().getLanguage();
        // getForgerHandle removes rather than fetches: the username becomes the handle path
        // segment of the DELETE, so "sample" targets /api/v1/known_handles/sample.
        return apiHolder.service.deleteKnownHandle(username, opId, operation, locale);
    }
}
