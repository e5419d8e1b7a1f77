/*
 * Answers each bind request by building a new AccountAuthenticator around this service and
 * returning that authenticator's binder.
 */
package com.tallatia.tallatia.common.accountmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import auth.AccountAuthenticator;

public class TallatiaAuthenticatorService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return new AccountAuthenticator(this).getIBinder();
    }

}
