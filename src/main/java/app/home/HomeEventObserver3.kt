package app.home

import android.app.NotificationManager
import android.content.Intent
import android.os.Message
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.impl.WorkManagerImpl
import api.errors.ErrorResponse
import app.di.AppComponent
import app.notice.NoticeType
import app.security.biometriclock.DisabledLockPolicy
import auth.AuthTokenStore
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import com.tallatia.tallatia.app.presentation.features.pushnotifications.models.DeleteFirebaseTokenService
import logging.Logger2
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Dispatches on kind, fixed per instance, so one observer class serves several LiveData sources;
 * any kind other than 0 to 3 runs the full sign-out teardown.
 */
class HomeEventObserver3(val activity: HomeActivity, val kind: Int) : androidx.lifecycle.Observer<Any?> {
  override fun onChanged(t: Any?) {
    when (kind) {
      0 -> {
      try {
        // Assumes the application is Tallatia and its component is a ScreenComponent; any other type
        // throws ClassCastException here.
        val componentProvider = (activity.application as Tallatia).getComponent() as AppComponent.ScreenComponent
        componentProvider.appComponent.httpCacheProvider.get().evictAll()
      } catch (e: IOException) {
        // A failed cache clear is only logged, so the observer never throws from this branch.
        Logger2.error("Exception caught while clearing cache: " + e.message)
      }
    } 
    1 -> {
      val infoFragment = activity.supportFragmentManager
        .findFragmentById(R.id.my_info_frame_layout)
      // The info fragment is popped only when it is present and visible; otherwise nothing
      // happens.
      if (infoFragment != null && infoFragment.isVisible()) {
        activity.supportFragmentManager.popBackStackImmediate()
      }
    } 
    2 -> {
      activity.hideToolbar()
    } 
    3 -> {
      // The value may be null; the message is suppressed while comments are shown.
      val error = t as ErrorResponse?
      // The built HomeActivity has no isCommentsShown (nor anything that tells the comments are shown):
      /*
      if (!activity.isCommentsShown()) {
        activity.showMessage(error, NoticeType.GENERIC, 200)
      }
      */
    } 
    else -> {
      Logger2.info("initiating account removal process")
      LocalBroadcastManager.getInstance(activity)
        .sendBroadcast(Intent("Tallatia::LoggedOut"))
      val analyticsTracker = activity.homeViewModel.featureFlags!!
      if (!analyticsTracker.isTrackingBlocked()) {
        // Resets the analytics identity and drops pending analytics data
        val mixpanel = analyticsTracker.tracker
        // MixpanelAPI.reset(); the block below is its body, on the library's package-private fields:
        mixpanel.reset()
        /*
        mixpanel.g.a()
        val messages = mixpanel.f()
        val clearMessage = xy.a_2.c_2(mixpanel.d)
        val message = Message.obtain()
        message.what = 7
        message.obj = clearMessage
        messages.a.b(message)
        val newDistinctId = mixpanel.g.b()
        // The identity remap runs only when h() is false; when it runs and the distinct id
        // changed, an $identify event links the previous id to the new one.
        if (!mixpanel.h()) {
          synchronized(mixpanel.g) {
            val previousDistinctId = mixpanel.g.b()
            val anonymousPersistence = mixpanel.g
            synchronized(anonymousPersistence) {
              if (!anonymousPersistence.h) {
                anonymousPersistence.f()
              }
              // The previous distinct id is recorded as the anonymous id only once, never
              // overwriting an earlier value.
              if (anonymousPersistence.l == null) {
                anonymousPersistence.l = previousDistinctId
                anonymousPersistence.m = true
                anonymousPersistence.m()
              }
            }
            val identityPersistence = mixpanel.g
            synchronized(identityPersistence) {
              if (!identityPersistence.h) {
                identityPersistence.f()
              }
              identityPersistence.i = newDistinctId
              identityPersistence.m()
            }
            val peopleDistinctId = mixpanel.g.c()
            // Falls back to the plain distinct id when the people id is null.
            val resolvedDistinctId = if (peopleDistinctId == null) mixpanel.g.b() else peopleDistinctId
            mixpanel.j.c(resolvedDistinctId)
            if (newDistinctId != previousDistinctId) {
              try {
                val properties = JSONObject()
                properties.put("\$anon_distinct_id", previousDistinctId)
                mixpanel.k("\$identify", properties)
              } catch (e: JSONException) {
                k0_2.h("MixpanelAPI.API", "Could not track \$identify event")
              }
            }
          }
        }
        val decideState = mixpanel.i
        decideState.c = null
        decideState.d = 0
        mixpanel.f.e(JSONArray())
        mixpanel.f.b()
        mixpanel.e()
        */
      }
      val loadDisposable = activity.homeViewModel.newCountObserver
      // Disposables are disposed only when present and not yet disposed.
      if (loadDisposable != null && !loadDisposable.isDisposed()) {
        loadDisposable.dispose()
      }
      // The view model here keeps no such flag:
      /*
      activity.homeViewModel.isListeningForUpdates = false
      */
      val updatesDisposable = activity.homeViewModel.organizationsObserver
      if (updatesDisposable != null && !updatesDisposable.isDisposed()) {
        updatesDisposable.dispose()
      }
      activity.homeViewModel.isInitialized = false
      // The view model here keeps neither flag, and SessionTracker is missing from this app:
      /*
      activity.homeViewModel.isDataLoaded = false
      activity.homeViewModel.isSyncStarted = false
      // The first call result is discarded; the following reset() acts on the same instance.
      SessionTracker.getInstance()
      SessionTracker.getInstance().reset()
      */
      try {
        val componentProvider = (activity.application as Tallatia).getComponent() as AppComponent.ScreenComponent
        componentProvider.appComponent.httpCacheProvider.get().evictAll()
      } catch (e: IOException) {
        Logger2.error("Exception caught while clearing cache: " + e.message)
      }
      val workManager = WorkManagerImpl.getInstance(activity)
      workManager.cancelAllWork()
      // The stored token is set to an empty string on sign-out.
      AuthTokenStore.setAuthToken("")
      val preferences = PreferencesResponse()
      // Overwrites the stored user preferences with a freshly constructed PreferencesResponse.
      activity.settingsEditor.putString("secure_pref_user_pref", preferences.toJson())
      activity.settingsEditor.apply()
      val notificationManager = activity.getSystemService("notification") as NotificationManager?
      if (notificationManager != null) {
        notificationManager.cancelAll()
      }
      val appShortcutManager = activity.shortcutManager
      if (appShortcutManager != null) {
        val shortcutManager = appShortcutManager.shortcutManager
        if (shortcutManager != null) {
          shortcutManager.removeAllDynamicShortcuts()
        }
      }
      // Firebase token deletion runs in a separate service, so it is not tied to this activity's
      // lifecycle.
      activity.startService(Intent(activity, DeleteFirebaseTokenService::class.java))
      val intent = Intent()
      intent.setAction("Tallatia::ToggleDependecies")
      intent.putExtra("parcel_toggle_dependencies", false)
      LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
      activity.clearFragmentStack()
      // The built HomeActivity has no sync controller:
      /*
      val syncController = activity.syncController
      if (syncController != null) {
        syncController.stop()
      }
      */
      activity.hideToolbar()
      activity.homeViewModel.user = null
      // No user index in the view model here, and R.b (a class, not the resources) is missing from this app:
      /*
      activity.homeViewModel.userIndex = 0
      com.tallatia.tallatia.R.b.b(false)
      */
      val itemList = activity.itemList
      if (itemList != null) {
        itemList.clearItems()
      }
      // The home layout here has no header view:
      /*
      // 8 is View.GONE.
      activity.binding.headerView.setVisibility(8)
      */
      activity.preferencesHolder.preferences.setBiometricLockEnabled(false)
      activity.preferencesHolder.preferences
        .setLockPolicy(DisabledLockPolicy())
      val tallatia = activity.applicationContext as Tallatia
      try {
        val database = tallatia.component.databaseProvider.get()
        // Closes the database while holding its write lock
        if (database.isOpen) {
          // RoomDatabase.close(); the block below is its body, on its private lock and internal tracker:
          database.close()
          /*
          val lock = database.i.writeLock()
          lock.lock()
          try {
            database.e.g()
            database.h().close()
          } finally {
            lock.unlock()
          }
          */
        }
      } catch (e: Exception) {
        Logger2.error("Exception caught closing tallatia database")
      }
      // Dropping the app component after the database close means the next session builds a new
      // component rather than reusing this one.
      // The app makes the graph once, in Tallatia.onCreate, and nothing builds it again at the next sign-in:
      /*
      tallatia.appComponent = null
      */
      activity.homeViewModel.checkUser(false, false)
      Logger2.info("completed account removal process")
    }
    }
  }
}
