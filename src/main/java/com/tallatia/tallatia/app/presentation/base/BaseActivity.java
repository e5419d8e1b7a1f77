/*
 * Base activity for the app's screens. In onCreate it pulls its stores and repository from the
 * application component and applies night mode and theme before the window is built. Between
 * onStart and onStop it listens to local broadcasts for finish, logout, offline-file,
 * app-foreground and locale events, and holds a CompositeDisposable that onStop disposes and
 * onStart replaces. A foreground event goes to checkBiometricLock, which either shows the splash
 * as a lock screen or falls through to onSplashDismissed. That hides the splash, reapplies the
 * orientation lock after a delay and refreshes the allowed host list at most once a day. Changes
 * to the look-and-feel or theme preference update uiStyle and recreate the activity.
 */
package com.tallatia.tallatia.app.presentation.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.AllowedHosts;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.FolderInfoActivity;
import com.tallatia.tallatia.app.presentation.features.utils.NetworkConnectivityCallback;
import com.google.gson.Gson;

import app.prefs.AppPreferencesHolder;
import app.security.biometriclock.DisabledLockPolicy;
import app.security.biometriclock.FifteenMinutesLockPolicy;
import app.security.biometriclock.FiveMinutesLockPolicy;
import app.security.biometriclock.ImmediateLockPolicy;
import app.security.biometriclock.OneHourLockPolicy;
import app.security.biometriclock.OneMinuteLockPolicy;
import app.security.biometriclock.TenMinutesLockPolicy;
import app.security.biometriclock.ThirtyMinutesLockPolicy;
import app.errors.ErrorCallback;
import app.presentation.contracts.DualBundleListener;
import app.presentation.contracts.IndexListener;
import app.presentation.contracts.PageListener;
import app.di.AppComponent;
import app.dialogs3.DelayedProgressDialog;
import api.errors.ErrorResponse;
import app.home.ClipboardListener;
import app.home.ClipboardReceiver;
import logging.Logger2;
import app.brands.ValueMapper;
import app.callbacks7.MenuItemClickListener;
import app.util.NightModeHelper;
import app.notice.NoticeType;
import app.purchase.ui.PurchaseFragment;
import app.network.redirect.UpdateRepository;
import ui.splash.SplashScreenDialogFragment;
import ui.splash.SplashScreenActionListener;
import ui.splash.SplashScreenEvents;
import app.toggle.ToggleListener;
import util.ActionListener;
import util.AppDataStore;
import util.AppUtils;
import util.SelectionListener;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

public class BaseActivity extends AppCompatActivity implements SelectionListener, PageListener, IndexListener, ActionListener, ClipboardListener, SplashScreenActionListener, DualBundleListener, ToggleListener {
    /**
     * Registered with actionFilter in onStart and unregistered in onStop, so it only acts while
     * the activity is started.
     */
    public final ActionReceiver actionReceiver = new ActionReceiver();
    /**
     * Built once in the static block below and shared by every instance; it holds the finish,
     * logout and offline-files actions that ActionReceiver tells apart.
     */
    public static final IntentFilter actionFilter;
    /**
     * Not final because onStop disposes it and onStart puts a new one in its place. A disposed
     * CompositeDisposable disposes anything added to it at once, so the new one is needed before
     * later timers or requests are tracked.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Used for subscribeOn of the timers below; observeScheduler is used for subscribeOn of the
     * host request in fetchLppHosts.
     */
    public final Scheduler subscribeScheduler = Schedulers.computation();
    public final Scheduler observeScheduler = Schedulers.io();
    public final Scheduler mainScheduler = AndroidSchedulers.mainThread();
    /**
     * Takes this activity as its ClipboardListener and is registered in onStart for the
     * "Tallatia::AppMovedToForeground" action.
     */
    public final ClipboardReceiver foregroundReceiver = new ClipboardReceiver(this);
    public final BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                // The guard keeps recreate from running on an activity that is already finishing
                // or destroyed.
                if (!BaseActivity.this.isFinishing() && !BaseActivity.this.isDestroyed()) {
                    Logger2.debug("locale changed - recreating activity");

                    BaseActivity.this.recreate();
                }
            }
        }
    };

    public boolean reverseLandscape;
    public boolean isTablet;
    /**
     * Read by onToggled and ActionReceiver. While false, the logout and offline-files actions
     * finish the activity rather than handling them.
     */
    public boolean hasSession;
    /**
     * Stays null until onCreate builds it, which is why onDestroy checks it before use.
     */
    public DelayedProgressDialog progressDialog;

    public AppDataStore appPrefs;
    public UiStyle uiStyle;
    public AppPreferencesHolder preferencesHolder;
    public UpdateRepository lppRepository;
    /** The signed-in user's settings and profile store, set by screens that read or change them. */
    public app.callbacks3.SettingsStore settingsStore;

    static {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tallatia.tallatia.FINISH_ACTIVITY_ACTION");
        intentFilter.addAction("com.tallatia.tallatia.LOGOUT");
        intentFilter.addAction("com.tallatia.bulup.VIEW_OFFLINE_FILES_ACTION");
        actionFilter = intentFilter;
    }

    /**
     * Left empty so subclasses can override it; onCancel5 is the variant that closes screens.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onCancel5() {
        // Reaches the ActionReceiver of every BaseActivity that is currently started, this one
        // included, so all of them finish.
        LocalBroadcastManager
                .getInstance(this)
                .sendBroadcast(new Intent("com.tallatia.tallatia.FINISH_ACTIVITY_ACTION"));
    }

    @Override
    public final void onBrowserDismissed() {
        this.reverseLandscape = false;
    }

    @Override
    public void onClipboardReceived(String activityName, long when) {
        // when is passed on as the last-active time. While the lock screen is already up, further
        // foreground events are ignored so the checks do not run again or stack a second splash.
        if (this.lockScreenShown) return;

        checkBiometricLock(when);
    }

    public boolean lockScreenShown = false;

    @Override
    public void onSplashFailed() {
        // Clearing the flag first lets the next foreground event check the lock again.
        // onToggled(false) then logs out without the all-devices extra, but only when there is no
        // session.
        lockScreenShown = false;

        onToggled(false);
    }

    @Override
    public void onFirstBundle(int requestCode, Bundle bundle) {
    }

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public final void onRefresh() {
        try {
            // Tablets keep whatever orientation they have; phones are locked to portrait unless a
            // browser is open.
            if (!getApplicationContext().getResources().getBoolean(R.bool.is_tablet_device)) {
                // reverseLandscape is set by onBrowserOpened and cleared by onBrowserDismissed;
                // while set, the user may rotate freely.
                if (this.reverseLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } catch (IllegalStateException e) {
            Logger2.error(e);
        }
    }

    @Override
    public final void onBrowserOpened() {
        this.reverseLandscape = true;
    }

    @Override
    public void onPageChanged(int pageIndex) {
        // A page index of -1 closes the activity; any other index is ignored here.
        if (pageIndex == -1) finish();
    }

    @Override
    public void onSecondBundle(int requestCode, Bundle bundle) {
        // Request code -2 opens the purchase sheet, tagged with its class name; other codes do
        // nothing.
        if (requestCode == -2) {
            new PurchaseFragment()
                    .show(getSupportFragmentManager(), PurchaseFragment.class.getName());
        }
    }

    @Override
    public void onSplashReady() {
    }

    @Override
    public void onSplashDismissed() {
        lockScreenShown = false;

        hideSplashScreen();

        // After 700 ms, onRefresh runs on the main thread and reapplies the orientation rule once
        // the splash has gone.
        Observable timer = Observable.timer(700L, TimeUnit.MILLISECONDS)
                .subscribeOn(subscribeScheduler)
                .observeOn(mainScheduler);
        Consumer<Long> action = tick -> onRefresh();
        timer.subscribe(new LambdaObserver<>(action, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        // Every dismissal also gives the once-a-day host refresh a chance to run.
        fetchLppHosts();
    }

    @Override
    public void onToggled(boolean isChecked) {
        // With a session this base version does nothing, so an ActionReceiver that passes a LOGOUT
        // on to onToggled has no effect here unless a subclass overrides it.
        if (!hasSession) {
            Intent broadcast = new Intent("com.tallatia.tallatia.LOGOUT");
            // Receivers read this extra with a default of false.
            broadcast.putExtra("logout_from_all_devices", isChecked);

            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);

            finish();
        }
    }

    public void onOfflineFilesViewed() {
    }

    /**
     * Counts dismissal attempts for hideSplashScreen and is reset to 0 after a success or when it
     * gives up.
     */
    public int splashDismissAttempts = 0;

    /**
     * The delayed retry of hideSplashScreen: runs it once more now that the splash may be attached.
     */
    public void onTick() {
        hideSplashScreen();
    }

    /**
     * Tries to dismiss the splash, allowing one delayed retry. The counter makes a call after that
     * retry reset and give up, so retries cannot chain forever.
     */
    public final void hideSplashScreen() {
        // Trace: the first call moves 0 to 1 and the second moves 1 to 2, each scheduling a retry
        // if no splash is found. The third call sees 2, resets to 0 and stops, so at most two
        // attempts run per round.
        if (splashDismissAttempts >= 2) {
            splashDismissAttempts = 0;

            return;
        }

        splashDismissAttempts++;

        Logger2.debug("hide splash screen");

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SplashScreenDialogFragment.class.getName());
        // The splash is found by the class-name tag that every show call in this class uses.
        if (fragment instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) fragment;

            dialogFragment.dismiss();

            splashDismissAttempts = 0;
        } else {
            Logger2.debug("unable to dismiss splash screen directly");

            // The retry timer is added to the current set so that onStop cancels a pending retry.
            CompositeDisposable currentDisposables = disposables;
            Observable timer = Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(mainScheduler);
            LambdaObserver observer = new LambdaObserver<>(new MultiCallback(0, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            timer.subscribe(observer);
            currentDisposables.add(observer);
        }
    }

    public final void fetchLppHosts() {
        // A stored time of 0 means no fetch has happened yet. Now minus 0, in minutes, is far
        // above 1440, so the first call always fetches.
        long lastFetchTime = appPrefs.getLong("lpp_last_fetch_time", 0L);
        long current = TimeUnit.MINUTES.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        long inMins = TimeUnit.MINUTES.convert(lastFetchTime, TimeUnit.MILLISECONDS);

        // refetch when the last fetch is more than a day old
        if ((current - inMins) > (24 * 60)) {
            CompositeDisposable currentDisposables = disposables;
            // The request is subscribed on the io scheduler and its result is delivered on the
            // main thread, where the preferences are written.
            Observable request = lppRepository.getLppHosts(AppUtils.generateUniqueFileName())
                    .subscribeOn(observeScheduler)
                    .observeOn(mainScheduler);
            ErrorCallback callback = new ErrorCallback() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onSuccess(Object result) {
                    AllowedHosts hosts = (AllowedHosts) result;
                    // The timestamp is saved only on success, and onError is empty. A failed fetch
                    // leaves the old time, so the next onSplashDismissed tries again.
                    appPrefs.edit()
                            .putLong("lpp_last_fetch_time", System.currentTimeMillis())
                            .putStringSet("lpp_hosts", hosts.getHostSet())
                            .apply();
                }

                @Override
                public void onError(ErrorResponse error) {
                }
            };
            request.subscribe(callback);
            // Tracking the callback in disposables lets onStop cancel a request still in flight.
            currentDisposables.add(callback);
        }
    }

    public void onNetworkConnected() {
    }

    public void onNetworkLost() {
    }

    public final void checkBiometricLock(long lastActiveTime) {
        AppPreferencesHolder holder = preferencesHolder;
        // Weak biometrics or a device PIN, pattern or password each count, so a device with only a
        // screen lock can still authenticate.
        int authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK
                | BiometricManager.Authenticators.DEVICE_CREDENTIAL;

        if (BiometricManager.from(holder.getContext()).canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS
                && holder.getPreferences().getSecurePreferences().getBoolean("biometric_lock_enabled", false)) {
            // Both times are in milliseconds since the epoch. Each timed policy compares this gap
            // with its threshold: 60000 is one minute, 300000 five, 600000 ten, 900000 fifteen,
            // 1800000 thirty and 3600000 one hour.
            long elapsed = System.currentTimeMillis() - lastActiveTime;
            app.security.biometriclock.LockPolicy policy = holder.getPreferences().getLockPolicy();

            boolean shouldLock;
            if (policy instanceof FifteenMinutesLockPolicy) {
                shouldLock = AppPreferencesHolder.isGreaterOrEqual(elapsed, 900000L);
            } else if (policy instanceof FiveMinutesLockPolicy) {
                shouldLock = AppPreferencesHolder.isGreaterOrEqual(elapsed, 300000L);
            } else if (policy instanceof OneHourLockPolicy) {
                shouldLock = AppPreferencesHolder.isGreaterOrEqual(elapsed, 3600000L);
            } else if (policy instanceof OneMinuteLockPolicy) {
                shouldLock = AppPreferencesHolder.isGreaterOrEqual(elapsed, 60000L);
            } else if (policy instanceof TenMinutesLockPolicy) {
                shouldLock = AppPreferencesHolder.isGreaterOrEqual(elapsed, 600000L);
            } else if (policy instanceof ThirtyMinutesLockPolicy) {
                shouldLock = AppPreferencesHolder.isGreaterOrEqual(elapsed, 1800000L);
            } else if (policy instanceof ImmediateLockPolicy) {
                shouldLock = true;
            } else if (policy instanceof DisabledLockPolicy) {
                shouldLock = false;
            } else {
                // Any LockPolicy type not listed here throws, so adding a new policy type needs
                // its own branch.
                throw new kotlin.NoWhenBranchMatchedException();
            }

            if (shouldLock) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(SplashScreenDialogFragment.class.getName());
                // A splash that is already visible is asked to retry rather than stacking a second
                // dialog on top of it.
                if (fragment instanceof SplashScreenEvents && fragment.isVisible()) {
                    ((SplashScreenEvents) fragment).onRetry();
                } else {
                    SplashScreenDialogFragment splashFragment = new SplashScreenDialogFragment();
                    Bundle arguments = new Bundle();
                    // The splash is opened with view_mode 1, unlike showSplashRetry, which uses
                    // newInstance.
                    arguments.putInt("view_mode", 1);
                    splashFragment.setArguments(arguments);
                    splashFragment.show(getSupportFragmentManager(), SplashScreenDialogFragment.class.getName());
                }
                // Set before returning so onClipboardReceived ignores further foreground events
                // until onSplashDismissed or onSplashFailed clears it.
                lockScreenShown = true;
                // Returning here skips onSplashDismissed, so the splash stays up until the unlock
                // completes.
                return;
            }
        }

        // turn the lock off when the device can no longer authenticate
        if (preferencesHolder.getPreferences().getSecurePreferences().getBoolean("biometric_lock_enabled", false)) {
            Context context = preferencesHolder.getContext();
            // Reached when no lock is due, when the lock preference is off, or when the device
            // cannot authenticate. Only the last case clears the stored flag, so a lock is not
            // demanded on a device without credentials.
            if (BiometricManager.from(context).canAuthenticate(authenticators) != BiometricManager.BIOMETRIC_SUCCESS) {
                preferencesHolder.getPreferences().setBiometricLockEnabled(false);
            }
        }

        // Every path without a lock ends here, which clears lockScreenShown, hides the splash and
        // schedules the orientation and host work.
        onSplashDismissed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assumes the application object is Tallatia; the cast fails for any other application
        // class.
        AppComponent component = ((Tallatia) getApplication()).appComponent;

        preferencesHolder = component.appPreferencesHolderProvider.get();
        uiStyle = component.userProvider.get();
        appPrefs = component.sessionManagerProvider.get();
        lppRepository = component.updateRepositoryProvider.get();

        // Night mode and theme are set before super.onCreate so that the first inflation already
        // uses them. A null theme falls through to the dark-theme check.
        String theme = uiStyle.theme;
        if (theme != null && theme.equals("sync_system")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (uiStyle.isDarkThemeEnabled(this)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        if (uiStyle.isLessColorful()) {
            setTheme(R.style.Theme_App_LessColorful);
        } else {
            setTheme(R.style.Theme_App_MoreColorful);
        }

        super.onCreate(savedInstanceState);

        // Read once from resources and kept for subclasses; onRefresh reads the same resource
        // again on each call.
        this.isTablet = getResources().getBoolean(R.bool.is_tablet_device);

        // Not cancelable by back press or an outside touch. It is shown and hidden only through
        // setProgressVisible.
        progressDialog = new DelayedProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.label_please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // As a lifecycle observer, its connectivity callbacks are forwarded to the overridable
        // empty hooks onNetworkConnected and onNetworkLost.
        getLifecycle().addObserver(new NetworkConnectivityCallback(getApplicationContext()) {
            @Override
            public void onNetworkAvailable() {
                BaseActivity.this.onNetworkConnected();
            }

            @Override
            public void onNetworkLost() {
                BaseActivity.this.onNetworkLost();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.cancelDelayedShow();
        }

        // onStop has normally disposed the set already; the isDisposed check skips a second
        // dispose.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        NightModeHelper.syncDarkMode(this);

        super.onResume();

        // The listener is kept in a field so that it lives as long as the activity.
        appPrefs.registerOnSharedPreferenceChangeListener(prefsListener);

        // The orientation rule is applied again on every resume, since reverseLandscape may have
        // changed while the activity was paused.
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Replaces the set that the previous onStop disposed, so that timers and requests added
        // later are tracked and not disposed at once.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(actionReceiver, actionFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("Tallatia::AppMovedToForeground");

        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(foregroundReceiver, filter);

        LocalBroadcastManager.getInstance(this).registerReceiver(
                localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        );
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger2.info("biometric: onStop base");

        // Stopping cancels a pending splash retry and any host fetch still in flight.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        LocalBroadcastManager
                .getInstance(this)
                .unregisterReceiver(actionReceiver);

        LocalBroadcastManager
                .getInstance(this)
                .unregisterReceiver(foregroundReceiver);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                localeReceiver
        );

    }

    public final void showMessage(ErrorResponse error, NoticeType type, int duration) {
        // An unauthorized error shows no dialog and takes the logout path instead.
        if (!error.isAuthorized()) {
            onToggled(false);
        } else {
            // The generic-dialog flag is true only on FolderInfoActivity.
            error.setShowGenericDialog(isFolderInfoScreen());

            AppUtils.showErrorDialog(getSupportFragmentManager(), error, type, duration);
        }
    }

    public final void showError(@NonNull ErrorResponse error) {
        // Errors always use the ERROR notice type and a duration of 0.
        showMessage(error, NoticeType.ERROR, 0);
    }

    /**
     * Reacts to only two preferences. Their stored key names come from appPrefs.prefKey and are
     * compared with the changed key, and a blank name turns that branch off.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = (sharedPreferences, key) -> {
        String prefLookAndFeel = appPrefs.prefKey("current_selected_look_and_feel");
        String prefTheme = appPrefs.prefKey("current_selected_theme");

        if (AppUtils.isNotBlank(prefLookAndFeel) && prefLookAndFeel.equals(key)) {
            // A blank stored value falls back to "more_colorful", and a blank theme below falls
            // back to "sync_system".
            String look_and_feel = appPrefs.getString("current_selected_look_and_feel", "more_colorful");
            if (AppUtils.isNotBlank(look_and_feel)) {
                setLookAndFeel(look_and_feel);
            } else {
                setLookAndFeel("more_colorful");
            }

            if (!isFinishing() && !isDestroyed()) {
                Logger2.debug("recreating to update look and feel");

                // Recreating runs onCreate again, which picks the theme and night mode from the
                // updated uiStyle.
                recreate();
            }
        }

        if (AppUtils.isNotBlank(prefTheme) && prefTheme.equals(key)) {
            String theme = appPrefs.getString("current_selected_theme", "sync_system");
            if (AppUtils.isNotBlank(theme)) {
                setThemeName(theme);
            } else {
                setThemeName("sync_system");
            }

            if (!isFinishing() && !isDestroyed()) {
                Logger2.debug("recreated to update theme");

                recreate();
            }
        }
    };

    public void setThemeName(@NonNull String themeName) {
        if (AppUtils.isNotBlank(themeName)) {
            // A blank name is ignored, so uiStyle.theme keeps its previous value.
            uiStyle.theme = themeName;

            Logger2.debug("UIStyle: updating the theme: ".concat(uiStyle.describeTheme()));
        }
    }

    public final void setLookAndFeel(@NonNull String lookAndFeelName) {
        if (AppUtils.isNotBlank(lookAndFeelName)) {
            Logger2.debug("UIStyle: updating look and feel: " + uiStyle.theme);

            uiStyle.lookAndFeel = lookAndFeelName;
        }
    }

    public final boolean isUserFlagEnabled(@NonNull String key) {
        PreferencesResponse user_ = getUserPrefs();
        if (user_ != null) {
            PreferenceItem preference = AppUtils.findSettingByKey(key, user_.getGroups());
            // Missing preferences, a missing setting or a null value all count as enabled. A value
            // that is not a Boolean makes the cast below throw ClassCastException.
            if (preference == null || preference.getCurrentValue() == null) {
                return true;
            }

            return (Boolean) preference.getCurrentValue();
        }

        return true;
    }

    public final PreferencesResponse getUserPrefs() {
        // The JSON is read back on every call and not cached, so it always reflects the last
        // showUser write. A null result is treated by isUserFlagEnabled as every flag on.
        String dataJson = appPrefs.getString("secure_pref_user_pref", "");

        PreferencesResponse userPref = (PreferencesResponse) new Gson()
                .fromJson(dataJson, PreferencesResponse.class);

        return userPref;
    }

    public final void showUser(@NonNull PreferencesResponse userPref) {
        // The data is written under the key getUserPrefs reads, and apply saves it to disk in the
        // background.
        appPrefs.edit()
                .putString("secure_pref_user_pref", userPref.toJson())
                .apply();
    }

    public final class ActionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Intents with no action are ignored. Offline-files is the only action here whose name
            // has a different prefix from the others.
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("com.tallatia.tallatia.FINISH_ACTIVITY_ACTION")) {
                    // Finish needs no session check; every started BaseActivity closes.
                    finish();
                } else if (intent.getAction().equals("com.tallatia.tallatia.LOGOUT")) {
                    if (!hasSession) {
                        finish();
                    } else {
                        // With a session, the all-devices flag is passed on to onToggled.
                        boolean boolExtra = intent.getBooleanExtra("logout_from_all_devices", false);

                        onToggled(boolExtra);
                    }
                } else if (intent.getAction().equals("com.tallatia.bulup.VIEW_OFFLINE_FILES_ACTION")) {
                    if (!hasSession) {
                        finish();
                    } else {
                        onOfflineFilesViewed();
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void showSplashRetry() {
        Logger2.debug("trying to show retry on splash screen");

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SplashScreenDialogFragment.class.getName());
        // An existing splash is reused by its tag; otherwise a new one is shown under the same
        // tag.
        if (fragment == null) {
            SplashScreenDialogFragment splashFragment = SplashScreenDialogFragment.newInstance();
            fragment = splashFragment;

            splashFragment.show(
                    getSupportFragmentManager(), SplashScreenDialogFragment.class.getName()
            );
        }

        // DialogFragment.show commits asynchronously, so the 150 ms delay gives a newly shown
        // splash time to attach before it is acted on.
        Observable splashTimerDelayed = Observable.timer(150L, TimeUnit.MILLISECONDS)
                .subscribeOn(subscribeScheduler)
                .observeOn(mainScheduler);

        ValueMapper errorHandler = new ValueMapper(3);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // Errors from the timer go through the doOnEach handler, and the emission is handed to a
        // consumer built around the splash fragment.
        Observable splashTimer = new ObservableDoOnEach<>(splashTimerDelayed, emptyConsumer, errorHandler, emptyAction, emptyAction);

        splashTimer.subscribe(new LambdaObserver<>(new MenuItemClickListener(3, fragment), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public boolean isFolderInfoScreen() {
        return (this instanceof FolderInfoActivity);
    }

    public final void setProgressVisible(boolean progressVisible) {
        // Cancelable is forced off on every call. A delayed show that is still pending when the
        // activity is destroyed is cancelled in onDestroy.
        progressDialog.setCancelable(false);
        if (progressVisible) {
            progressDialog.showDelayed();
        } else {
            progressDialog.dismiss();
        }
    }

}
