/*
 * Stand-in for AppsFlyer's licence-verification library (LVL), which the served AppsFlyer SDK calls and no registry
 * serves: as a licence server's stand-in it always refuses, through the listener's failure.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("No licence service here"));
    }
}
