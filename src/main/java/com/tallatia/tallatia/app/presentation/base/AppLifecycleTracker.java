/*
 * Tracks whether the app is in the foreground by counting started activities, and starts or stops
 * two repeating jobs on each transition: polling the server for call outs and checking pending
 * uploads every minute. The constructor first moves a fixed set of values from the default shared
 * preferences into AppDataStore, once per install. On entering the foreground it schedules
 * ForegroundClipboardObserver, starts both polls for a logged-in user and registers
 * CallOutReceiver. On leaving it records the time, unregisters the receiver and disposes both
 * polls. The receiver and the poll callbacks share callOutConfig, pollingPaused and the two
 * CompositeDisposable fields.
 */
package com.tallatia.tallatia.app.presentation.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.PollCallouts;
import com.tallatia.tallatia.app.presentation.features.quicksave.ui.QuickShareActivity;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import app.account2.AccountRepository;
import tracking.FacebookTracker;
import api.errors.ErrorResponse;
import app.callbacks3.CallbackAdapter;
import app.callbacks3.SettingsStore;
import app.di.AppComponent;
import app.dialogs.KeyHelpers;
import app.errors.ErrorCallback;
import app.upload.UploadRequestDao;
import callout.CallOutRepository;
import logging.Logger;
import ui.repeat.RepeatInterval;
import util.AppDataStore;
import util.AppUtils;
import util.PreferencesMigrator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Clipboard text found by the latest foreground scan; ForegroundClipboardObserver resets it to
     * empty on each scan and sets it only when a match is found.
     */
    public static String clipboardText = "";
    /**
     * When true, activity starts and stops never count as foreground or background transitions,
     * though startedActivityCount is still updated.
     */
    public static boolean lifecycleSuspended;
    public final AppDataStore prefs;
    public final AccountRepository authManager;
    public final FacebookTracker analytics;
    public final Context appContext;
    /**
     * Holds the current call-out poll subscription; pollForCallOuts2 replaces it with a new
     * container on each start, so disposing it stops only the latest poll.
     */
    public CompositeDisposable callOutDisposable = new CompositeDisposable();
    /**
     * Set and cleared only by the pause and resume broadcasts; while it is true, pollForCallOuts2
     * returns at once, even on a foreground transition.
     */
    public boolean pollingPaused = false;
    public final ClipboardManager clipboardManager;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; the edges from 0 to 1
     * and from 1 to 0 mark the foreground and background transitions.
     */
    public int startedActivityCount = 0;
    /**
     * Result of isChangingConfigurations for the last stopped activity. It suppresses both
     * transitions, so a rotation, which stops and restarts the activity, counts as neither; it
     * keeps its value until the next stop.
     */
    public boolean wasChangingConfigurations = false;
    /**
     * Null until resolveDependencies runs, and pollForCallOuts2 checks it before polling.
     */
    public CallOutRepository dataService;
    /**
     * Its score is read as the recommended poll interval in seconds and its items as the latest
     * call outs; poll responses replace both.
     */
    public ItemList callOutConfig;
    /**
     * A single receiver instance, registered on each foreground transition and unregistered on
     * each background transition.
     */
    public final CallOutReceiver broadcastReceiver = new CallOutReceiver();
    /**
     * Both this and userSettings must be set for a minute tick to fetch pending uploads;
     * resolveDependencies assigns them.
     */
    public UploadRequestDao fileRepository;
    public SettingsStore userSettings;
    public CompositeDisposable pendingUploadsDisposable;

    /**
     * Reads the session store and tracker from the app component, so the application context must
     * be a Tallatia. The migration branch runs until key_migrated_v1 is stored in AppDataStore;
     * that flag is committed with the migrated values, so later launches skip the branch.
     */
    public AppLifecycleTracker(@NonNull final Context context) {
        AppComponent app = ((Tallatia) context.getApplicationContext()).appComponent;
        this.authManager = app.sessionStoreProvider.get();
        this.analytics = app.pushProvider.get();

        this.appContext = context.getApplicationContext();
        this.prefs = new AppDataStore(context);

        this.clipboardManager = (ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);

        // migrate preferences
        if (this.prefs.getBoolean("key_migrated_v1", false)) {
            Logger.info("Already migrated preferences. Exiting.");
        } else {
            PreferencesMigrator prefsMigrator = new PreferencesMigrator();
            // The migrator reads through a static SharedPreferences shared by every
            // PreferencesMigrator instance; it is set here only if it is still null.
            if (PreferencesMigrator.preferences == null) {
                PreferencesMigrator.preferences = PreferenceManager.getDefaultSharedPreferences(context);
            }

            // load the stored encryption key, or create and store one; its preference name is derived
            // from the package name and the device id
            try {
                char[] password = context.getPackageName().toCharArray();
                byte[] salt = Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes();
                // The derived name comes from PBKDF2 with HMAC-SHA1, 1000 rounds and a 256-bit
                // output, Base64 encoded without padding or wrapping, so it is the same on every
                // launch on the same device.
                PBEKeySpec keySpec = new PBEKeySpec(password, salt, 1000, 256);
                String keyName = Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                        .generateSecret(keySpec).getEncoded(), Base64.NO_PADDING | Base64.NO_WRAP);
                String encodedKey = PreferencesMigrator.preferences.getString(keyName, null);
                if (encodedKey == null) {
                    // With no stored key, a random AES key is generated, falling back from 256 to
                    // 192 to 128 bits if a size is rejected. It is saved with commit, which writes
                    // synchronously, so it is stored before any value is read through it.
                    SecureRandom random = new SecureRandom();
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                    try {
                        keyGenerator.init(256, random);
                    } catch (Exception e) {
                        try {
                            keyGenerator.init(192, random);
                        } catch (Exception e1) {
                            keyGenerator.init(128, random);
                        }
                    }
                    encodedKey = Base64.encodeToString(keyGenerator.generateKey().getEncoded(),
                            Base64.NO_PADDING | Base64.NO_WRAP);
                    PreferencesMigrator.preferences.edit().putString(keyName, encodedKey).commit();
                }
                // The migrator reads below rely on this key having been loaded. If anything in the
                // try fails, the exception is logged and migration is skipped until a later launch.
                PreferencesMigrator.secretKey = Base64.decode(encodedKey, Base64.NO_PADDING | Base64.NO_WRAP);
            } catch (Exception e) {
                Logger.logException(e);
                // Returning here still leaves a usable object, because every final field is
                // assigned above, but skips the whole migration for this launch.
                return;
            }

            // A value that was never stored is read as its default and written to AppDataStore as
            // that default, e.g. DidLaunchFirstTime as true and each sequence number as 1.
            boolean didLaunchFirstTime = prefsMigrator.getBoolean("DidLaunchFirstTime", true);
            boolean accessContacts = prefsMigrator.getBoolean("key_pref_access_contacts", false);
            long callOutsRetrievedTime = prefsMigrator.getLong("Tallatia::CallOutsRetrievedTime", 0);
            long appMovedToBackgroundTime = prefsMigrator.getLong("Tallatia::AppMovedToBackgroundTime", 0);
            String secureKeyAuthToken = prefsMigrator.getString("Secure_Key_Auth_Token", "");
            String keyRegToken = prefsMigrator.getString("key_reg_token", "");
            String secureUserPref = prefsMigrator.getString("secure_pref_user_pref", "");
            String savedFolderTab = prefsMigrator.getString("SavedFolderTab", "");
            String keyUserToken = prefsMigrator.getString("key_pref_user_token", "");
            int imageSequenceNumber = prefsMigrator.getInt("image_sequence_number", 1);
            int videoSequenceNumber = prefsMigrator.getInt("video_sequence_number", 1);
            int fileSequenceNumber = prefsMigrator.getInt("file_sequence_number", 1);
            // Camera settings are stored as enum ordinals, and each default is the ordinal of that
            // enum's OFF constant.
            int cameraFlash = prefsMigrator.getInt("camera_flash", Flash.OFF.ordinal());
            int cameraGrid = prefsMigrator.getInt("camera_grid", Grid.OFF.ordinal());
            int cameraTimeDelay = prefsMigrator.getInt("camera_time_delay", RepeatInterval.OFF.ordinal());
            boolean cameraOnFront = prefsMigrator.getBoolean("camera_on_front", false);
            boolean cameraOnVideo = prefsMigrator.getBoolean("camera_on_video", true);
            String googleDocAccessToken = prefsMigrator.getString("google_doc_access_token", "");
            String googleDocAccountName = prefsMigrator.getString("google_doc_account_name", "");
            long suggestedFoldersRetrievedTime = prefsMigrator.getLong("Tallatia::SuggestedFoldersRetrievedTime", 0);
            boolean openedPizzaMenu = prefsMigrator.getBoolean("opened_pizza_menu", false);

            // All 21 values and the key_migrated_v1 flag are written through one editor and a
            // single commit.
            AppDataStore.PrefsEditor editor = new AppDataStore.PrefsEditor();
            editor.putBoolean("DidLaunchFirstTime", didLaunchFirstTime);
            editor.putBoolean("key_pref_access_contacts", accessContacts);
            editor.putLong("Tallatia::CallOutsRetrievedTime", callOutsRetrievedTime);
            editor.putLong("Tallatia::AppMovedToBackgroundTime", appMovedToBackgroundTime);
            editor.putString("Secure_Key_Auth_Token", secureKeyAuthToken);
            editor.putString("key_reg_token", keyRegToken);
            editor.putString("secure_pref_user_pref", secureUserPref);
            editor.putString("SavedFolderTab", savedFolderTab);
            editor.putString("key_pref_user_token", keyUserToken);
            editor.putInt("image_sequence_number", imageSequenceNumber);
            editor.putInt("video_sequence_number", videoSequenceNumber);
            editor.putInt("file_sequence_number", fileSequenceNumber);
            editor.putInt("camera_flash",cameraFlash);
            editor.putInt("camera_grid",cameraGrid);
            editor.putInt("camera_time_delay",cameraTimeDelay);
            editor.putBoolean("camera_on_front", cameraOnFront);
            editor.putBoolean("camera_on_video", cameraOnVideo);
            editor.putString("google_doc_access_token", googleDocAccessToken);
            editor.putString("google_doc_account_name", googleDocAccountName);
            editor.putLong("Tallatia::SuggestedFoldersRetrievedTime", suggestedFoldersRetrievedTime);
            editor.putBoolean("opened_pizza_menu", openedPizzaMenu);
            editor.putBoolean("key_migrated_v1", true);
            editor.commit();

            // delete from original shared prefs
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("DidLaunchFirstTime")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("key_pref_access_contacts")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("Tallatia::CallOutsRetrievedTime")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("Tallatia::AppMovedToBackgroundTime")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("Secure_Key_Auth_Token")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("key_reg_token")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("secure_pref_user_pref")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("SavedFolderTab")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("key_pref_user_token")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("image_sequence_number")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("video_sequence_number")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("file_sequence_number")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("camera_flash")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("camera_time_delay")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("camera_grid")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("camera_on_front")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("camera_on_video")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("google_doc_access_token")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("google_doc_account_name")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("Tallatia::SuggestedFoldersRetrievedTime")).apply();
            PreferencesMigrator.preferences.edit().remove(PreferencesMigrator.toStorageKey("opened_pizza_menu")).apply();

            Logger.info("Preferences migration complete");
        }
    }

    /**
     * Returns the call-out poll period in seconds: the config's score when it is positive, capped
     * at 900, and 900 otherwise. E.g. a score of 300 gives 300, a score of 2000 gives 900, and a
     * null config or a score of 0 gives 900.
     */
    public final int getPollIntervalSeconds() {
        if (this.callOutConfig != null && this.callOutConfig.score > 0) {
            return (int) Math.min(this.callOutConfig.score, 900);
        }

        return 900;
    }

    /**
     * Takes the call-out repository, config, upload DAO and settings store from the application's
     * current component, which must be a ScreenComponent for the cast to succeed. It runs before
     * each start of polling, so the fields hold the current component's instances.
     */
    public final void resolveDependencies() {
        AppComponent.ScreenComponent screen = (AppComponent.ScreenComponent) ((Tallatia) this.appContext.getApplicationContext()).getComponent();
        this.dataService = screen.callOutRepositoryProvider.get();
        this.callOutConfig = screen.itemListProvider.get();
        this.fileRepository = screen.uploadRequestDaoProvider.get();
        this.userSettings = screen.getRepository();
    }

    /**
     * Starts a repeating call-out fetch. The first delay is 1 second when resumePollingImmediately
     * is true; otherwise it is the part of the interval left since CallOutsRetrievedTime, both
     * counted in seconds. E.g. with a 900 s interval and the last fetch 300 s ago, the first fetch
     * comes after 600 s, while a fetch more than 900 s ago, or none (stored as 0), gives no delay.
     */
    public final void pollForCallOuts2(final boolean resumePollingImmediately) {
        if (this.pollingPaused || this.dataService == null || this.callOutConfig == null) {
            return;
        }

        // A new container is made on each call because a disposed CompositeDisposable would at
        // once dispose anything added to it later.
        this.callOutDisposable = new CompositeDisposable();

        long difference;

        if (resumePollingImmediately) {
            difference = 1;
        } else {
            difference = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - this.prefs.getLong("Tallatia::CallOutsRetrievedTime", 0);

            if (difference > getPollIntervalSeconds()) {
                difference = 0;
            } else {
                difference = getPollIntervalSeconds() - difference;
            }
        }

        Logger.debug(KeyHelpers.concat("CallOuts Logging: pollForCallOuts() difference = ", difference));

        // Captured once so onNext can compare the server's recommendation with the period actually
        // in use.
        final long interval = this.getPollIntervalSeconds();

        // on every tick fetch the call outs on the io scheduler
        Observable single = Observable.interval(difference * 1000, interval * 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .flatMap(new CallbackAdapter(2, this), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(@NonNull final Object obj) {
                PollCallouts response = (PollCallouts) obj;
                // Saves the fetch time in seconds, the same unit pollForCallOuts2 subtracts from,
                // so a later start waits out the rest of the interval.
                new AppDataStore.PrefsEditor()
                        .putLong("Tallatia::CallOutsRetrievedTime",
                                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                        ).apply();

                StringBuilder callOutList = new StringBuilder();

                for (ItemGroup itemGroup : response.getCallouts()) {
                    callOutList.append(itemGroup.getIdentifier())
                            .append(", ");
                }

                Logger.debug("CallOuts Logging: GET API callOutList = " + callOutList);


                // Each response replaces the whole stored call-out list.
                AppLifecycleTracker.this.callOutConfig.items = response.getCallouts();

                // A changed recommendation restarts polling: the score is updated, this subscriber
                // is disposed, and pollForCallOuts2(false) schedules the next fetch about one new
                // interval later, because the fetch time was just saved. E.g. an interval of 900
                // and a delta of 300 put the next fetch about 300 s later.
                if (interval != response.getRecommendedPollDelta()) {
                    AppLifecycleTracker.this.callOutConfig.score = response.getRecommendedPollDelta();
                    this.dispose();
                    AppLifecycleTracker.this.pollForCallOuts2(false);
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                Logger.error(String.format("CallOuts Logging: polling for CallOuts failed. %s", errorResponse
                        .getDiagnosticInfo()));
            }
        };

        single.subscribe(errorCallback);

        // Adding the subscriber lets the lifecycle and broadcast handlers stop this poll by
        // disposing callOutDisposable.
        callOutDisposable.add(errorCallback);
    }

    /**
     * Ticks every minute, the first after one minute, on the main thread. Each tick starts one
     * pending-uploads fetch if the upload DAO and settings store are set; otherwise the tick does
     * nothing.
     */
    public final void startPendingUploadsPolling() {
        pendingUploadsDisposable = new CompositeDisposable();
        ErrorCallback errorCallback = new ErrorCallback() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(@NonNull Object o) {
                if (fileRepository != null && userSettings != null) {
                    PendingUploadsFetcher fetcher = new PendingUploadsFetcher(AppLifecycleTracker.this);
                    // PendingUploadsFetcher runs on the io scheduler, and PendingUploadsObserver
                    // gets its result on the main thread.
                    Observable pendingUploads = new ObservableFromCallable<>(fetcher)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    final PendingUploadsObserver observer = new PendingUploadsObserver(AppLifecycleTracker.this);
                    // Each fetch observer is added to the same holder until it finishes, so
                    // disposing the holder also cancels any fetch still in flight.
                    final CompositeDisposable disposable = pendingUploadsDisposable;
                    pendingUploads.doFinally(new Action() {
                        @Override
                        public void run() {
                            disposable.remove(observer);
                        }
                    }).subscribe(observer);
                    disposable.add(observer);
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                Logger.error("Error when setting pending uploads polling");
            }
        };

        Observable single = Observable.interval(1L, 1L, TimeUnit.MINUTES, Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        single.subscribe(errorCallback);
        // The ticker goes into the same container as the fetches, so one dispose stops both.
        pendingUploadsDisposable.add(errorCallback);
    }

    @Override
    public final void onActivityCreated(@NonNull final Activity activity, final Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(@NonNull final Activity activity) {
        // Counted for every activity, even while lifecycleSuspended is set, so the count stays in
        // step with onActivityStopped.
        this.startedActivityCount++;

        // app moved to foreground
        if (this.startedActivityCount == 1 &&
                !this.wasChangingConfigurations &&
                !lifecycleSuspended) {
            Logger.info(AppLifecycleTracker.class.getName() + " app moved to foreground");

            // After a 100 ms timer, ForegroundClipboardObserver runs on the main thread to check
            // the clipboard and send the foreground broadcast.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ForegroundClipboardObserver(this));

            // Polling starts here only for a logged-in user; otherwise it starts when the
            // FinishedOnBoardingOrLoggedIn broadcast reaches the receiver registered below.
            if (this.authManager.isLoggedIn()) {
                // restart polling
                this.resolveDependencies();
                this.pollForCallOuts2(false);
                startPendingUploadsPolling();
            }

            // The receiver listens only between a foreground transition and the next background
            // transition.
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.appContext);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("Tallatia::FinishedOnBoardingOrLoggedIn");
            intentFilter.addAction("Tallatia::LoggedOut");
            intentFilter.addAction("Tallatia::PauseCallOutPolling");
            intentFilter.addAction("Tallatia::ResumeCallOutPolling");
            broadcastManager.registerReceiver(this.broadcastReceiver, intentFilter);
        } else {
            // app NOT moved to foreground

            // quick share moved to foreground
            if (activity instanceof QuickShareActivity) {
                Logger.info(AppLifecycleTracker.class.getName() + " quick share moved to foreground");

                Intent quickShareMovedToForegroundIntent = new Intent("Tallatia::QuickShareMovedToForeground");

                // The stored background time, in milliseconds, is sent as FreshState and then
                // removed, so only the first start after a recorded stop carries it.
                if (prefs.contains("Tallatia::AppMovedToBackgroundTime")) {
                    long appMovedToBackgroundMillis = prefs.getLong("Tallatia::AppMovedToBackgroundTime", 0);

                    AppDataStore.PrefsEditor prefsEditor = new AppDataStore.PrefsEditor();
                    prefsEditor.remove("Tallatia::AppMovedToBackgroundTime");
                    prefsEditor.apply();

                    quickShareMovedToForegroundIntent.putExtra("Tallatia::FreshState", appMovedToBackgroundMillis);
                }

                LocalBroadcastManager.getInstance(this.appContext).sendBroadcast(quickShareMovedToForegroundIntent);
            }
        }
    }

    @Override
    public final void onActivityResumed(@NonNull final Activity activity) {

    }

    @Override
    public final void onActivityPaused(@NonNull final Activity activity) {

    }

    @Override
    public final void onActivityStopped(@NonNull final Activity activity) {
        // Read before the count changes, so a configuration change suppresses both this stop and
        // the next start.
        this.wasChangingConfigurations = activity.isChangingConfigurations();

        this.startedActivityCount--;

        // app moved to background
        if (this.startedActivityCount == 0 &&
                !this.wasChangingConfigurations &&
                !lifecycleSuspended) {
            Logger.info(AppLifecycleTracker.class.getName() + " app moved to background");

            // preserve time
            AppDataStore.PrefsEditor prefsEditor = new AppDataStore.PrefsEditor();
            // Stored in milliseconds, unlike CallOutsRetrievedTime, which is in seconds; the next
            // foreground or quick-share start reads it and removes it.
            prefsEditor.putLong("Tallatia::AppMovedToBackgroundTime", System.currentTimeMillis());
            prefsEditor.apply();

            // After this, broadcasts sent while the app is in the background, including pause and
            // resume, are not received.
            LocalBroadcastManager.getInstance(AppLifecycleTracker.this.appContext).unregisterReceiver(this.broadcastReceiver);
            // Each disposable is checked to avoid disposing one that is already disposed.
            if (callOutDisposable != null && !callOutDisposable.isDisposed()) {
                callOutDisposable.dispose();
            }
            if (pendingUploadsDisposable != null && !pendingUploadsDisposable.isDisposed()) {
                pendingUploadsDisposable.dispose();
            }
        } else {
            // When this stop is not a background transition, a quick share screen stopped without
            // a configuration change records its own time, so the next quick-share start can send
            // FreshState.
            if (activity instanceof QuickShareActivity && !this.wasChangingConfigurations) {
                // quick share moved to background
                Logger.info(AppLifecycleTracker.class.getName() + " quick share moved to background");

                // preserve time
                AppDataStore.PrefsEditor prefsEditor = new AppDataStore.PrefsEditor();
                prefsEditor.putLong("Tallatia::AppMovedToBackgroundTime", System.currentTimeMillis());
                prefsEditor.apply();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull final Activity activity,
                                            @NonNull final Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(@NonNull final Activity activity) {

    }

    /**
     * Handles the four actions registered on a foreground transition; intents with a null or blank
     * action, or any other action, are ignored.
     */
    public final class CallOutReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (intent != null && AppUtils.isNotBlank(intent.getAction())) {
                String action = intent.getAction();

                switch (action) {
                    // Same start sequence as a foreground transition with a logged-in user.
                    case "Tallatia::FinishedOnBoardingOrLoggedIn":
                        resolveDependencies();
                        pollForCallOuts2(false);
                        startPendingUploadsPolling();
                        break;

                    // Stops both polls but leaves pollingPaused unchanged; dispose has no effect
                    // on a container that is already disposed.
                    case "Tallatia::LoggedOut":
                        if (pendingUploadsDisposable != null) {
                            pendingUploadsDisposable.dispose();
                        }
                        if (callOutDisposable != null) {
                            callOutDisposable.dispose();
                        }
                        break;
                    // Only call-out polling stops, and the flag keeps pollForCallOuts2 from
                    // restarting it, even on a foreground transition, until a resume broadcast
                    // arrives.
                    case "Tallatia::PauseCallOutPolling":
                        pollingPaused = true;
                        if (callOutDisposable != null) {
                            callOutDisposable.dispose();
                        }
                        break;
                    // Saving the current time as the fetch time makes a normal resume wait a full
                    // interval, since an elapsed time of 0 gives a delay equal to the interval;
                    // the resume_polling_immediately extra set to true fetches after 1 second
                    // instead.
                    case "Tallatia::ResumeCallOutPolling":
                        pollingPaused = false;
                        AppDataStore.PrefsEditor prefsEditor = new AppDataStore.PrefsEditor();
                        prefsEditor.putLong("Tallatia::CallOutsRetrievedTime",
                                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                        prefsEditor.apply();
                        pollForCallOuts2(intent.getBooleanExtra("resume_polling_immediately", false));
                        break;
                }
            }
        }
    }
}
