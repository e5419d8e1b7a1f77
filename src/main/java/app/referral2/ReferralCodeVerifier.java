/*
 * A contract for checking a referral code, returning a raw RxJava Observable.
 */
package app.referral2;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

public interface ReferralCodeVerifier
{
  Observable verifyCode(@NonNull String referralCode, @NonNull String opId);
}
