package app.download;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.TokenAllowance;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * The steps that follow a media-access check (GET media-access/check/{token}) of an item.
 */
public final class MediaAccessFunctions {

    private MediaAccessFunctions() {
    }

    /**
     * Hands the server's answer on as it is: the next step (the download or the share) reads
     * isAllowed() and stops the item when it is refused.
     */
    public static final class PassAllowance implements Function<TokenAllowance, ObservableSource<TokenAllowance>> {
        @Override
        public ObservableSource<TokenAllowance> apply(@NonNull TokenAllowance allowance) {
            return Observable.just(allowance);
        }
    }

    /**
     * The downloads the item may still use right now: one when the server allows its download,
     * none when the limit is reached.
     */
    public static final class RemainingDownloads implements Function<TokenAllowance, ObservableSource<Long>> {
        @Override
        public ObservableSource<Long> apply(@NonNull TokenAllowance allowance) {
            return Observable.just(allowance.isAllowed() ? 1L : 0L);
        }
    }
}
