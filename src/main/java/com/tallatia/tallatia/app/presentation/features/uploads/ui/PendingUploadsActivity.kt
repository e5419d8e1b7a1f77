/*
 * Lists the pending uploads of the current folder in a paged RecyclerView and passes view model
 * events on to handler functions. onCreate gets its dependencies from the Tallatia screen
 * component and gives ShowPendingUploadsViewModel its schedulers, dispatchers and repositories. It
 * then inflates the data-bound layout and registers LiveData observers, most of which pass each
 * value to a function object built with this activity. onStart collects the paging flow into the
 * adapter. Back first closes the upload preferences fragment if one is shown; otherwise the
 * activity finishes with RESULT_OK, as it also does when the folder's upload list becomes empty.
 */
package com.tallatia.tallatia.app.presentation.features.uploads.ui

import app.about.ViewActionClickListener
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import app.databinding.PendingUploadsBindingBase
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseActivity
import app.uploads.PendingUploadsAdapter
import app.di.AppComponent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.uploads.pending.BannerVisibilityFunction
import app.uploads.pending.CellularUploadSettingFunction
import app.uploads.pending.EnableMeteredUploadsFunction
import app.uploads.pending.ForceMeteredUploadsFunction
import app.uploads.pending.HideUploadBannerFunction
import app.uploads.pending.MeteredWarningFunction
import app.uploads.pending.OpenMediaViewerFunction
import app.uploads.pending.RefreshUploadsFunction
import app.uploads.pending.ResendUploadsFunction
import app.uploads.pending.ShowUploadDetailsDialogFunction
import app.uploads.pending.ShowUploadErrorFunction
import app.uploads.pending.ShowUploadFileFunction
import app.uploads.pending.ShowUploadPreferencesFunction
import app.swipeactions.SwipeActionCallback
import app.upload.UploadRequestDao
import app.callbacks3.SettingsStore
import util.AppUtils
import app.util.DialogWindowUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers

/**
 * Requires the application to be Tallatia with a ScreenComponent; onCreate casts to both and
 * throws ClassCastException otherwise.
 */
class PendingUploadsActivity : BaseActivity() {
    lateinit var uploadRequestRepo: UploadRequestDao
    private lateinit var userRepository: SettingsStore
    lateinit var binding: PendingUploadsBindingBase
    lateinit var viewModel: ShowPendingUploadsViewModel
    /**
     * Job of the paging collector launched in onStart, kept so that a later onStart can cancel it
     * before launching a new one.
     */
    private var pagingJob: Job? = null

    override fun onBackPressed() {
        val prefsFragment =
            supportFragmentManager.findFragmentById(R.id.upload_preferences_frame_layout)
        // isAdded checks that the fragment found by id is still attached before the back stack is
        // popped.
        if (prefsFragment != null && prefsFragment.isAdded()) {
            this.supportFragmentManager.popBackStack()
            this.binding.toolbar.setTitle(R.string.label_pending_uploads_title)

            // Setting trashState again from the stored cellular-upload preference makes its
            // observer apply the current setting once the preferences screen closes.
            viewModel.trashState.value =
                AppUtils.isCellularUploadAllowed(viewModel.userRepo.userPrefs)
        } else {
            // With no preferences fragment shown, back leaves the screen through finishWithResult,
            // so the caller gets RESULT_OK.
            this.finishWithResult()
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val globalComponent = application as Tallatia
        val screenComponent = globalComponent.component as AppComponent.ScreenComponent
        val activityComponent = screenComponent.appComponent

        settingsStore = screenComponent.settingsStoreProvider.get()
        uiStyle = activityComponent.userProvider.get()
        appPrefs = activityComponent.sessionManagerProvider.get()

        lppRepository = activityComponent.updateRepositoryProvider.get()
        uploadRequestRepo = screenComponent.uploadRequestRepoProvider.get()
        userRepository = screenComponent.settingsStoreProvider.get()

        // ViewModelProvider returns the same instance across configuration changes, so the
        // assignments below run again on every onCreate.
        viewModel = ViewModelProvider(this).get(ShowPendingUploadsViewModel::class.java)

        viewModel.ioScheduler = Schedulers.io()
        viewModel.mainScheduler = Schedulers.computation()
        viewModel.computationScheduler = AndroidSchedulers.mainThread()
        viewModel.backgroundDispatcher = Dispatchers.IO
        viewModel.mainDispatcher = Dispatchers.Main
        viewModel.onCreate()
        viewModel.uploadRequestRepo = uploadRequestRepo
        viewModel.userRepo = userRepository

        binding = PendingUploadsBindingBase.inflate(LayoutInflater.from(this))
        this.setContentView(binding.getRoot())
        // Lets the layout's binding expressions read the view model.
        binding.setViewModel(viewModel)

        binding.toolbar.setNavigationOnClickListener(ViewActionClickListener(13, this))

        val recyclerView = binding.recyclerView
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a divider between rows.
        recyclerView.addItemDecoration(DividerItemDecoration(this, 1))
        val helper =
            ItemTouchHelper(SwipeActionCallback(this, null))
        helper.attachToRecyclerView(recyclerView)

        // The adapter receives the view model, and its rows come only from submitData in onStart.
        val pendingUploadsAdapter = PendingUploadsAdapter(viewModel)
        recyclerView.adapter = pendingUploadsAdapter

        // Each observer below is tied to this activity's lifecycle. It receives values only while
        // the activity is at least started, and it is removed on destroy.
        val meteredWarningFunction = MeteredWarningFunction(this)
        viewModel.flagStates.observe(this, { meteredWarningFunction(it) })

        val uploadErrorFunction = ShowUploadErrorFunction(this)
        viewModel.errors.observe(this, { uploadErrorFunction(it) })

        val uploadPreferencesFunction = ShowUploadPreferencesFunction(this)
        viewModel.uploadItemsLiveData.observe(this, { uploadPreferencesFunction(it) })

        val uploadFileFunction = ShowUploadFileFunction(this)
        viewModel.uploadDetailLiveData.observe(this, { uploadFileFunction(it) })

        viewModel.sectionsLiveData
            .observe(this, { ResendUploadsFunction(it) })

        val refreshUploadsFunction = RefreshUploadsFunction(this)
        viewModel.retryEvent.observe(this, { refreshUploadsFunction(it) })

        val uploadDetailsDialog = ShowUploadDetailsDialogFunction(this)
        viewModel.uploadDetailsLiveData.observe(this, { uploadDetailsDialog(it) })


        val openMediaViewerFunction = OpenMediaViewerFunction(this)
        viewModel.progressLiveData.observe(this, { openMediaViewerFunction(it) })

        val hideBannerFunction = HideUploadBannerFunction(this)
        viewModel.cancelEvent.observe(this, { hideBannerFunction(it) })

        val enableMeteredUploadsFunction = EnableMeteredUploadsFunction(this)
        viewModel.enableMeteredUploadsEvent
            .observe(this, { enableMeteredUploadsFunction(it) })

        val bannerVisibilityFunction = BannerVisibilityFunction(this)
        viewModel.loadingState.observe(this, { bannerVisibilityFunction(it) })

        val cellularUploadSettingFunction = CellularUploadSettingFunction(this)
        viewModel.trashState.observe(this, { cellularUploadSettingFunction(it) })

        val forceMeteredUploadsFunction = ForceMeteredUploadsFunction(this)
        viewModel.emptyState.observe(this, { forceMeteredUploadsFunction(it) })

        //start check for empty uploads
        viewModel.currentFolderToken?.let {
            // Finishes the activity when the folder's upload list is observed empty. A null list
            // does not finish it, and with no folder token nothing is observed.
            uploadRequestRepo.observeByFolder(it)
        }?.observe(this, Observer { uploads ->
            if (uploads?.isEmpty() == true) {
                finishWithResult()
            }
        })
    }

    public override fun onResume() {
        super.onResume()
        // The view model isn't a lifecycle observer here (its onCreate is called above), so its resume is called too.
        viewModel.onResume()

        DialogWindowUtils.applyTabletDialogSize(this, getWindow())
    }

    public override fun onStart() {
        super.onStart()
        // Cancelling first keeps a restarted activity from running two collectors that submit to
        // the same adapter.
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch {
            // collectLatest cancels a running submitData when new PagingData arrives, so only the
            // newest data is shown.
            viewModel.uploadsPagingFlow.collectLatest {
                (binding.recyclerView.adapter as PendingUploadsAdapter).submitData(it)
            }
        }
    }

    fun finishWithResult() {
        // Both the back path and the empty-list path report RESULT_OK to the caller.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
