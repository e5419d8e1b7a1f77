package app.home

import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.folderview.offline.workers.OfflinePeriodicSyncWorker
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import menu.MenuFragmentContract
import java.util.concurrent.TimeUnit
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import gallenex.NoOpObserver
import util.AppUtils

class HomeSyncObserver(val activity: HomeActivity, val kind: Int) : androidx.lifecycle.Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (kind) {
      0 -> {
      activity.showSplashScreen()
      activity.homeViewModel.isPreloaded = false
    } 
    1 -> {
      val url = value as String?
      activity.openUrlInBrowser(url)
    } 
    2 -> {
      val isTallaTia = value as Boolean
      val contentFragment = activity.getSupportFragmentManager()
        .findFragmentById(R.id.my_content_frame_layout)
      if (contentFragment != null) {
        val menuFragment = contentFragment.getChildFragmentManager().findFragmentById(R.id.menu_frame_layout)
        if (menuFragment is MenuFragmentContract) {
          val contract = menuFragment as MenuFragmentContract
          if (isTallaTia) {
            contract.startGalleNex()
          } else {
            contract.stopGalleNex()
            activity.homeViewModel.isInGalleNex = false
          }
        }
      }
    } 
    else -> {
      // The signed-in user is set up: the user's launcher shortcuts are published
      activity.shortcutManager.publishShortcuts()
      // and the user's preferences are fetched and kept, where the screens read them (the link confirmation)
      val model = activity.homeViewModel
      model.settingsStore.sendRequest(AppUtils.generateRandomOpId(), "Get User Preferences")
        .subscribeOn(model.ioScheduler).subscribe(NoOpObserver())
      // Schedules an hourly offline sync on unmetered networks, keeping an existing schedule
      val networkType = NetworkType.UNMETERED
      val constraints = Constraints.Builder()
        .setRequiredNetworkType(networkType)
        .setRequiresBatteryNotLow(true)
        .setRequiresStorageNotLow(true)
        .build()
      val unit = TimeUnit.HOURS
      // WorkManager enforces a 15-minute minimum interval and a 5-minute minimum flex; one hour
      // passes both, and the flex equals the interval so the job may run anywhere in the hour.
      val periodicRequest = PeriodicWorkRequest.Builder(OfflinePeriodicSyncWorker::class.java, 1L, unit)
        .setConstraints(constraints)
        .addTag("OfflinePeriodicSyncWorker")
        // the worker syncs for the signed-in user, whose token it reads from its input
        .setInputData(androidx.work.workDataOf("user_user_token" to activity.homeViewModel.parcelUser?.userToken))
        .build()
      // KEEP leaves an already enqueued unique work with this name untouched, so repeated triggers
      // do not reset the schedule.
      WorkManager.getInstance(activity).enqueueUniquePeriodicWork(
        "OfflinePeriodicSyncWorker",
        ExistingPeriodicWorkPolicy.KEEP,
        periodicRequest
      )
    }
    }
  }
}
