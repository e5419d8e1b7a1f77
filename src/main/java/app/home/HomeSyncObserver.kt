package app.home

import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.folderview.offline.workers.OfflinePeriodicSyncWorker
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import menu.MenuFragmentContract
import java.util.Collections
import java.util.concurrent.TimeUnit
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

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
        .w(R.id.my_content_frame_layout)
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
      // Schedules an hourly offline sync on unmetered networks, keeping an existing schedule
      val networkType = NetworkType.UNMETERED
      val constraints = Constraints(networkType, false, false, true, true, -1L, -1L, k10.b0_2.P(LinkedHashSet()))
      val unit = TimeUnit.HOURS
      val builder = PeriodicWorkRequest.Builder(OfflinePeriodicSyncWorker::class.java)
      val workSpec = builder.c
      val intervalMillis = unit.toMillis(1L)
      val logTag = WorkSpec.u
      // WorkManager enforces a 15-minute (900000 ms) minimum interval; one hour (3600000 ms)
      // passes, so this warning does not fire.
      if (intervalMillis < 900000L) {
        Logger.d().g(logTag, "Interval duration lesser than minimum allowed value; Changed to 900000")
      }
      val interval = c20.j_2.b(intervalMillis, 900000L)
      // Flex starts equal to the interval, so with one hour both are 3600000 ms.
      val flex = c20.j_2.b(intervalMillis, 900000L)
      if (interval < 900000L) {
        Logger.d().g(logTag, "Interval duration lesser than minimum allowed value; Changed to 900000")
      }
      workSpec.h = c20.j_2.b(interval, 900000L)
      if (flex < 300000L) {
        Logger.d().g(logTag, "Flex duration lesser than minimum allowed value; Changed to 300000")
      }
      if (flex > workSpec.h) {
        Logger.d().g(logTag, "Flex duration greater than interval duration; Changed to " + interval)
      }
      // Flex is clamped to the range 300000 ms up to the interval; here it stays 3600000, letting
      // the job run anywhere in the hour.
      workSpec.i = c20.j_2.h(flex, 300000L, workSpec.h)
      val periodicRequest =
        ((builder.e(constraints) as PeriodicWorkRequest.Builder).a("OfflinePeriodicSyncWorker") as PeriodicWorkRequest.Builder)
        .b() as PeriodicWorkRequest
      val workManager = WorkManagerImpl.getInstance(activity)
      // KEEP leaves an already enqueued unique work with this name untouched, so repeated triggers
      // do not reset the schedule; the UPDATE branch is never taken with this policy.
      val policy = ExistingPeriodicWorkPolicy.KEEP
      if (policy == ExistingPeriodicWorkPolicy.UPDATE) {
        val operation = u5.n_2()
        val enqueueNew = u5.h0_2(periodicRequest, workManager, operation)
        (workManager.d as WorkManagerTaskExecutor).a.execute(u5.f0_2(workManager, operation, enqueueNew, periodicRequest))
      } else {
        // Enqueues the request as unique periodic work named OfflinePeriodicSyncWorker under the
        // KEEP policy.
        WorkContinuationImpl(
          workManager,
          "OfflinePeriodicSyncWorker",
          ExistingWorkPolicy.KEEP,
          Collections.singletonList(periodicRequest),
          null
        ).a()
      }
    }
    }
  }
}
