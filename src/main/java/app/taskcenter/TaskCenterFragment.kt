/*
 * Shows the task center as a dialog fragment: a Compose view renders TaskCenterViewModel, and the
 * view model's LiveData events become navigation inside the fragment's own container. Pages such
 * as overdue, due today, upcoming, assigned and search replace each other in task_center_container
 * on the child fragment manager's back stack, while checklists open as dialogs on the same
 * manager. onCreate must put services into the view model before onViewCreated attaches the
 * observers. The back callback follows the child stack, and the plus button is hidden while a page
 * is open and shown again once the stack empties.
 */
package app.taskcenter

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import com.tallatia.tallatia.app.presentation.features.home.NavigationBarUIHelper
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import deeplink.DeepLink
import deeplink.MyStuffDeepLink
import com.tallatia.tallatia.home.PlusButtonViewListener
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import mystuff.observers.MyStuffFragment
import app.callbacks5.Refreshable2
import app.callbacks3.UserDataSource
import app.checklist.taskdetails.TaskDetailsNavigationListener
import app.checklist.ui2.ItemSelectionListener
import app.checklist.ui2.ChecklistDialogFragment
import app.checklist.ui2.TaskFragmentFactory
import app.checklist.ui.AssignedToMeFragment
import app.checklist.ui.DueTodayFragment
import app.checklist.ui.OverDueFragment
import app.checklist.ui.UpcomingFragment
import app.ui.search.SearchTasksDialogFragment
import analytics.AnalyticsTracker
import app.data.folder.FolderRepository
import app.recent.RecentRepository
import app.trash.TrashService
import app.items.ItemService2
import app.presentation.contracts.ResultListener

/**
 * Implements the selection, refresh, task-navigation and result listener interfaces, so pages and
 * dialogs hosted here can call back into the task center.
 */
class TaskCenterFragment : BaseDialogFragment(), ItemSelectionListener, Refreshable2, TaskDetailsNavigationListener, ResultListener {

    /**
     * Pushes a page onto the child stack, sliding in from the right and out to the right both when
     * it is pushed and when it is popped; a null fragment does nothing. The entry is named after
     * the page's class, and the base class's back callback is enabled while the page is on the
     * stack.
     */
    private fun openPage(newFragment: Fragment?) {
        newFragment?.let { fragment ->
            childFragmentManager.commit(allowStateLoss = false) {
                setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_right,
                    R.anim.enter_from_right,
                    R.anim.exit_to_right,
                )
                replace(R.id.task_center_container, fragment)
                addToBackStack(fragment.javaClass.name)
            }
            enableBackPressCallback()
            // Only a parent fragment that implements PlusButtonViewListener is asked to hide the
            // button.
            if (parentFragment is PlusButtonViewListener) {
                val listener = parentFragment as PlusButtonViewListener
                listener.hidePlusButton()
            }

        }
    }


    /**
     * Pops synchronously, so the count below already reflects the removal: with one page open it
     * drops to 0, back handling is switched off and the activity shows the plus button again.
     */
    override fun popFragmentBackStack() {
        childFragmentManager.popBackStackImmediate()
        // The parent's plus button click is bound to openPlusScreen again after every pop.
        setupPlusButton()
        if (childFragmentManager.backStackEntryCount == 0) {
            backPressedCallback.isEnabled = false
            if (activity is PlusButtonViewListener) {
                val listener = activity as PlusButtonViewListener
                listener.showPlusButton()
            }
        }
    }

    /** Back pops the task center's own pages (its child stack), not the activity's. */
    override fun hasBackStackEntries() = childFragmentManager.backStackEntryCount > 0

    /** Shown as a dialog, back reaches the dialog's dispatcher: the callback is registered there too. */
    override fun registerBackCallback() {
        super.registerBackCallback()
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // Enabled only while a page is on the child stack, so at the root page the dialog handles
        // back itself.
        backPressedCallback.isEnabled = hasBackStackEntries()
    }

    /**
     * Filled in onCreate; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TaskCenterViewModel
    lateinit var analytics: AnalyticsTracker
    lateinit var recentRepo: RecentRepository
    lateinit var trashRepo: TrashService
    lateinit var itemRepo: ItemService2
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    lateinit var userRepo: UserDataSource
    lateinit var folderRepo: FolderRepository

    companion object {
        /**
         * Base of the request codes answered in onResultWithData, where 0 + 10 starts a new
         * checklist.
         */
        private const val baseRequestCode = 0
    }

    /**
     * Resets the task center. With pages open it unwinds all of them; otherwise it forwards the
     * request to the view model as a back press, which the getBackPressed observer turns into the
     * activity's back handling.
     */
    override fun refresh() {
        if (childFragmentManager.backStackEntryCount > 0) {
            repeat(childFragmentManager.backStackEntryCount) {
                // popBackStack is asynchronous, so this queues one pop per entry: with three pages
                // open, three pops are queued, and the count read here stays 3 until they run
                // after this method returns.
                childFragmentManager.popBackStack()
            }
            backPressedCallback.isEnabled = false
            setupPlusButton()
            if (activity is PlusButtonViewListener) {
                val listener = activity as PlusButtonViewListener
                listener.showPlusButton()
            }
        } else {
            viewModel.backPressed()
        }
    }

    /**
     * Resolves services from the application's component and wires them into the view model; this
     * runs before onCreateView, so the Compose content and the observers see a fully populated
     * view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenComponent = ((requireActivity().application as Tallatia).component)
        val appComponent = screenComponent.appComponent
        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.accountRepositoryProvider.get()
        recentRepo = screenComponent.recentRepoProvider.get()
        trashRepo = screenComponent.trashServiceProvider.get()
        itemRepo = screenComponent.itemServiceProvider.get()
        specialFoldersInfo = screenComponent.specialFoldersInfoProvider.get()
        userRepo = screenComponent.userDataSourceProvider.get()
        folderRepo = screenComponent.folderRepositoryProvider.get()
        analytics = appComponent.accountRepositoryProvider.get()

        // The view model is scoped to this fragment, so it is kept across configuration changes,
        // and as a lifecycle observer it follows this fragment's lifecycle.
        viewModel = ViewModelProvider(this).get(TaskCenterViewModel::class.java)
        lifecycle.addObserver(viewModel)
        setDispatchers(viewModel)
        setSchedulers(viewModel)

        // Assigned in every onCreate, including after recreation, because the view model kept from
        // the previous fragment instance is reused.
        viewModel.itemSaver = recentRepo
        viewModel.itemCreator = trashRepo
        viewModel.itemRepo = itemRepo
        viewModel.specialFoldersInfo = specialFoldersInfo
        viewModel.userRepo = userRepo
        viewModel.folderRepo = folderRepo

    }

    /**
     * Inflates the layout and stops at once with the resource name if either the Compose host or
     * the page container is missing, instead of failing later on a null view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(R.layout.fragment_task_center, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.task_center_compose_view)

        if (composeView == null || view.findViewById<FrameLayout>(R.id.task_center_container) == null) {
            val missingId = if (composeView == null) R.id.task_center_compose_view else R.id.task_center_container
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        // The Compose content reads the view model assigned in onCreate.
        composeView.setContent {
            TaskCenterContent(viewModel)
        }

        return view
    }

    /**
     * Registers back handling again on each start. At the root page it shows the parent's plus
     * button, and it asks a navigation-bar parent to scroll to the top.
     */
    override fun onStart() {
        super.onStart()
        registerBackCallback()
        if (childFragmentManager.backStackEntryCount == 0) {
            if (parentFragment is PlusButtonViewListener) {
                val listener = parentFragment as PlusButtonViewListener
                listener.showPlusButton()
            }
        }

        if (parentFragment is NavigationBarUIHelper) {
            val navigationBar = parentFragment as NavigationBarUIHelper
            navigationBar.scrollToTop()
        }
    }

    /**
     * Closing the shown task center (back, or a tap outside it) goes back as the home screen's back
     * does from it: My Stuff is shown, with the plus button an open quick-link page hid, and the
     * bottom bar highlights it again.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? PlusButtonViewListener)?.showPlusButton()
        ViewModelProvider(requireActivity()).get(HomeActivityViewModel::class.java).openMyStuff(false)
    }

    /** The plus button in the task center creates a new, empty checklist. */
    fun openPlusScreen() {
        viewModel.createItem()
    }

    /**
     * Binds the click only when the parent implements PlusButtonViewListener; otherwise the button
     * is left alone. It is called again after each pop and refresh, so the click keeps creating a
     * checklist.
     */
    fun setupPlusButton() {
        if (parentFragment is PlusButtonViewListener) {
            val listener = parentFragment as PlusButtonViewListener
            listener.plusButton().setOnClickListener {
                openPlusScreen()
            }
        }
    }

    /**
     * Every observer uses the view lifecycle, so all of them detach when the view is destroyed and
     * are attached afresh with each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupPlusButton()
        viewModel.getSpecialErrors().observe(viewLifecycleOwner, this::showError)
        viewModel.getErrors().observe(viewLifecycleOwner, this::showError)

        // Routes a back request from the view model to the activity's back handling; refresh takes
        // this path when no page is open.
        viewModel.getBackPressed().observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }

        // An existing checklist opens with init false, while the saved-item event below opens the
        // same dialog with init true.
        viewModel.getChecklistOpened().observe(viewLifecycleOwner) {
            val checklist = it as MyStuffItem
            TaskFragmentFactory.newInstanceWithDefaults(
                item = checklist,
                init = false,
                showOptions = true
            ).show(childFragmentManager, ChecklistDialogFragment::class.java.name)
        }

        viewModel.getSavedItem().observe(viewLifecycleOwner) {
            val checklist = it as MyStuffItem
            TaskFragmentFactory.newInstanceWithDefaults(
                item = checklist,
                init = true,
                showOptions = true
            ).show(childFragmentManager, ChecklistDialogFragment::class.java.name)
        }

        viewModel.getSearchOpened().observe(viewLifecycleOwner) {
            analytics.logEvent("task_center_search_opened")
            // Reuses a fragment already registered under its class-name tag, or else creates one;
            // the same pattern is repeated for each page below.
            val search = childFragmentManager.findFragmentByTag(
                SearchTasksDialogFragment::class.java.name
            ) ?: SearchTasksDialogFragment()
            openPage(search)
        }

        viewModel.getOverdueOpened().observe(viewLifecycleOwner) {
            analytics.logEvent("task_center_overdue_opened")
            val overdue = childFragmentManager.findFragmentByTag(
                OverDueFragment::class.java.name
            ) ?: OverDueFragment()

            openPage(overdue)
        }

        viewModel.getAssignedOpened().observe(viewLifecycleOwner) {
            analytics.logEvent("task_center_assigned_opened")
            val assignedToMe = childFragmentManager.findFragmentByTag(
                AssignedToMeFragment::class.java.name
            ) ?: AssignedToMeFragment()
            openPage(assignedToMe)
        }

        viewModel.getTodayOpened().observe(viewLifecycleOwner) {
            analytics.logEvent("task_center_today_opened")
            val dueToday = childFragmentManager.findFragmentByTag(
                DueTodayFragment::class.java.name
            ) ?: DueTodayFragment()
            openPage(dueToday)
        }

        viewModel.getUpcomingOpened().observe(viewLifecycleOwner) {
            analytics.logEvent("task_center_upcoming_opened")
            val upcoming = childFragmentManager.findFragmentByTag(
                UpcomingFragment::class.java.name
            ) ?: UpcomingFragment()
            openPage(upcoming)
        }

        // The emitted value must be a Boolean; the cast throws on anything else.
        viewModel.getProgressVisible().observe(viewLifecycleOwner) {
            val progressVisible = it as Boolean
            setProgressVisible(progressVisible)
        }

        viewModel.getFolderOpened().observe(viewLifecycleOwner) {
            val folderDeepLink = it as DeepLink
            val myStuffFragment =
                MyStuffFragment.newInstance(folderDeepLink)
            // The folder view (a DrawerLayout) is measured only in a window of exact size: the dialog takes the whole screen.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Unlike openPage, the folder appears without animation and animates only when popped.
            // Its entry has no name, it is tagged with the MyStuffFragment class name, and the
            // plus button is not touched.
            childFragmentManager.commit(allowStateLoss = false) {
                setCustomAnimations(
                    0,
                    0,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                )
                replace(
                    R.id.task_center_container,
                    myStuffFragment,
                    MyStuffFragment::class.java.name
                )
                addToBackStack(null)
            }
            enableBackPressCallback()
        }
    }


    /**
     * Assigning the value triggers the checklistOpened observer, so a selected item opens its
     * checklist dialog by the same path as a view-model event.
     */
    override fun onItemSelected(item: MyStuffItem) {
        viewModel.getChecklistOpened().value = item
    }

    /**
     * Builds a comment link, with the folder from folderToken, the item token as the raw URL and
     * the task token as the raw fragment, and hands it to the view model as the folder to open.
     */
    override fun openLinkInApp(folderToken: String, itemToken: String, taskToken: String) {
        viewModel.setFolderOpened(
            MyStuffDeepLink().apply {
                isCommentLink = true
                folder = Folder2.create("", folderToken)
                rawUrl = itemToken
                rawFragment = taskToken
            }
        )
    }

    /**
     * Builds a plain folder link whose token list holds just the item token.
     */
    override fun openLinkInBrowser(folderToken: String, itemToken: String, taskToken: String) {
        viewModel.setFolderOpened(
            MyStuffDeepLink().apply {
                folder = Folder2.create("", folderToken)
                tokens = mutableListOf(itemToken)
            }
        )
    }

    /**
     * Code-only results and cancellations need no action here.
     */
    override fun onCode(requestCode: Int) {}

    override fun onCancelled() {}

    /**
     * Only request code 10 (baseRequestCode + 10) creates a new checklist; any other code is
     * ignored.
     */
    override fun onResultWithData(requestCode: Int, data: Bundle?) {
        when (requestCode) {
            baseRequestCode + 10 -> {
                viewModel.createItem()
            }
        }
    }
}
