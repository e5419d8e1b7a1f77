/*
 * Hosts the task details screen as a dialog whose content is a Compose view driven by
 * TaskDetailsViewModel. onCreate pulls dependencies from the application's screen component,
 * copies them into the view model and registers it, and onCreateView resolves optional refresh and
 * navigation listeners. onViewCreated starts a repeating timer that refreshes the relative
 * creation time, then subscribes to the view model's LiveData events and turns each one into UI
 * work such as dismissing, opening links, dialing or showing alerts. Alert results return through
 * onSecondBundle, and assignee picks through onAssigneeSelected.
 */
package app.checklist.taskdetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.alerts2.GenericAlertDialogFragment
import app.alerts2.GenericAlertDialogFragment.GenericAlertDialogBuilder
import app.assignee.AssigneeSearchFragment
import app.assignee.AssigneeSearchFragments
import app.assignee.AssigneeSearchListener
import app.checklist.ui.Disposable
import app.data.folder.FolderRepository
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import app.data.tasks.ChecklistRepo
import app.di.AppComponent
import app.items.MyStuffDao
import app.notice.NoticeType
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import app.tasks.ChecklistTask
import app.util.DialogWindowUtils
import analytics.AnalyticsTracker
import api.errors.ErrorItem
import api.errors.ErrorResponse
import checklist.toTaskUser
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import com.tallatia.tallatia.mystuff.data.Member
import java.util.concurrent.TimeUnit
import util.AppUtils
import io.reactivex.Completable
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.functions.Action

class TaskDetailsDialogFragment : BaseDialogFragment(), AssigneeSearchListener {

    lateinit var viewModel: TaskDetailsViewModel
    /**
     * Assigned in onCreate and copied into the view model there, so none of these may be read
     * before onCreate runs.
     */
    lateinit var checklistRepo: ChecklistRepo
    lateinit var folderRepoKt: FolderRepository
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    lateinit var offlineItemRepo: MyStuffDao

    /**
     * Set in onCreateView from the parent fragment or the activity; stays null when neither
     * implements the interface, so every use is null-safe.
     */
    var refreshListener: RefreshChecklistListener? = null
    var navigationListener: TaskDetailsNavigationListener? = null

    override fun getThemeResId(): Int {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast expects the application's component to be a ScreenComponent; any other
        // component type throws ClassCastException here.
        val appComponent = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent

        viewModelFactory = appComponent.appComponent.userProvider.get()
        sessionManager = appComponent.appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.appComponent.accountRepositoryProvider.get()
        checklistRepo = appComponent.checklistRepoProvider.get()
        folderRepoKt = appComponent.folderRepoProvider.get()
        firebaseTracker = appComponent.appComponent.accountRepositoryProvider.get()
        specialFoldersInfo = appComponent.specialFoldersInfoProvider.get()
        offlineItemRepo = appComponent.offlineItemRepoProvider.get()

        // The fragment owns the view model, so a fragment recreated after a configuration change
        // gets the same instance back, and the assignments below run again on each onCreate.
        viewModel = ViewModelProvider(this).get(TaskDetailsViewModel::class.java)

        viewModel.apply {
            this.checklistRepo = this@TaskDetailsDialogFragment.checklistRepo
            this.folderRepo = this@TaskDetailsDialogFragment.folderRepoKt
            this.firebaseTracker = this@TaskDetailsDialogFragment.firebaseTracker
            this.specialFoldersInfo = this@TaskDetailsDialogFragment.specialFoldersInfo
            this.offlineItemRepo = this@TaskDetailsDialogFragment.offlineItemRepo

            // These calls come after the repositories are copied in above.
            setSchedulers(this)
            setDispatchers(this)
            registerViewModel(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Listen to refresh events
        when {
            // When both implement the listener, the parent fragment takes precedence over the
            // activity.
            parentFragment is RefreshChecklistListener -> refreshListener = parentFragment as RefreshChecklistListener
            activity is RefreshChecklistListener -> refreshListener = activity as RefreshChecklistListener
        }

        // Listen for link open events
        when {
            parentFragment is TaskDetailsNavigationListener -> navigationListener = parentFragment as TaskDetailsNavigationListener
            activity is TaskDetailsNavigationListener -> navigationListener = activity as TaskDetailsNavigationListener
        }

        // Setup Jetpack Compose view
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                TaskDetailsComposables.TaskDetailsScreen(viewModel = viewModel)
            }
        }

        return composeView
    }

    /**
     * A null member clears the assignment. Either branch logs an analytics event, updates the task
     * and both LiveData holders, then calls updateTask; with no task loaded, only the LiveData
     * values change.
     */
    override fun onAssigneeSelected(member: Member?) {
        val task = viewModel.task
        val assigneeData = viewModel.assigneeData
        val taskUserData = viewModel.taskUserData

        if (member == null) {
            viewModel.firebaseTracker.logEvent("task_list_remove_assignment")
            task?.assignee = null
            assigneeData.value = null
            taskUserData.value = null
            viewModel.updateTask()
        } else {
            viewModel.firebaseTracker.logEvent("task_list_add_assignment")
            assigneeData.value = member
            taskUserData.value = member.toTaskUser()
            task?.assignee = member.toTaskUser()
            viewModel.updateTask()
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the tablet size is applied here on every start.
        dialog?.window?.let { window ->
            DialogWindowUtils.applyTabletDialogSize(requireContext(), window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resizes the dialog when the keyboard opens, so that the input fields stay visible.
        requireDialog().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Set the time ago text from the task's creation time
        viewModel.task?.let { task ->
            viewModel.timeAgoText.value = AppUtils.formatRelativeTime(resources, task.createdAt!!, false)
        }

        // Start the clock that refreshes the timestamp
        val delayInMillis = when {
            // The interval is picked once from the current label: text containing the just-now or
            // minutes-ago string refreshes every 60_000 ms, and any other text every 600_000 ms.
            // It is not recomputed as the label ages.
            viewModel.timeAgoText.value.orEmpty().contains(resources.getString(R.string.label_just_now)) -> 60_000
            viewModel.timeAgoText.value.orEmpty().contains(resources.getString(R.string.label_minutes_ago)) -> 60_000
            else -> 10 * 60_000
        }

        // Recomputes the label from the task's createdAt and runs after each timer completion
        // through doOnComplete.
        val refreshTimestamp = Action {
            viewModel.task?.let { task ->
                viewModel.timeAgoText.value =
                    AppUtils.formatRelativeTime(resources, task.createdAt!!, false)
            }
        }
        // Kept as a Disposable and passed to addDisposable, so the repeating timer is cancelled
        // together with the fragment's other subscriptions.
        val timestampObserver = CallbackCompletableObserver(refreshTimestamp)
        // timer completes once after the delay, and repeat resubscribes on each completion, so the
        // refresh runs every delayInMillis until the stream is disposed.
        Completable.timer(delayInMillis.toLong(), TimeUnit.MILLISECONDS, computationScheduler)
            .doOnComplete(refreshTimestamp)
            .repeat()
            .subscribeOn(ioScheduler)
            .subscribe(timestampObserver)
        addDisposable(timestampObserver)

        // Set up all observers
        viewModel.flagStates.observe(viewLifecycleOwner, FunctionObserver { showIsLoading ->
            if (showIsLoading) {
                // A true flag shows the loading state and false hides it.
                showLoading()
            } else {
                hideLoading()
            }
        })

        // The payload of both error streams is cast to ErrorResponse, and any other type throws
        // ClassCastException.
        viewModel.specialErrors.observe(viewLifecycleOwner, FunctionObserver { errorResponse ->
            showError(errorResponse as ErrorResponse)
        })

        viewModel.errors.observe(viewLifecycleOwner, FunctionObserver { errorResponse ->
            showError(errorResponse as ErrorResponse)
        })

        // Notifies the refresh listener, if one exists, before the dialog is dismissed.
        viewModel.closeEvent.observe(viewLifecycleOwner, FunctionObserver {
            this.refreshListener?.onComplete()
            dismiss()
        })

        viewModel.openLinkBrowserEvent.observe(viewLifecycleOwner, FunctionObserver { linkData ->
            linkData as FolderItemTaskWrapper
            // The wrapper's fields are mapped by position: folderToken becomes the URL, itemToken
            // the title and taskToken the token passed to the listener. The dialog is dismissed
            // even when no navigation listener is set.
            val url = linkData.folderToken
            val title = linkData.itemToken
            val memberToken = linkData.taskToken
            navigationListener?.openLinkInBrowser(url, title, memberToken)
            dismiss()
        })

        viewModel.openLinkAppEvent.observe(viewLifecycleOwner, FunctionObserver { linkData ->
            linkData as FolderItemTaskWrapper
            val url = linkData.folderToken
            val title = linkData.itemToken
            val memberToken = linkData.taskToken
            navigationListener?.openLinkInApp(url, title, memberToken)
            dismiss()
        })

        // The payload is cast to String before it is shown in the web dialog.
        viewModel.webDialogEvent.observe(viewLifecycleOwner, FunctionObserver { pattern ->
            AppUtils.showWebDialog(parentFragmentManager, pattern as String)
        })

        viewModel.dialPhoneEvent.observe(viewLifecycleOwner, FunctionObserver { phone ->
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                // The trim strips leading and trailing characters up to the space character,
                // control characters included, so "\t0123\n" becomes "tel:0123".
                intent.data = Uri.parse("tel:${(phone as String).trim { it <= ' ' }}")

                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val errorResponse = ErrorResponse()

                val errorItem = ErrorItem().apply {
                    markShown()
                    problem = getString(R.string.label_launch_phone_problem)
                    resolution = getString(R.string.label_launch_phone_resolution)
                }

                errorResponse.addErrorItem(errorItem)
                showError(errorResponse)
            }
        })

        viewModel.assigneeEvent.observe(viewLifecycleOwner, FunctionObserver {
            val assignee = viewModel.assigneeData.value
            // Either the current assignee or the folder token may be null; this fragment
            // implements AssigneeSearchListener through onAssigneeSelected.
            val fragment = AssigneeSearchFragments.newInstance(assignee, viewModel.folder?.token)
            fragment.show(childFragmentManager, AssigneeSearchFragment::class.java.name)
        })

        // A null payload, as posted by ClearPendingAction, becomes request code 1, and a non-Int
        // payload throws ClassCastException.
        viewModel.discardEvent.observe(viewLifecycleOwner, FunctionObserver { requestCode ->
            val code = requestCode as Int? ?: 1

            GenericAlertDialogBuilder().apply {
                type = NoticeType.WARNING.ordinal
                title = getString(R.string.label_dialog_are_you_sure)
                message = getString(R.string.label_activity_note_discard_message)
                positiveText = getString(R.string.label_discard_changes)
                negativeText = getString(R.string.label_continue_editing)
                positiveButtonColor = R.color.error_red
                // The request code is carried by the alert so that its result can be told apart in
                // onSecondBundle.
                this.requestCode = code
            }.build().showDialogFragment(childFragmentManager, GenericAlertDialogFragment::class.java.name)
        })

        // Asks the parent fragment to release, but only when it implements Disposable.
        viewModel.releaseEvent.observe(viewLifecycleOwner, FunctionObserver {
            (parentFragment as? Disposable)?.release()
        })
    }

    /**
     * Code 2 runs the primary action and code 3 the secondary action. Code 1 posts closeEvent, so
     * the default discard alert (code 1) closes the dialog. Any other code is ignored.
     */
    override fun onSecondBundle(requestCode: Int, bundle: Bundle?) {
        super.onSecondBundle(requestCode, bundle)
        when (requestCode) {
            1, 2, 3 -> {
                when (requestCode) {
                    2 -> viewModel.performPrimaryAction()
                    3 -> viewModel.performSecondaryAction()
                    else -> viewModel.closeEvent.postValue(null)
                }
            }
        }
    }

    companion object Factory {
        /**
         * The task and the two flags are stored as arguments under fixed keys, which the framework
         * restores when it recreates the fragment through its no-arg constructor.
         */
        fun newInstance(task: ChecklistTask, supportDeepLink: Boolean, isOfflineTask: Boolean): TaskDetailsDialogFragment {
            val fragment = TaskDetailsDialogFragment()
            val args = Bundle().apply {
                putBoolean("key_support_deep_link", supportDeepLink)
                putParcelable("checklist_parcel", task)
                putBoolean("key_is_offline_task", isOfflineTask)
            }
            fragment.arguments = args

            return fragment
        }
    }
}
