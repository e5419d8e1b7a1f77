/*
 * Full-screen dialog that hosts the task search Compose screen and turns the view model's events
 * into navigation. onCreate builds the view model and hands it the repository and tracker taken
 * from the app's screen component; onCreateView renders SearchScreen.Content from that view model.
 * onViewCreated then subscribes to its events to close the screen, open the assignee search, task
 * details, a web dialog or the dialer. Assignee picks come back through onAssigneeSelected, and
 * link requests from the task details child are passed on to the parent fragment's listener.
 */
package app.ui.search

import app.di.AppComponent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.assignee.AssigneeSearchFragment
import app.assignee.AssigneeSearchFragments
import app.assignee.AssigneeSearchListener
import app.checklist.taskdetails.TaskDetailsDialogFragment
import app.checklist.ui.Disposable
import app.data.tasks.ChecklistRepo
import app.tasks.ChecklistTask
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import app.checklist.taskdetails.TaskDetailsNavigationListener
import com.tallatia.tallatia.app.presentation.features.checklist.search.SearchTasksViewModel
import com.tallatia.tallatia.home.PlusButtonViewListener
import com.tallatia.tallatia.mystuff.data.Member
import analytics.AnalyticsTracker
import util.AppUtils
import javax.inject.Inject

class SearchTasksDialogFragment : BaseDialogFragment(), AssigneeSearchListener,
    TaskDetailsNavigationListener, Disposable {

    lateinit var viewModel: SearchTasksViewModel
    @Inject
    lateinit var checklistRepo: ChecklistRepo
    /**
     * Set in onViewCreated only when the parent fragment implements the listener; while null, the
     * link callbacks below do nothing.
     */
    var detailsListener: TaskDetailsNavigationListener? = null
    @Inject
    lateinit var firebaseTracker: AnalyticsTracker

    override fun getTheme(): Int {
        return R.style.Theme_App_Dialog_FullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application as Tallatia
        // The cast throws ClassCastException if the application's component is not a
        // ScreenComponent.
        val screenComponent = app.getComponent() as AppComponent.ScreenComponent
        checklistRepo = screenComponent.checklistRepoProvider.get()
        firebaseTracker = screenComponent.appComponent.analyticsTrackerProvider.get()
        // Scoped to this fragment and configured here, before onCreateView reads it.
        viewModel = ViewModelProvider(this).get(SearchTasksViewModel::class.java)
        setDispatchers(viewModel)
        setSchedulers(viewModel)
        lifecycle.addObserver(viewModel)
        viewModel.checklistRepo = checklistRepo
        viewModel.firebaseTracker = firebaseTracker
    }

    /**
     * Disposable hook that clears the current search state in the view model.
     */
    override fun release() {
        viewModel.resetSearch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SearchScreen.Content(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (activity is PlusButtonViewListener) {
            (activity as PlusButtonViewListener).hidePlusButton()
        }
        if (parentFragment is TaskDetailsNavigationListener) {
            this.detailsListener = parentFragment as TaskDetailsNavigationListener
        }

        // The emitted value is ignored, so even the null set by clearSearchAction triggers a back
        // press.
        viewModel.finishEvent.observe(getViewLifecycleOwner()) { _ ->
            requireActivity().onBackPressed()
        }
        // Opens the assignee picker for the currently selected member, whatever value was emitted;
        // the choice comes back through onAssigneeSelected.
        viewModel.refreshEvent.observe(getViewLifecycleOwner()) { _ ->
            AssigneeSearchFragments.newInstance(viewModel.selectedChecklist.value, null).show(parentFragmentManager!!, AssigneeSearchFragment::class.java.name)
        }
        // Shown on the child manager so this fragment is the details dialog's parent and can
        // receive its link callbacks. The payload must be a ChecklistTask or the cast throws.
        viewModel.taskOpenEvent.observe(getViewLifecycleOwner()) { task ->
            TaskDetailsDialogFragment.Factory.newInstance(task as ChecklistTask, true, false)
                .show(childFragmentManager, TaskDetailsDialogFragment::class.java.getName())
        }
        viewModel.openUrlEvent.observe(getViewLifecycleOwner()) { url ->
            AppUtils.showWebDialog(parentFragmentManager, url as String)
        }
        viewModel.callEvent.observe(getViewLifecycleOwner()) { phone ->
            val dial = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            dial.data = Uri.parse("tel:" + phone as String)
            startActivity(dial)
        }
    }

    override fun onAssigneeSelected(member: Member?) {
        // Storing the member as the selection and then resetting the search makes the results
        // follow the new assignee.
        viewModel.selectedChecklist.value = member
        viewModel.resetSearch()
    }

    override fun openLinkInApp(folderToken: String, itemToken: String, taskToken: String) {
        if (detailsListener != null) {
            detailsListener!!.openLinkInApp(folderToken, itemToken, taskToken)
        }
    }

    override fun openLinkInBrowser(folderToken: String, itemToken: String, taskToken: String) {
        if (detailsListener != null) {
            detailsListener!!.openLinkInBrowser(folderToken, itemToken, taskToken)
        }
    }
}
