/*
 * Retrofit declarations for the referral endpoints, each returning a ReferralStatus Observable.
 * Both calls send op-id and op-name as headers and the locale as a query parameter.
 */
package app.referral;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ReferralStatus;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ReferralApi {

    @GET("/api/v1/referrals/")
    Observable<ReferralStatus> getReferrals(@Header("op-id") @NonNull String opId,
                                            @Header("op-name") @NonNull String opName,
                                            @Query("locale") @NonNull String locale);

    /**
     * Takes the same headers and query as getReferrals, against the referral_link path.
     */
    @GET("/api/v1/referrals/referral_link")
    Observable<ReferralStatus> getReferralLink(@Header("op-id") @NonNull String opId,
                                               @Header("op-name") @NonNull String opName,
                                               @Query("locale") @NonNull String locale);
}
