package app.referral2;

import androidx.annotation.NonNull;

import k00.g_2;

/**
 * Checks a referral code on the server and returns the pending request.
 */
public interface ReferralCodeVerifier
{
  g_2 verifyCode(@NonNull String referralCode, @NonNull String opId);
}
