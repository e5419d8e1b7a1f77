/*
 * A mutable holder for the ReferralApi that ReferralCodeVerifierImpl calls through.
 */
package app.referral2;

public final class ReferralApiHolder
{
  public ReferralApi api;
}
