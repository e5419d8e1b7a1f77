/*
 * Extension properties that give the home screen's dependencies and two unnamed layout views the
 * names the screen reads. Most providers only rename a provider that already exists on
 * AppComponent or on the per-user ScreenComponent. That ScreenComponent is read from
 * Tallatia.instance.component each time a getter runs. The network monitor, task, notification and
 * invitation providers instead wrap a lambda that builds the object from other providers. Every
 * getter runs on each access, so those four hand out a new InstanceProvider wrapper each time, and
 * the view properties call findViewById on each read.
 */
package com.tallatia.tallatia.app.presentation.features.home.ui

import analytics.AnalyticsTracker
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.databinding.HomeActivityBinding
import app.databinding.HomeNavigationBinding
import com.tallatia.tallatia.R
import android.net.ConnectivityManager
import app.callbacks3.UserLocalDataSource
import app.di.AppComponent
import app.invitation.InvitationApi
import app.invitation.InvitationApiClient
import app.invitation.InvitationVerifier
import app.invitation.InvitationVerifierImpl
import app.prefs.AppPreferencesHolder
import app.profile.UserProfileRepository
import app.shortcuts.AppShortcutManager
import app.share.EmailSharerImpl
import app.upload.UploadRepository
import billing2.BillingManager
import com.tallatia.tallatia.Tallatia
import injection.InstanceProvider
import notifications.NotificationRepository
import search3.SearchServiceImpl
import tasks.TaskRepository
import tracking.AppsFlyerTracker
import util.AppDataStore

/*
 * The bindings the home screen injects, under the names HomeActivity asks for. Each one is an
 * existing binding of the application graph (AppComponent) or of the per-user graph
 * (ScreenComponent), or a repository built on top of them.
 */

private val screenComponent: AppComponent.ScreenComponent
    get() = Tallatia.instance.component

/**
 * Same provider as eventTrackerProvider: both names return analyticsTrackerProvider.
 */
val AppComponent.screenTrackerProvider: InstanceProvider<AnalyticsTracker>
    get() = analyticsTrackerProvider

/**
 * The context and ConnectivityManager are looked up only when the lambda runs, not when this
 * property is read.
 */
val AppComponent.networkMonitorProvider: InstanceProvider<ConnectivityManager>
    get() = InstanceProvider { contextProvider.get().getSystemService(ConnectivityManager::class.java) }

/**
 * Declared on AppComponent but read from the per-user ScreenComponent, so the receiver itself is
 * never used; the same holds for the local store, shortcut, profile and preferences-holder
 * providers below.
 */
val AppComponent.billingManagerProvider: InstanceProvider<BillingManager>
    get() = screenComponent.billingManagerProvider

val AppComponent.authRepositoryProvider: InstanceProvider<app.network.session.UserSessionRepository>
    get() = userSessionSourceProvider

val AppComponent.settingsEditorProvider: InstanceProvider<AppDataStore.PrefsEditor>
    get() = preferencesEditorProvider

val AppComponent.userPreferencesProvider: InstanceProvider<AppDataStore>
    get() = dataStoreProvider

/**
 * The per-user data source is exposed under the type UserLocalDataSource.
 */
val AppComponent.localStoreProvider: InstanceProvider<UserLocalDataSource>
    get() = screenComponent.userDataSourceProvider

val AppComponent.eventTrackerProvider: InstanceProvider<AnalyticsTracker>
    get() = analyticsTrackerProvider

val AppComponent.marketingTrackerProvider: InstanceProvider<AppsFlyerTracker>
    get() = appsFlyerTrackerProvider

val AppComponent.shortcutManagerProvider: InstanceProvider<AppShortcutManager>
    get() = screenComponent.appShortcutManagerProvider

val AppComponent.profileServiceProvider: InstanceProvider<UserProfileRepository>
    get() = screenComponent.profileServiceProvider

val AppComponent.preferencesHolderProvider: InstanceProvider<AppPreferencesHolder>
    get() = screenComponent.preferencesHolderProvider

val AppComponent.ScreenComponent.shareManagerProvider: InstanceProvider<EmailSharerImpl>
    get() = emailSharerProvider

/**
 * Each run of the lambda builds a new TaskRepository around the checklist repository from this
 * ScreenComponent.
 */
val AppComponent.ScreenComponent.taskRepositoryProvider: InstanceProvider<TaskRepository>
    get() = InstanceProvider { TaskRepository(checklistRepoProvider.get()) }

/**
 * The REST client comes from the application graph, reached through this ScreenComponent's
 * appComponent.
 */
val AppComponent.ScreenComponent.notificationRepositoryProvider: InstanceProvider<NotificationRepository>
    get() = InstanceProvider { NotificationRepository(appComponent.restClientProvider.get()) }

/**
 * The search name maps onto tasksRepositoryProvider, which is typed here as SearchServiceImpl.
 */
val AppComponent.ScreenComponent.searchRepositoryProvider: InstanceProvider<SearchServiceImpl>
    get() = tasksRepositoryProvider

val AppComponent.ScreenComponent.invitationRepositoryProvider: InstanceProvider<InvitationVerifier>
    get() = InstanceProvider {
        // The REST client creates the InvitationApi implementation, InvitationApiClient wraps it
        // and InvitationVerifierImpl uses that client. Callers see the result only as an
        // InvitationVerifier.
        InvitationVerifierImpl(InvitationApiClient(appComponent.restClientProvider.get().create(InvitationApi::class.java)))
    }

/**
 * Another plain rename, this time of uploadRequestRepoProvider.
 */
val AppComponent.ScreenComponent.uploadRequestRepositoryProvider: InstanceProvider<UploadRepository>
    get() = uploadRequestRepoProvider

/*
 * Views of the home layout that the generated bindings do not name.
 */

/** The scrim laid over the home screen while a menu or sheet is open. */
val HomeActivityBinding.overlay: View
    get() = root.findViewById<View>(R.id.home_overlay) as View

/** The add (plus) button of the bottom bar. */
val HomeNavigationBinding.addButton: AppCompatImageView
    get() = root.findViewById<AppCompatImageView>(R.id.home_add_button) as AppCompatImageView

/** The bottom menu bar with its tabs. */
val HomeNavigationBinding.menuBar: BottomNavigationBarConstraintLayout
    get() = bottomNavigationBar
