package com.tallatia.tallatia;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.tallatia.tallatia.app.presentation.base.AppLifecycleTracker;

import app.di.AppComponent;
import app.di.AppModule;
import app.di.DatabaseModule;
import app.di.DownloaderModule;
import app.di.ImageUploadModule;
import app.di.LayoutSettingsModule;
import app.di.PreviewsModule;
import app.di.DownloadsModule;
import app.di.MembersModule;
import app.di.NetworkModule;
import app.di.ServerUrlModule;
import app.di.UploadsModule;
import bindings.DataModule;
import provision.StorageModule;
import wiring.ServiceModule;

/**
 * The application: holds the process-wide instance and the dependency graph that screens,
 * workers and the account authenticator read their dependencies from.
 */
public class Tallatia extends Application implements Configuration.Provider {
    /**
     * Name of the setting that holds the server base URL: a system property, else a meta-data
     * entry of the application in the manifest.
     */
    public static final String SERVER_URL_SETTING = "tallatia.server_url";

    /** Set first thing in onCreate, so code that runs outside a screen can reach the app. */
    public static Tallatia instance;

    public AppComponent appComponent;
    public AppComponent.ScreenComponent component;
    public FirebaseAnalytics analytics;
    /** Google sign-in of the login and sign-up screens (signed out again on logout). */
    public GoogleSignInClient signInClient;
    /** The uncaught-exception handler that was installed before the app's own crash handler. */
    public Thread.UncaughtExceptionHandler defaultExceptionHandler;

    public static Tallatia getInstance() {
        return instance;
    }

    public AppComponent.ScreenComponent getComponent() {
        return component;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Crash reports, messaging and analytics run on the default Firebase app (res/values/firebase.xml).
        FirebaseApp.initializeApp(this);
        // Facebook sign-in (its app: manifest meta-data); on a device its init provider has done this already.
        FacebookSdk.sdkInitialize(this);
        // Images (Fresco's drawee views) load through Fresco's image pipeline.
        Fresco.initialize(this);
        analytics = FirebaseAnalytics.getInstance(this);
        signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());

        ServerUrlModule serverUrlModule = new ServerUrlModule();
        serverUrlModule.baseUrl = serverUrl(this);
        DownloadsModule downloadsModule = new DownloadsModule();
        downloadsModule.baseUrl = serverUrlModule.baseUrl;
        appComponent = new AppComponent(new AppModule(this), serverUrlModule, new UploadsModule(),
                new StorageModule(), new ServiceModule(), new ServiceModule(),
                new NetworkModule(), new DataModule(),
                new MembersModule(), downloadsModule);
        // The per-user graph; its layout settings are built for the user signed in when they are
        // first asked for.
        component = new AppComponent.ScreenComponent(appComponent, new DatabaseModule(this),
                new ImageUploadModule(), new DownloaderModule(), new PreviewsModule(),
                new LayoutSettingsModule(this, appComponent.accountStoreProvider.get()));
        // Foreground and background tracking: each return to the foreground broadcasts AppMovedToForeground.
        registerActivityLifecycleCallbacks(new AppLifecycleTracker(this));
    }

    /** WorkManager starts on demand with its defaults (the workers read their dependencies from this class). */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /** The server base URL from the setting (see SERVER_URL_SETTING), or null when not set. */
    public static String serverUrl(Context context) {
        String url = System.getProperty(SERVER_URL_SETTING);
        if (url != null) {
            return url;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString(SERVER_URL_SETTING) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
