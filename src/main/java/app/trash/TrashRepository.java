/*
 * Implements TrashService by forwarding each call to the TrashApi held in TrashDataSource and
 * adding the device's default language as the locale. deleteCollection returns the API observable
 * unchanged. deleteTrash passes each response to a DialogDispatcher built from the data source,
 * the number 1 and the request body, and returns what that produces.
 */
package app.trash;

import androidx.annotation.NonNull;

import app.dispatch.DialogDispatcher;
import com.tallatia.tallatia.mystuff.data.ApiResponse;
import com.tallatia.tallatia.mystuff.data.RollResponse;
import com.tallatia.tallatia.mystuff.data.RollTokens;

import java.util.Locale;

import io.reactivex.Observable;

public final class TrashRepository implements TrashService {
    public final TrashDataSource dataSource;

    public TrashRepository(@NonNull TrashDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final Observable<ApiResponse> deleteCollection(@NonNull RollTokens options,
                                    @NonNull String operationId,
                                    @NonNull String operationName) {
        final TrashDataSource dataSource = this.dataSource;
        // getLanguage gives a language code, not a country: an English-US default locale yields
        // "en".
        final String countryCode = Locale.getDefault().getLanguage();
        return dataSource.api.deleteCollection(options, operationId, operationName, countryCode);
    }

    @Override
    public final Observable deleteTrash(@NonNull RollResponse options,
                                           @NonNull String operationId,
                                           @NonNull String operationName) {
        final TrashDataSource dataSource = this.dataSource;
        final String countryCode = Locale.getDefault().getLanguage();
        // The false argument to flatMap means an error from an inner observable is passed on at
        // once rather than delayed until the others finish.
        return dataSource.api.deleteTrash(options, operationId, operationName, countryCode)
                .flatMap(new DialogDispatcher(dataSource, 1, options), false);

    }
}
