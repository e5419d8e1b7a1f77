package com.tallatia.tallatia.common.accountmanager;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class for an Activity that is used to help implement an
 * AbstractAccountAuthenticator. The AccountAuthenticatorResponse is read from the
 * activity's intent and is answered with the result bundle, or canceled, when the
 * activity finishes.
 */
public class TallatiaAccountAuthenticatorActivity extends AppCompatActivity {
    /**
     * Set in onCreate from the intent extra; cleared in finish so the response is answered at most
     * once.
     */
    public AccountAuthenticatorResponse accountAuthenticatorResponse = null;
    /**
     * Result delivered on finish; while it stays null the request is reported as canceled.
     */
    public Bundle resultBundle = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountAuthenticatorResponse =
                getIntent().getParcelableExtra("accountAuthenticatorResponse");
        if (accountAuthenticatorResponse != null) {
            // Tells the caller the request is still in progress while this activity is shown.
            accountAuthenticatorResponse.onRequestContinued();
        }
    }

    @Override
    public final void finish() {
        // With no response (started without the extra, or already answered) finish only closes the
        // activity.
        if (accountAuthenticatorResponse != null) {
            if (resultBundle != null) {
                accountAuthenticatorResponse.onResult(resultBundle);
            } else {
                accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Cleared so a second finish call cannot answer the same response again.
            accountAuthenticatorResponse = null;
        }
        super.finish();
    }
}
