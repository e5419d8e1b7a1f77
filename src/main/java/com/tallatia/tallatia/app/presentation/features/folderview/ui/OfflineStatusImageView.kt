/*
 * Shows an offline-sync status icon for one folder or one item, acting as its own LifecycleOwner
 * so that LiveData observers live only while the view is attached. On attach it hides itself and
 * starts its lifecycle. For each token that is set, it subscribes to the WorkManager work tagged
 * with that token, which only forces a redraw, and to the repository record, whose status string
 * picks the icon and decides visibility. Detaching destroys the lifecycle, which removes those
 * observers, and tokens must be set before attach.
 */
package com.tallatia.tallatia.app.presentation.features.folderview.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import app.di.AppComponent
import app.items.MyStuffDao
import app.data.folder.FolderRepository

class OfflineStatusImageView(context: Context, attributeSet: AttributeSet
) : AppCompatImageView(context, attributeSet), LifecycleOwner {

  lateinit var folderRepo: FolderRepository
  lateinit var offlineItemRepo: MyStuffDao

  var lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
  override val lifecycle: Lifecycle
    get() = lifecycleRegistry

  /**
   * This is read only in onAttachedToWindow, so a change made while the view is attached takes
   * effect on the next attach.
   */
  var folderToken: String? = null
  var itemToken: String? = null

  init {
    // This needs the application to be Tallatia with a ScreenComponent; any other component throws
    // ClassCastException here.
    val screenComponent = (context.applicationContext as Tallatia).component as AppComponent.ScreenComponent
    folderRepo = screenComponent.folderRepoProvider.get()
    offlineItemRepo = screenComponent.offlineItemRepoProvider.get()
  }

  public override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // temp visibility
    visibility = INVISIBLE
    // STARTED makes the observers added below active, so each LiveData delivers its current value
    // right away.
    lifecycleRegistry.currentState = Lifecycle.State.STARTED

    folderToken?.let { token ->
      // redraw the status icon whenever the work tagged with this token changes
      WorkManager.getInstance(context.applicationContext).getWorkInfosByTagLiveData(token)
        .observe(this) { invalidate() }

      // get the folder and observe for changes to it
      val folderLiveData = folderRepo.getMarkedFolderLive(token)
      // If there is no marked-folder LiveData, the view stays INVISIBLE.
      folderLiveData?.observe(this@OfflineStatusImageView, Observer { folder ->
        if (folder != null && folder.offlineStatus != "remove_from_offline") {
          setOfflineStatus(folder.offlineStatus)
          visibility = VISIBLE
        } else visibility = INVISIBLE
      })
    }

    itemToken?.let { token ->
      // redraw the status icon whenever the work tagged with this token changes
      WorkManager.getInstance(context.applicationContext).getWorkInfosByTagLiveData(token)
        .observe(this) { invalidate() }

      offlineItemRepo.observeById(token).observe(this@OfflineStatusImageView, Observer { item ->
        if (item != null && item.extraLabel != "remove_from_offline") {
          setOfflineStatus(item.extraLabel)
          visibility = VISIBLE
        } else visibility = INVISIBLE
      })
    }
  }

  public override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // At DESTROYED, LiveData drops every observer registered with this owner.
    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
  }

  /** Shows the status a running offline download reports as its progress (a status name). */
  fun applyOfflineStatus(progress: Any?) {
    // A progress that is not a String becomes null, which matches no branch and leaves the icon as
    // it is.
    setOfflineStatus(progress as? String)
  }

  private fun setOfflineStatus(offlineStatus: String?) {
    when (offlineStatus) {
      "marked_offline", "sync_in_progress" -> setImageResource(
        R.drawable.circle_arrows_rotate_solid_standard
      )

      "sync_complete" -> setImageResource(
        R.drawable.circle_check_line_solid_standard
      )

      "sync_failed" -> setImageResource(
        R.drawable.circle_xmark_line_solid_standard
      )
    }
  }
}
