/*
 * Manages a stack of folder screens and a move (search) screen inside one child container. Each
 * FolderViewFragment is tagged and back-stack-named by its folder token, and the SearchFragment by
 * its class name, so both tag lookups and pops by name rely on those strings. loadFolder2, reached
 * from sync results, either refreshes the folder already shown, pops back to an earlier copy, or
 * commits a new entry and pushes its token onto the view model's folder stack. BackPressCallback
 * walks back through that stack while it is enabled. onCreate must run first, because it fills the
 * lateinit fields that loadFolder2 and openRootFolder read.
 */
package app.folderview

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.mystuff.folder2.ChooserCallbacks
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.folderview.BaseMyStuffViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import app.callbacks5.DraftSavable
import app.data.folder.ItemApi
import logging.Logger2
import app.search2.SearchFragment
import app.parcel.ActionRequest
import app.callbacks3.SettingsStore
import app.sync.callbacks2.SyncCallback

/**
 * [MyStuffFolderHostFragment] is responsible for navigating to FolderViewFragment and SearchFragment
 */

abstract class MyStuffFolderHostFragment : BaseDialogFragment(), SyncCallback, DraftSavable {

    /**
     * Filled in onCreate; reading it earlier throws.
     */
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    /**
     * Set true when resetScrollToTop or a back press pops entries, and reported through
     * hasPendingChanges.
     */
    var popPending: Boolean = false
    /**
     * Starts disabled; registerBackCallback2 attaches it to the activity's back dispatcher.
     */
    val backPressCallback = BackPressCallback()

    /** Whether this host intercepts back presses (its folder stack can still go back). */
    var backPressCallbackEnabled: Boolean
        get() = backPressCallback.isEnabled
        set(value) {
            backPressCallback.isEnabled = value
        }

    /**
     * Both repositories are injected in onCreate and handed to the view model there.
     */
    lateinit var folderRepo: ItemApi

    lateinit var userRepository: SettingsStore

    /**
     * The child container for every folder and search fragment; currentFragment and all replace
     * transactions use it.
     */
    abstract val containerId: Int

    abstract val viewModel: BaseMyStuffViewModel

    final override fun hasPendingChanges(): Boolean {
        return popPending
    }

    final override fun saveDraft() {
    }

    /**
     * Every sync result is treated as a request to show the folder its arguments carry.
     */
    final override fun onSyncResult(args: Bundle) {
        loadFolder2(args)
    }

    open fun loadFolder2(arguments: Bundle) {
        Logger2.debug("MyStuffViewModel", "loadFolder() called with: arguments = [" + arguments + "]");
        // Arguments without a folder parcel end the call with the stack unchanged.
        val folder: Folder2 = arguments.getParcelable("key_parcel_folder") ?: return

        // The group-folders token gets a localized name, written back so the fragment's arguments
        // carry it.
        if (folder.token.equals("/mystuff/folders/group_folders")) {
            folder.name = resources.getString(R.string.label_group_folder_for_me)
            arguments.putParcelable("key_parcel_folder", folder)
        }

        // Fragments are tagged with their folder token, so this finds any existing screen for the
        // same folder.
        var selectedFolderViewFragment = childFragmentManager.findFragmentByTag(folder.token) as FolderViewFragment?

        if (arguments.getBoolean("key_should_navigate_up_folder_hierarchy", false)) {
            // When navigating up, a missing folder is built fresh and committed by the shared
            // tail, while an existing one is popped back to.
            if (selectedFolderViewFragment == null) {
                // Runs any queued child transactions before the new fragment is created.
                childFragmentManager.executePendingTransactions()
                selectedFolderViewFragment = FolderViewFragment()
                val bundle = Bundle()
                selectedFolderViewFragment.setArguments(bundle)
                arguments.putBoolean("key_folder_move_animation_right", true)
                // This call replaces the empty bundle set above, so the fragment receives the
                // caller's arguments with the right-slide flag.
                selectedFolderViewFragment!!.setArguments(arguments)
            } else {
                arguments.putBoolean("key_folder_move_animation_right", true)
                selectedFolderViewFragment.setArguments(arguments)
                // The home folder is not popped to; instead the stack is trimmed to its root and
                // scrolled to the top.
                if (specialFoldersInfo.isHomeFolder(folder)) {
                    resetScrollToTop()
                    return
                }

                // Each back-stack entry that resolves to this fragment counts once, and that count
                // bounds the pops below.
                val count = countFragmentInBackStack(selectedFolderViewFragment)
                var index = count
                var moveFragmentPopped = false
                while (index > 0) {
                    // A SearchFragment above the target takes precedence: the stack is popped back
                    // to it, leaving it on top, and the folder is committed above it.
                    if (isMoveFragmentAbove(selectedFolderViewFragment)) {
                        childFragmentManager.popBackStack(SearchFragment::class.javaObjectType.getName(), 0)
                        moveFragmentPopped = true
                        break
                    }
                    // Inclusive pops remove the newest entry with this token and everything above
                    // it, and the last pass uses 0 to stop with the earliest copy on top. With two
                    // copies, pass 2 drops the newer one and pass 1 exposes the older.
                    childFragmentManager.popBackStackImmediate(folder.token, if (index == 1) 0 else FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    --index
                }
                // only after popping to the move fragment is the folder shown again
                if (!moveFragmentPopped) return
            }
        } else {
            // A new entry is made when no fragment has this tag or the match is not attached; an
            // attached match is refreshed in place.
            if (selectedFolderViewFragment == null || folder.token != selectedFolderViewFragment.tag || !selectedFolderViewFragment.isAdded()) {

                if (selectedFolderViewFragment == null) {
                    selectedFolderViewFragment = FolderViewFragment()
                    selectedFolderViewFragment.setArguments(Bundle())
                    selectedFolderViewFragment.setArguments(arguments)
                } else {
                    // A detached fragment keeps its own bundle, and only these navigation and
                    // launch keys are copied in from the new arguments.
                    val bundle: Bundle? = selectedFolderViewFragment.arguments
                    if (bundle != null) {
                        bundle.putBoolean("key_loading_folder_from_deep_link", arguments.getBoolean("key_loading_folder_from_deep_link", false))
                        bundle.putStringArrayList("is_from_search_workflow",
                                arguments.getStringArrayList("is_from_search_workflow"))

                        bundle.putParcelable("key_comment",
                                arguments.getParcelable("key_comment"))

                        bundle.putBoolean("launch_note", arguments.getBoolean("launch_note", false))
                        bundle.putBoolean("launch_camera", arguments.getBoolean("launch_camera", false))
                        bundle.putBoolean("launch_checklist", arguments.getBoolean("launch_checklist", false))
                        bundle.putString("parcelChecklistItemToken", arguments.getString("parcelChecklistItemToken"));
                        bundle.putString("parcelChecklistItemTaskToken", arguments.getString("parcelChecklistItemTaskToken"));
                    }
                    selectedFolderViewFragment.resetFolderSubscription()
                    selectedFolderViewFragment.readArgumentsFromBundle(arguments)
                }
            } else {
                // The folder is already on screen, so its subscription and view are reset and
                // rebuilt from the new arguments without a transaction.
                selectedFolderViewFragment.resetFolderSubscription()
                selectedFolderViewFragment.resetFolderView()
                selectedFolderViewFragment.readArgumentsFromBundle(arguments)

                // Recent and favorites folders with refreshOnResume reload with the spinner shown,
                // unless the folder token equals the user id. currentFolder must be non-null here.
                if (selectedFolderViewFragment.viewModel.refreshOnResume
                        && (selectedFolderViewFragment.viewModel.currentFolder!!.isRecentFolder || selectedFolderViewFragment.viewModel.currentFolder!!.isFavoritesFolder)) {
                    if (!selectedFolderViewFragment.session.getUserId().equals(selectedFolderViewFragment.viewModel.currentFolder!!.token)) {
                        selectedFolderViewFragment.binding2.swipeRefresh.isRefreshing = true
                        selectedFolderViewFragment.viewModel.reloadFolder()
                    }
                }
                selectedFolderViewFragment.updateFolderView()
                return
            }
        }
        // The shared tail for new or re-added folders: replace the container contents, name the
        // entry by token, and mirror it on the view model's folder stack.
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right)
        ft.replace(containerId, selectedFolderViewFragment!!, folder.token)
        ft.addToBackStack(folder.token)
        // commit runs later, so canGoBack below reads the count from before this entry is added.
        ft.commit()
        viewModel.pushToStack(folder.token);
        backPressCallback.isEnabled = canGoBack()
    }

    /**
     * Trims the folder stack to its root. If the visible fragment is that root, each
     * FolderViewFragment list scrolls to the top; otherwise every child entry except the bottom
     * one is popped. With no visible fragment or no tag, nothing beyond the trim happens.
     */
    fun resetScrollToTop() {
        // trim the folder stack down to its root entry
        viewModel.folderStack?.setSize(1)
        val previousFolderToken = (if (viewModel.folderStack?.isEmpty() == true) "" else viewModel.folderStack?.peek())
        if (currentFragment != null && currentFragment?.tag != null) {
            if (currentFragment?.tag == previousFolderToken) {
                if (childFragmentManager.fragments.isNotEmpty()) {
                    childFragmentManager.fragments.forEach {
                        if (it is FolderViewFragment) {
                            it.binding2.folderList.scrollToPosition(0)
                        }
                    }
                }
            } else {
                popPending = true
                // Runs count - 1 times, so with 4 entries 3 asynchronous pops are queued and the
                // bottom entry stays.
                for (i in childFragmentManager.backStackEntryCount - 1 downTo 1) {
                    childFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * Subclasses may override this; by default it does the same as resetScrollToTop.
     */
    open fun resetNavigation() {
        resetScrollToTop()
    }

    /**
     * Pulls each dependency from the application's component and hands them to the view model
     * before registering it; the back callback stays off until the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val userComponent = (requireActivity().getApplication() as Tallatia).component
        viewModelFactory = userComponent.appComponent.userProvider.get()
        val sessionManager = userComponent.appComponent.sessionManagerProvider.get()
        this.analyticsTracker = userComponent.appComponent.accountRepositoryProvider.get()
        specialFoldersInfo = userComponent.specialFoldersProvider.get()

        folderRepo = userComponent.itemApiProvider.get()
        userRepository = userComponent.settingsStoreProvider.get()

        viewModel.specialFoldersInfo = specialFoldersInfo
        viewModel.folderRepo = folderRepo
        viewModel.settingsRepo = userRepository
        backPressCallback.isEnabled = false
        registerViewModel(viewModel)
        setSchedulers(viewModel)
    }

    /**
     * Bound to viewLifecycleOwner, so the callback is removed with the view and added again for
     * the next one.
     */
    final override fun registerBackCallback2() {
        super.registerBackCallback2()
        requireActivity()
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, backPressCallback)
        backPressCallback.isEnabled = canGoBack()
    }

    /*
    * This method return no of fragment in backstack for selected folder fragment
    */
    fun countFragmentInBackStack(selectedFolderViewFragment: FolderFragment): Int {
        var count = 0
        for (i in childFragmentManager.backStackEntryCount - 1 downTo 0) {
            val bse: FragmentManager.BackStackEntry = childFragmentManager.getBackStackEntryAt(i)
            val tag = bse.name
            val frag = (if (tag != null) childFragmentManager.findFragmentByTag(tag) else null)

            // If the current frag is the same as the passed in frag
            if (frag is FolderFragment && selectedFolderViewFragment == frag)
                count += 1
        }
        return count
    }

    /**
     * Check if the next fragment to move is the move fragment
     *
     * @param pageFragment : check for the provided pageFragment
     * @return whether or not the move fragment is above the provided pageFragment
     */
    fun isMoveFragmentAbove(pageFragment: FolderFragment): Boolean {
        // Scans from the top down to index 1, skipping the bottom entry. A SearchFragment met
        // first gives true; reaching the target, an entry whose name finds no fragment, or the end
        // of the scan gives false.
        for (i in childFragmentManager.backStackEntryCount - 1 downTo 1) {
            val bse: FragmentManager.BackStackEntry = childFragmentManager.getBackStackEntryAt(i)
            val tag = bse.name
            val frag: Fragment? = if (tag != null) childFragmentManager.findFragmentByTag(tag) else null

            // If the current frag is null then return false
            if (frag == null) {
                return false
            } else if (frag is FolderFragment) {
                if (pageFragment == frag)
                    return false
            } else if (frag is SearchFragment) {
                return true
            }
        }
        return false
    }

    /**
     * Both branches are true exactly when the child stack has at least one entry.
     */
    open fun canGoBack(): Boolean {
        return if (viewModel.tabNavigation) {
            childFragmentManager.backStackEntryCount >= 1
        } else {
            childFragmentManager.backStackEntryCount > 0
        }
    }

    /**
     * Pops entries until a SearchFragment or a non-group folder is on top; the bottom entry is never
     * popped.
     */
    final override fun onComplete() {
        // Pops synchronously, so currentFragment shows the new top on each pass. Fragments without
        // a tag or without FolderParcelProvider do not stop the loop, and a null folder parcel
        // counts as not a group.
        for (i in childFragmentManager.backStackEntryCount - 1 downTo 1) {
            childFragmentManager.popBackStackImmediate()
            val frag: Fragment? = currentFragment
            if (frag?.tag != null) {
                if (frag!!.tag != SearchFragment::class.javaObjectType.getName()) {
                    if (frag is FolderParcelProvider) {
                        val isGroupFrag: Boolean = frag.getFolderParcel()?.isGroupFolder?: false
                        if (!isGroupFrag) break
                    }
                } else break
            }
        }
    }

    /**
     * The fragment now in the container, or null when the container is empty.
     */
    val currentFragment: Fragment?
        get() = childFragmentManager.findFragmentById(containerId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back presses walk the child folder stack while this host's view is alive.
        registerBackCallback2()
        // The observers live with the view: a back-navigation event opens the root folder, a
        // refresh event reaches the visible fragment if it is Refreshable, and an open event
        // cancels a visible chooser.
        viewModel.navigateBackEvent.observe(viewLifecycleOwner, Observer<Void?> {
            openRootFolder()
        })
        viewModel.finishEvent.observe(viewLifecycleOwner, Observer<Void?> { })
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer<Void?> {
            val visibleFragment: Fragment? = currentFragment
            if (visibleFragment is Refreshable) {
                (visibleFragment as Refreshable).refreshFragment()
            }
        })
        viewModel.openEvent.observe(viewLifecycleOwner, Observer<Void?> {
            val visibleFragment: Fragment? = currentFragment
            if (visibleFragment is ChooserCallbacks) {
                (visibleFragment as ChooserCallbacks).onCancel8()
            }
        })
    }

    /**
     * Reuses the fragment tagged with the top folder token, or builds one around a folder made
     * from that token, with a null token used as an empty tag. Unlike loadFolder2, it leaves the
     * view model's folder stack and the back callback as they are, and an exit animation of 0
     * means none.
     */
    open fun openRootFolder() {
        var fragment: FolderViewFragment? = null
        val topLevelFolderToken: String = specialFoldersInfo.topFolderToken?:""
        fragment = childFragmentManager.findFragmentByTag(topLevelFolderToken) as FolderViewFragment?
        if (fragment == null) {
            fragment = FolderViewFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_parcel_folder", Folder2.create("", topLevelFolderToken))
            fragment.setArguments(bundle)
        }
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(R.anim.enter_from_right, 0, R.anim.enter_from_left, R.anim.exit_to_right)
        ft.replace(containerId, fragment, topLevelFolderToken)
        ft.addToBackStack(topLevelFolderToken)
        ft.commit()

    }

    final override fun onItemsLoaded(moveConfig: ActionRequest?, currentFolder: Folder2?) {
        showMoveFragment(moveConfig, currentFolder)
    }

    /**
     * Tag, back-stack name and folder-stack entry are all the class name, which
     * isMoveFragmentAbove and loadFolder2 look up. The folder is passed as a token string under
     * key_parcel_folder, not as a parcel.
     */
    fun showMoveFragment(moveConfig: ActionRequest?, currentFolder: Folder2?) {
        val moveFragment = SearchFragment()
        val args = Bundle()
        args.putString("key_parcel_folder", currentFolder?.token)
        args.putParcelable("move_config", moveConfig)
        moveFragment.setArguments(args)
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right)
        ft.replace(containerId, moveFragment,
                SearchFragment::class.javaObjectType.getName())
        ft.addToBackStack(SearchFragment::class.javaObjectType.getName())
        ft.commit()
        viewModel.pushToStack(SearchFragment::class.javaObjectType.getName())
        backPressCallback.isEnabled = true
    }

    /**
     * Pops one entry from the child back stack
     */
    final override fun popFragmentBackStack() {
        // With one entry left, nothing is popped and the callback is switched off, so the next
        // back press is not handled here.
        val stackCount = childFragmentManager.backStackEntryCount
        if (stackCount == 1) {
            backPressCallback.isEnabled = false
            return
        }
        childFragmentManager.popBackStack()
        // The view model's stack is popped along with the fragment stack unless it is empty; a
        // null stack is skipped by the safe calls.
        if (viewModel.folderStack?.isEmpty() != true) {
            viewModel.folderStack?.pop()
        }
        // popBackStack is asynchronous, so this count is read before the pop takes effect.
        if (childFragmentManager.backStackEntryCount == 1) {
            backPressCallback.isEnabled = false
        }
    }

    /**
     * With tab navigation, it pops synchronously, mirrors the pop on the folder stack, and
     * switches off once one entry remains. Otherwise it sets popPending and calls
     * popFragmentBackStack, or switches itself off when the host reports no back-stack entries.
     */
    inner class BackPressCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val outer = this@MyStuffFolderHostFragment
            if (outer.viewModel.tabNavigation) {
                outer.childFragmentManager.popBackStackImmediate()
                if (outer.viewModel.folderStack?.isEmpty() != true) {
                    outer.viewModel.folderStack?.pop()
                }
                if (outer.childFragmentManager.backStackEntryCount == 1) {
                    isEnabled = false
                }
            } else if (outer.hasBackStackEntries()) {
                outer.popPending = true
                outer.popFragmentBackStack()
            } else {
                isEnabled = false
            }
        }
    }
}
