/*
 * Hosts a stack of OfflineFolderFragment screens in the child FragmentManager, one screen per
 * folder. Each screen is tagged with its folder token, and that token also names its back-stack
 * entry. loadFolder2 reads a Folder2 from the arguments, then reuses the fragment for that token,
 * pops back to it when navigating up, or creates a new one. It then replaces the container, adds a
 * back-stack entry and records the token through pushToStack. openRootFolder does the same for the
 * top folder. The nav view model is set in onCreate, so viewModel and viewModel2 can be used only
 * after that.
 */
package app.folderview.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.R
import app.databinding.FrameBinding
import app.folderview.MyStuffFolderHostFragment
import com.tallatia.tallatia.app.presentation.features.folderview.BaseMyStuffViewModel
import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderFragment
import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderNavViewModel
import app.search2.SearchFragment
import com.tallatia.tallatia.mystuff.data.Folder2

class OfflineFolderNavFragment : MyStuffFolderHostFragment() {
    private lateinit var navViewModel: OfflineFolderNavViewModel

    override val containerId: Int get() {
        return R.id.fragment_offline_nav_folder_frame_layout
    }

    override fun hasBackStackEntries(): Boolean {
        // A single entry means only the first folder is on screen, so going back within this host
        // needs at least two.
        return childFragmentManager.backStackEntryCount > 1
    }

    override fun canGoBack(): Boolean {
        return childFragmentManager.backStackEntryCount > 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit property is already set while the base
        // class's onCreate runs.
        navViewModel = ViewModelProvider(this).get(OfflineFolderNavViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the frame that the child folder fragments are placed into.
        val binding = FrameBinding(inflater.inflate(R.layout.fragment_offline_nav, container, false) as android.widget.FrameLayout)
        return binding.root
    }

    /** This section's own view model (the offline navigation state). */
    val viewModel2: OfflineFolderNavViewModel
        get() = navViewModel

    override val viewModel: BaseMyStuffViewModel get() {
        return navViewModel
    }

    override fun loadFolder2(arguments: Bundle) {
        // Nothing happens when the arguments carry no folder.
        val folder = arguments.getParcelable<Folder2>("key_parcel_folder") ?: return
        val shouldNavigateUpFolderHierarchy = arguments.getBoolean("key_should_navigate_up_folder_hierarchy", false)

        // Because fragments are tagged with their folder token, this finds a screen already
        // created for the same folder.
        var selectedFragment = childFragmentManager.findFragmentByTag(folder.token) as OfflineFolderFragment?
        val onBackPressedCallback = backPressCallback
        if (shouldNavigateUpFolderHierarchy) {
            if (selectedFragment != null) {
                // Going up to the home folder when it is already present only scrolls to the top
                // and leaves the back stack unchanged.
                if (specialFoldersInfo.isHomeFolder(folder)) {
                    resetScrollToTop()
                    onBackPressedCallback.isEnabled = canGoBack()
                    onBackPressedCallback.isEnabled = true
                    return
                }

                // Popping the search screen shows the folder again through the transaction below
                var poppedSearch = false
                // Runs once for each occurrence of the fragment in the back stack, counting down
                // to 1.
                val count = countFragmentInBackStack(selectedFragment)
                for (i in count downTo 1) {
                    // When the move fragment sits above the target, the stack is popped back to
                    // the search screen and the loop stops.
                    if (isMoveFragmentAbove(selectedFragment)) {
                        childFragmentManager.popBackStack(SearchFragment::class.java.name, 0)
                        poppedSearch = true
                        break
                    }

                    // Each pass except the last pops the folder's entry inclusively, and the last
                    // pass (i == 1) pops only the entries above it. Example: with count 2, the
                    // first pass pops inclusively and the second leaves the folder's entry on top.
                    val immediate = if (i == 1) 0 else FragmentManager.POP_BACK_STACK_INCLUSIVE
                    childFragmentManager.popBackStackImmediate(folder.token, immediate)
                }

                // A folder reached by popping alone is already showing, so no new transaction
                // follows.
                if (!poppedSearch) {
                    onBackPressedCallback.isEnabled = true
                    return
                }
            } else {
                // Runs queued transactions first so the back stack is up to date before a new
                // fragment is added.
                childFragmentManager.executePendingTransactions()
                selectedFragment = OfflineFolderFragment()
                val args = Bundle()
                args.putParcelable("key_parcel_folder", folder)
                selectedFragment.arguments = args
            }
        } else {
            // The same folder, already loaded, is kept as it is and no transaction is made.
            if (selectedFragment != null && folder.token == selectedFragment.folderToken && selectedFragment.isLoaded) {
                onBackPressedCallback.isEnabled = true
                return
            }
            if (selectedFragment == null) {
                selectedFragment = OfflineFolderFragment()
                val args = Bundle()
                args.putParcelable("key_parcel_folder", folder)
                selectedFragment.arguments = args
            }
        }

        // The animations slide in from the right when moving forward and in from the left when the
        // entry is popped.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .replace(containerId, selectedFragment, folder.token)
            .addToBackStack(folder.token)
            .commit()

        // Keeps the view model's token stack in step with the fragment back stack.
        viewModel.pushToStack(folder.token)
        onBackPressedCallback.isEnabled = canGoBack()
        onBackPressedCallback.isEnabled = true
    }

    override fun openRootFolder() {
        // The top folder's token serves as both tag and back-stack name; a new fragment gets a
        // Folder2 built from the offline menu title and a fixed path.
        val folderToken = specialFoldersInfo.topFolderToken
        var f = childFragmentManager.findFragmentByTag(folderToken) as OfflineFolderFragment?
        if (f == null) {
            val folder = Folder2.create(getString(R.string.menu_offline), "/mystuff/folders/offline")
            f = OfflineFolderFragment()

            val bundle = Bundle()
            bundle.putParcelable("key_parcel_folder", folder)
            f.arguments = bundle
        }

        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .replace(containerId, f, folderToken)
            .addToBackStack(folderToken)
            .commit()

        viewModel.pushToStack(folderToken)
    }
}
