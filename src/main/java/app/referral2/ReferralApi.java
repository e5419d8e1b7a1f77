/*
 * A Retrofit endpoint that checks a referral code by placing it in the URL path, returning an
 * Observable of ItemSummary; the op headers and locale accompany the request.
 */
package app.referral2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ItemSummary;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReferralApi
{
  @GET("/api/v1/referrals/{referralCode}/check")
  Observable<ItemSummary> checkReferralCode(@Path("referralCode") @NonNull String code, @Header("op-id") @NonNull String opId, @Header("op-name") @NonNull String opName, @Query("locale") @NonNull String locale);
}
