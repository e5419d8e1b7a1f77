/*
 * Base dialog fragment for the quick-link task lists: it pulls its dependencies from the app's
 * screen component, subscribes to a BaseQuickLinkViewModel's event streams, and turns each event
 * into UI such as an error, a task details dialog, an overdue-filter menu, a web dialog or the
 * phone dialer. Subclasses assign quickLinkViewModel in onCreate before the view is created. Menu
 * choices come back through onChange, and task link requests are forwarded to a parent fragment
 * when one implements TaskDetailsNavigationListener.
 */
package app.checklist.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.checklist.taskdetails.TaskDetailsDialogFragment
import app.data.tasks.ChecklistRepo
import app.di.AppComponent
import app.ralveto.RalveToCallback
import app.ralveto.RalveToFragment
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import app.checklist.taskdetails.TaskDetailsNavigationListener
import com.tallatia.tallatia.app.presentation.features.checklist.quicklinks.BaseQuickLinkViewModel
import com.tallatia.tallatia.home.PlusButtonViewListener
import menu.Menu2
import menu.MenuListItem
import util.AppUtils

open class QuickLinkFragment : BaseDialogFragment(), RalveToCallback, TaskDetailsNavigationListener, Disposable {

    companion object {
        const val NO_VALUE = 0
    }

    protected lateinit var checklistRepo: ChecklistRepo
   /**
    * Set only when the parent fragment implements the listener; while null, the link-opening calls
    * below are silently dropped.
    */
   private var taskNavigationListener: TaskDetailsNavigationListener? = null
    /**
     * Lateinit and never set in this class, so a subclass that skips assigning it fails with an
     * exception in onViewCreated or release.
     */
    lateinit var quickLinkViewModel: BaseQuickLinkViewModel

    /**
     * Called through Disposable; asks the view model for a delayed refresh of the list.
     */
    override fun release() {
        quickLinkViewModel.refreshAfterDelay()
    }

    override fun openLinkInBrowser(folderToken: String, itemToken: String, taskToken: String) {
        taskNavigationListener?.openLinkInBrowser(folderToken, itemToken, taskToken)
    }

    override fun openLinkInApp(folderToken: String, itemToken: String, taskToken: String) {
        taskNavigationListener?.openLinkInApp(folderToken, itemToken, taskToken)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenComponent = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        val appComponent = screenComponent.appComponent
        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.accountRepositoryProvider.get()
        checklistRepo = screenComponent.checklistRepoProvider.get()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? PlusButtonViewListener)?.hidePlusButton()
        (parentFragment as? TaskDetailsNavigationListener)?.run {
            taskNavigationListener = this
        }
        quickLinkViewModel.run {
            // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed and
            // are not doubled when the view is rebuilt.
            specialErrors.observe(viewLifecycleOwner) { showError(it) }
            errors.observe(viewLifecycleOwner) { showError(it) }
            refreshEvents.observe(viewLifecycleOwner) { requireActivity().onBackPressed() }
            taskEvents.observe(viewLifecycleOwner) {
                TaskDetailsDialogFragment.Factory.newInstance(it, true, false)
                    .show(childFragmentManager, TaskDetailsDialogFragment::class.java.name)
            }
            dismissEvents.observe(viewLifecycleOwner) {
                val items: MutableList<MenuListItem> = ArrayList()
                // The menu offers only the opposite of the current state: with overdue tasks shown
                // it lists the hide item, otherwise the show item.
                if (quickLinkViewModel.showOverDue) {
                    items.add(
                        MenuListItem(
                            R.id.menu_hide_overdue,
                            R.drawable.eye_slash_small,
                            R.string.label_hide_overdue_tasks
                        )
                    )
                } else {
                    items.add(
                        MenuListItem(
                            R.id.menu_show_overdue,
                            R.drawable.eye_standard,
                            R.string.label_show_overdue_tasks
                        )
                    )
                }
                val menu = Menu2("", items)
                RalveToFragment.RalveToFragmentFactory.newInstance(
                    menu,
                    null,
                    null
                ).show(childFragmentManager, RalveToFragment::class.java.name)
            }
            urlEvents.observe(viewLifecycleOwner) { AppUtils.showWebDialog(childFragmentManager, it) }
            phoneEvents.observe(viewLifecycleOwner) { token: String ->
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL only opens the dialer with the number filled in, e.g. token
                    // 5551234 gives tel:5551234, so no call permission is needed.
                    data = Uri.parse("tel:$token")
                }
                startActivity(intent)
            }


        }

    }

    override fun onSelect(menuId: Int) {}
    /**
     * Maps the two overdue menu ids to toggleOverDue: hide passes false, show passes true; any
     * other id is ignored, and onSelect does nothing.
     */
    override fun onChange(menuId: Int, args: Any?) {
        when (menuId) {
            R.id.menu_hide_overdue -> quickLinkViewModel.toggleOverDue(false)
            R.id.menu_show_overdue -> quickLinkViewModel.toggleOverDue(true)
            else -> {}
        }
    }

}
