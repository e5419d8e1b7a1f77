/*
 * Verifies a referral code by delegating to the ReferralApi in its holder.
 */
package app.referral2;

import androidx.annotation.NonNull;

import java.util.Locale;

import io.reactivex.Observable;

public final class ReferralCodeVerifierImpl implements ReferralCodeVerifier
{
  public ReferralApiHolder apiHolder;

  @Override
  public final Observable verifyCode(@NonNull String referralCode, @NonNull String opId)
  {
    // apiHolder and its api must be set first; op-name is fixed, and the locale is the default
    // language code, such as "en".
    return apiHolder.api.checkReferralCode(referralCode, opId, "Verify Referral Code", Locale.getDefault().getLanguage());
  }
}
