/*
 * Hosts the add-account screen. onCreate injects dependencies from the application component,
 * binds AddAccountViewModel and connects its three events to observers. While the activity is
 * started, a ClipboardReceiver listens for the local foreground broadcast and hands clipboard text
 * back through onClipboardReceived. That method parses the text as a deep link and picks which
 * event to fire. onRestoreState returns a bundle as the OK result and closes the activity.
 */
package com.tallatia.tallatia.app.presentation.features.authentication.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.account2.AccountRepository;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.home.ClipboardListener;
import app.home.ClipboardReceiver;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.authentication.viewmodels.AddAccountViewModel;
import com.tallatia.tallatia.common.accountmanager.TallatiaAccountAuthenticatorActivity;


import deeplink.InvitationDeepLink;
import deeplink.DeepLink;
import deeplink.GroupFolderLink;
import deeplink.IntentDeepLinkParser;
import deeplink.ReferralDeepLink;

import app.di.AppComponent;
import app.shortcut.decor.DialogObserver;
import app.shortcut.decor.ObjectObserver;
import app.shortcut.decor.ObserverDispatcher;

import logging.Logger2;

import app.callbacks.StateCallbacks;

import util.AppDataStore;

public class AddAccountActivity extends TallatiaAccountAuthenticatorActivity implements ClipboardListener, StateCallbacks {

    public static final int DEFAULT_FLAG = 0;

    // Dependencies
    public IntentDeepLinkParser deepLinkParser;
    public AppDataStore appNavigator;
    public AccountRepository preferences;
    public AddAccountViewModel viewModel;

    // Data
    public final ClipboardReceiver foregroundReceiver = new ClipboardReceiver(this);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inject must run before the repository is handed to the view model, because preferences
        // is null until then.
        inject();
        setContentView(R.layout.activity_add_account);

        // Setup viewModel
        viewModel = new ViewModelProvider(this).get(AddAccountViewModel.class);
        viewModel.accountRepository = preferences;

        // The observers are attached before the view model is added as a lifecycle observer.
        viewModel.addAccountEvent.observe(this, new DialogObserver(1, this));
        viewModel.linkAccountEvent.observe(this, new ObserverDispatcher(1, this));
        viewModel.cancelEvent.observe(this, new ObjectObserver(1, this));

        getLifecycle().addObserver(viewModel);
    }

    private void inject() {
        AppComponent component = ((Tallatia) getApplication()).appComponent;
        deepLinkParser = component.intentDeepLinkParserProvider.get();
        appNavigator = component.sessionManagerProvider.get();
        preferences = component.sessionStoreProvider.get();
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so the foreground broadcast is received
        // only while the activity is started.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(foregroundReceiver, new IntentFilter("Tallatia::AppMovedToForeground"));
    }

    @Override
    public final void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(foregroundReceiver);
    }

    @Override
    public final void onClipboardReceived(String text, long timeStamp) {
        // Stays null when parsing throws; the exception is only logged.
        DeepLink deepLink = null;

        Intent intent = new Intent();
        try {
            deepLink = deepLinkParser.parseIntent(
                    intent, text,
                    getResources().getString(R.string.deep_link2));
        } catch (Exception ex) {
            Logger2.d(ex);
        }

        // Check whether the frame layout already holds a fragment
        int hasAddAccountFragments = getSupportFragmentManager()
                .findFragmentById(R.id.add_account_activity_frame_layout) != null ? 1 : 0;

        // Check whether the link is older than four hours
        int isDeepLinkDiff = System.currentTimeMillis() - timeStamp > 4 * 3600000 ? 1 : 0;
        // The age limit is 4 * 3600000 = 14,400,000 ms. A clipboard timestamp from five hours ago
        // gives 18,000,000 and counts as stale. The parsed link, possibly null, is stored on the
        // view model before any event fires.
        viewModel.deepLink = deepLink;

        // Take actions based on the state of the view
        if (viewModel.accountRepository.isLoggedIn()) {
            // A logged-in user cancels. Otherwise, an empty fragment frame or a stale timestamp
            // fires addAccountEvent, and only invitation, referral or group folder links fire
            // linkAccountEvent; any other case fires nothing.
            viewModel.cancelEvent.setValue(null);
        } else if (hasAddAccountFragments == 0 || isDeepLinkDiff != 0) {
            viewModel.addAccountEvent.setValue(null);
        } else if (deepLink instanceof InvitationDeepLink
                || deepLink instanceof ReferralDeepLink
                || deepLink instanceof GroupFolderLink) {
            viewModel.linkAccountEvent.setValue(null);
        }
    }

    @Override
    public final void onRestoreState(Bundle bundle) {
        // The bundle goes both into the result Intent's extras and into resultBundle before the
        // activity returns OK and finishes.
        Intent intent = new Intent();
        intent.putExtras(bundle);

        resultBundle = bundle;
        setResult(RESULT_OK, intent);
        finish();
    }

}
