/*
 * Shows the offline sync status of a folder or an item as text, acting as its own lifecycle owner
 * so that its LiveData observers run only while the view is attached. On attach, for each token
 * that is set, it observes WorkManager work tagged with that token and the matching repository
 * record. Each record update is mapped to one of three labels by setOfflineStatus.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.impl.model.WorkSpec
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import androidx.work.impl.utils.LiveDataUtils
import app.di.AppComponent
import app.data.folder.FolderRepository
import app.items.MyStuffDao
import app.ui.offline.OfflineStatusObserver
import androidx.work.impl.WorkManagerImpl
import androidx.work.WorkManager

open class OfflineStatusTextView(context: Context, attributeSet: AttributeSet): AppCompatTextView(context,attributeSet), LifecycleOwner{

    lateinit var folderRepo: FolderRepository
    lateinit var offlineItemRepo: MyStuffDao
    init {
        // Assumes the application is Tallatia and its component is a ScreenComponent; any other
        // setup throws a ClassCastException during inflation.
        val screenComponent = (context.applicationContext as Tallatia).component as AppComponent.ScreenComponent
        folderRepo = screenComponent.folderRepoProvider.get()
        offlineItemRepo = screenComponent.offlineItemRepoProvider.get()
    }
    var lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Must be set before the view is attached, because onAttachedToWindow reads both tokens once;
     * a null token adds no observers for its branch.
     */
    var folderToken : String? = null
    var itemToken : String? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData delivers values only to owners that are at least STARTED, so this must come
        // before the observers below are added.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        folderToken?.let { token ->
            val fileShareHelper = WorkManager.getInstance(context.applicationContext)
            fileShareHelper.getWorkInfosByTagLiveData(token)
                .observe(this@OfflineStatusTextView,
                    OfflineStatusObserver(this@OfflineStatusTextView))
            // The repository may return no LiveData, and then only the WorkManager observer is
            // added for the folder.
            folderRepo.getMarkedFolderLive(token).also{ liveFolder ->
               liveFolder?.observe(this@OfflineStatusTextView) { folder ->
                   if(folder!=null) {
                       setOfflineStatus(folder.offlineStatus)
                   }
               }
            }
        }
        // Both tokens may be set, and each adds its own observers, so the label shows whichever
        // update called setOfflineStatus last.
        itemToken?.let { token ->
            val fileShareHelper = WorkManager.getInstance(context.applicationContext)
            fileShareHelper.getWorkInfosByTagLiveData(token)
                .observe(this@OfflineStatusTextView,
                    OfflineStatusObserver(this@OfflineStatusTextView))
            offlineItemRepo.observeById(token).observe(this@OfflineStatusTextView) { offlineItem ->
                if(offlineItem!=null) {
                    setOfflineStatus(offlineItem.extraLabel)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // When an owner reaches DESTROYED, LiveData removes every observer registered with it,
        // which ends all the subscriptions made on attach.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry
    open fun setOfflineStatus(offlineMode: String?) {

            // Any other value, null included, leaves the current text unchanged, and
            // marked_offline and sync_in_progress share the pending label.
            when (offlineMode) {
                "marked_offline", "sync_in_progress" -> setText(R.string.label_offline_pending)
                "sync_failed" ->setText(R.string.label_offline_error)
                "sync_complete" -> setText(R.string.label_offline_successful)
            }
    }
}
