/*
 * Hosts the folder picker as a stack of SelectFolderFragment children, each replaced in, tagged
 * and back-stacked under its folder token and recorded through viewModel.pushToStack. Launch
 * arguments, openRootFolder and three view-model events lead to navigation. navigateToFolder
 * reuses a child found by token or builds one from the view model's move config, sharing info,
 * save link and metadata. The back-press callback follows canGoBack after navigateToFolder, but
 * the event observers then disable it and loadFolder2 enables it.
 */
package app.folderselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.folderview.MyStuffFolderHostFragment
import app.search2.SearchFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.folderview.BaseMyStuffViewModel
import com.tallatia.tallatia.app.presentation.features.folderview.selectfolder.PickFolderMyStuffViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import app.databinding.FrameLayoutBinding
import kotlin.jvm.internal.FunctionAdapter

class PickFolderFragment : MyStuffFolderHostFragment() {
    companion object {
        const val NO_RESULT_CODE = 0
    }

    /**
     * Built lazily on first read and scoped to this fragment through ViewModelProvider.
     */
    override val viewModel: PickFolderMyStuffViewModel by lazy {
        ViewModelProvider(this).get(PickFolderMyStuffViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is created on first use, so base class code that reads it during
        // creation sees it initialised.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // super runs for its side effects; the view it returns is discarded in favour of the
        // inflated picker layout.
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated with no parent, so the root's layout_ attributes are not applied here.
        val layout: FrameLayout = inflater.inflate(R.layout.activity_select_folder, null, false) as FrameLayout
        val viewBinding = FrameLayoutBinding.bind(layout)

        return layout
    }

    override val containerId: Int get() {
        return R.id.activity_select_folder_change_folder_frame_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The picker's own observers come first: refreshEvent is a single event, which the host's
        // observer (super) would take before the picked folder is shown.
        viewModel.refreshEvent.observe(
            viewLifecycleOwner,
            FunctionObserver({
                viewModel.selectedFolder?.let {
                    navigateToFolder(it, false)
                    backPressCallback.isEnabled = false
                }
            })
        )

        viewModel.navigateEvent.observe(
            viewLifecycleOwner,
            FunctionObserver({
                showMoveFragment(viewModel.moveConfig, null)
                backPressCallback.isEnabled = false
            })
        )

        // The event value is cast to Folder2, which throws ClassCastException for any other type.
        viewModel.folderSelectedEvent.observe(
            viewLifecycleOwner,
            FunctionObserver({ folder2 ->
                navigateToFolder(folder2 as Folder2, false)
                backPressCallback.isEnabled = false
            })
        )
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Without a parcelled folder nothing is shown. key_should_navigate_up_folder_hierarchy, false
     * by default, makes the jump rewind the stack instead of pushing.
     */
    override fun loadFolder2(arguments: Bundle) {
        val folderToShow = arguments.getParcelable<Folder2>("key_parcel_folder") ?: return

        navigateToFolder(folderToShow!!, arguments.getBoolean("key_should_navigate_up_folder_hierarchy", false))
        backPressCallback.isEnabled = true
    }

    /**
     * The top folder's child is reused when already tagged and created otherwise. Either way it is
     * replaced in and pushed again, and the back-press state is left unchanged.
     */
    override fun openRootFolder() {
        val topFolderToken = specialFoldersInfo.topFolderToken
        var selectFolderFragment = childFragmentManager.findFragmentByTag(topFolderToken) as SelectFolderFragment?
        if (selectFolderFragment == null) {
            val folder: Folder2 = Folder2.create("", topFolderToken)
            selectFolderFragment =
                SelectFolderFragment.newInstance(
                    folder,
                    viewModel.moveConfig,
                    viewModel.sharingInfo,
                    viewModel.saveLink,
                    viewModel.saveMetaData
                )
        }
        childFragmentManager.beginTransaction().run {
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            replace(
                R.id.activity_select_folder_change_folder_frame_layout,
                selectFolderFragment,
                topFolderToken
            )
            addToBackStack(topFolderToken)
            commit()
        }
        viewModel.pushToStack(topFolderToken)
    }

    /**
     * Requires more than one entry, since the first folder alone leaves nothing to return to
     * inside the picker.
     */
    override fun hasBackStackEntries(): Boolean {
        return childFragmentManager.backStackEntryCount > 1
    }

    override fun canGoBack(): Boolean {
        return childFragmentManager.backStackEntryCount > 1
    }

    /**
     * When popCurrentFolder is true, the stack is rewound to an existing child, or the top entry
     * is swapped for a new child. When it is false, the destination is pushed unless its child is
     * already visible.
     */
    fun navigateToFolder(destinationFolder: Folder2, popCurrentFolder: Boolean) {
        var fragment =
            childFragmentManager.findFragmentByTag(destinationFolder.token) as SelectFolderFragment?
        if (popCurrentFolder) {
            if (fragment != null) {
                // Re-choosing the home folder only scrolls to the top, with no transaction or
                // pushToStack.
                if (specialFoldersInfo.isHomeFolder(destinationFolder)) {
                    resetScrollToTop()
                    backPressCallback.isEnabled = canGoBack()
                    return
                }

                // The method pops back once per stacked copy counted by countFragmentInBackStack.
                // Pops are inclusive while more copies remain and exclusive on the last, so the
                // destination ends on top. For example, count 2 gives one inclusive pop, one
                // exclusive pop and then the return; count 0 returns at once.
                var count = countFragmentInBackStack(fragment)
                while (count > 0) {
                    if (isMoveFragmentAbove(fragment)) {
                        // When isMoveFragmentAbove is true, the rewind stops at the search
                        // fragment's entry. count stays positive, so the destination is pushed
                        // afterwards.
                        childFragmentManager.popBackStack(SearchFragment::class.java.name, 0)
                        break
                    }
                    childFragmentManager.popBackStackImmediate(
                        destinationFolder.token,
                        if (count == 1) 0 else FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    count--
                }
                // The loop ran out without meeting a move fragment above, so nothing more to show
                if (count <= 0) return
            } else {
                // With no child for the destination, the top entry is popped and a fresh child
                // takes its place.
                childFragmentManager.popBackStackImmediate()
                fragment =
                    SelectFolderFragment.newInstance(
                        destinationFolder, viewModel.moveConfig, viewModel.sharingInfo,
                        viewModel.saveLink, viewModel.saveMetaData
                    )
            }
        } else {
            // Because the child was looked up by its token, its tag always matches, so this
            // returns only when that child is visible. A hidden child is reused and pushed again.
            if (fragment != null && destinationFolder.token == fragment.tag && fragment.isVisible) return
            if (fragment == null) fragment =
                SelectFolderFragment.newInstance(
                    destinationFolder, viewModel.moveConfig, viewModel.sharingInfo,
                    viewModel.saveLink, viewModel.saveMetaData
                )
        }

        // Forward navigation slides in from the right; the last two animations play when the entry
        // is popped.
        childFragmentManager.beginTransaction().run {
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            replace(
                R.id.activity_select_folder_change_folder_frame_layout,
                fragment!!,
                destinationFolder.token
            )
            addToBackStack(destinationFolder.token)
            commit()
        }
        viewModel.pushToStack(destinationFolder.token)
        backPressCallback.isEnabled = canGoBack()
    }

    /**
     * Uses the same contract as LambdaObserver: equality and hash follow the wrapped function.
     */
    internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun onChanged(value: T) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.functionDelegate
            }

            return false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
