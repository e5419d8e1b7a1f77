/*
 * Referral data source that needs only an operation id; the implementation fills in the name and
 * the locale.
 */
package app.referral;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ReferralStatus;

import io.reactivex.Observable;

public interface ReferralRepository {

    Observable<ReferralStatus> getReferrals(@NonNull String opId);

    Observable<ReferralStatus> getReferralLink(@NonNull String opId);
}
