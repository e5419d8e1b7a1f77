/*
 * Implements the referral calls by adding a fixed operation name and the device's language code to
 * each request.
 */
package app.referral;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ReferralStatus;

import java.util.Locale;

import io.reactivex.Observable;

public final class ReferralRepositoryImpl implements ReferralRepository {

    /**
     * Both the holder and its api must be assigned before a call, or the call throws
     * NullPointerException.
     */
    public ReferralApiHolder apiHolder;

    @Override
    public Observable<ReferralStatus> getReferrals(@NonNull String opId) {
        // Read on each call, so a locale change takes effect on the next request; for an English
        // locale this is "en".
        String language = Locale.getDefault().getLanguage();
        return apiHolder.api.getReferrals(opId, "Get My Referrals", language);
    }

    @Override
    public Observable<ReferralStatus> getReferralLink(@NonNull String opId) {
        String language = Locale.getDefault().getLanguage();
        return apiHolder.api.getReferralLink(opId, "Get Referral Link", language);
    }
}
