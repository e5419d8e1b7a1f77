/*
 * Dialog shell that shows either the organization members screen or the group-folder members
 * screen in its container. It picks one from its arguments on first creation and passes the
 * child's callbacks on to the parent fragment or, lacking one, the activity. onCreate must take
 * dependencies from the application before onCreateView sets binding, and the open methods read
 * binding.container, so they only work after the view exists. On dismissal a refresh task runs in
 * the background, and the host is asked to close.
 */
package app.groupfolder.model

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.callbacks3.RefreshTask
import app.mystuff.folder2.ChooserCallbacks
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.mystuff.data.Folder2
import databinding.FragmentMembersShellBinding
import app.di.AppComponent
import app.foldersettings.InteractionsHost as InteractionsSettingsListener
import app.zentavo.ZentaVoRepo
import app.zentavo.members.GroupFolderMembersDialogFragment
import app.velnonor.rows.VelnoNorDialogFragment
import io.reactivex.Completable
import app.util.DialogWindowUtils

class MembersFragment : BaseDialogFragment(),
    MembersFragmentCallbacks {

    /**
     * Set in onCreateView. Reading it earlier, for example by calling an open method before the
     * view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMembersShellBinding
    /**
     * Set in onCreate from the screen component's presenter factory provider.
     */
    lateinit var presenterFactory: ZentaVoRepo

    /** The group folder repository, cleared in the background when the dialog goes away. */
    val zentaVoRepo: ZentaVoRepo get() = presenterFactory

    override fun getThemeResId() = R.style.Theme_App_ZentaVo

    /**
     * Dependencies are taken from the application component, so the application must be a Tallatia
     * whose component is a ScreenComponent or the cast fails.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val appComponent = (requireActivity().application as Tallatia)
            .getComponent() as AppComponent.ScreenComponent
        val component = appComponent.appComponent
        viewModelFactory = component.userProvider.get()
        component.sessionManagerProvider.get()
        analyticsTracker = component.accountRepositoryProvider.get()
        presenterFactory = appComponent.presenterFactoryProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        val frameLayoutBinding = FragmentMembersShellBinding
            .inflate(inflater, container, false)
        binding = frameLayoutBinding
        return frameLayoutBinding.root
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when this fragment is not shown as a dialog, and then the tablet sizing
        // is skipped.
        registerBackCallback()
        if (dialog != null && dialog!!.window != null)
            DialogWindowUtils.applyTabletDialogSize(
                requireContext(),
                dialog!!.window!!
            )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Only on first creation. After recreation the child FragmentManager restores the existing
        // child, so no second child is added.
        if (bundle == null) {
            val arguments = getArguments()
            if (arguments != null) {
                // A missing flag counts as false and opens the group-folder screen. Missing
                // arguments open nothing.
                if (arguments.getBoolean(
                        "keyOrganizationMembers",
                        false
                    )
                ) openOrganizationMembers(
                    arguments.getParcelable<Folder2>(
                        "key_parcel_folder"
                    )
                )
                else openGroupFolderMembers(
                    arguments.getParcelable<Folder2>("key_parcel_folder"),
                    arguments.getParcelable<Folder2>(
                        "key_group_folder_root"
                    )
                )
            }
        }
    }

    /**
     * A null folder does nothing. The folder goes into the child's arguments as is, and the root
     * is copyWithAncestors of its group root or, lacking one, of the folder itself.
     */
    override fun openOrganizationMembers(organizationModel: Folder2?) {
        if (organizationModel != null) {
            val childFragmentManager: FragmentManager =
                getChildFragmentManager()
            val beginTransaction: FragmentTransaction =
                childFragmentManager.beginTransaction()
            // replace removes any child already in the container, so at most one members screen
            // shows at a time. The tag is null.
            beginTransaction.replace(
                binding.container.id,
                VelnoNorDialogFragment().apply {
                    arguments = Bundle().apply {
                        this.putParcelable("key_parcel_folder", organizationModel)
                        this.putParcelable(
                            "key_group_folder_root",
                            (organizationModel.getGroupRootFolder() ?: organizationModel)
                                .copyWithAncestors()
                        )
                    }
                }, null
            )
            // commit schedules the transaction, so the child appears on a later main-thread pass,
            // not at once.
            beginTransaction.commit()
        }
    }

    override fun openGroupFolderMembers(
        currentFolder: Folder2?,
        groupFolder: Folder2?
    ) {
        // Both must be non-null. groupFolder only gates the call: the root handed to the child
        // comes from currentFolder's group root, or currentFolder itself.
        if (currentFolder != null && groupFolder != null) {
            val childFragmentManager: FragmentManager =
                getChildFragmentManager()
            val beginTransaction: FragmentTransaction =
                childFragmentManager.beginTransaction()
            beginTransaction.replace(
                binding.container.id,
                GroupFolderMembersDialogFragment().apply {
                    arguments = Bundle().apply {
                        this.putParcelable(
                            "key_parcel_folder",
                            currentFolder.copyWithAncestors()
                        )
                        this.putParcelable(
                            "key_group_folder_root",
                            (currentFolder.getGroupRootFolder() ?: currentFolder)
                                .copyWithAncestors()
                        )
                    }
                }, null
            )
            beginTransaction.commit()
        }
    }

    /**
     * Reported to the host as onCancel. A host that is not a ChooserCallbacks gets nothing.
     */
    override fun onMembersChanged() {
        if (callbackHost() is ChooserCallbacks) {
            (callbackHost() as ChooserCallbacks).onCancel()
        }
    }

    /**
     * Reported to the host as onConfirm, under the same host rule as onMembersChanged.
     */
    override fun notifyParentRefresh() {
        if (callbackHost() is ChooserCallbacks) {
            (callbackHost() as ChooserCallbacks).onConfirm()
        }
    }

    /**
     * Only a parent fragment can receive this, never the activity. The displayed members reload
     * only when that parent is the listener.
     */
    override fun onFolderSettingsChanged(folder: Folder2?) {
        val parentFragment = getParentFragment()
        if (parentFragment is InteractionsSettingsListener) {
            (parentFragment as InteractionsSettingsListener).onInteractionsChanged(
                folder
            )
            refreshContent()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The Completable runs on ioScheduler and its errors are swallowed by onErrorComplete. The
        // subscription is not kept, so the task runs to its end after the dialog is gone.
        val refreshTask = RefreshTask(3, this)
        val pagingTask: Completable = Completable.fromCallable(refreshTask)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        pagingTask.onErrorComplete().subscribe()
        // If the host is itself a MembersFragmentCallbacks, its onDismissRequested runs as well.
        if (callbackHost() is MembersFragmentCallbacks) {
            (callbackHost() as MembersFragmentCallbacks).onDismissRequested()
        }
    }

    /**
     * Returns the base result unchanged. When there are no entries, the whole shell is dismissed
     * without state loss and without a parent refresh.
     */
    override fun hasBackStackEntries(): Boolean {
        return super.hasBackStackEntries().also {
            if (!it) {
                dismissDialog(
                    false,
                    false
                )
            }
        }
    }

    /** Closing the members screen closes the whole shell. */
    override fun onDismissRequested() {
        dismissDialog(false, false)
    }

    /** Shows the members of [folder], with its group root (or itself) as the root. */
    override fun openFolder(folder: Folder2?) {
        openGroupFolderMembers(folder, folder?.getGroupRootFolder() ?: folder)
    }

    /** The fragment or activity that hosts this dialog and receives its callbacks. */
    private fun callbackHost(): Any? = parentFragment ?: activity

    /** Reloads the members screen shown in the container. */
    private fun refreshContent() {
        // Only a group-folder members child is refreshed. The organization screen is left as it
        // is.
        val child = childFragmentManager.findFragmentById(binding.container.id)
        if (child is GroupFolderMembersDialogFragment) {
            child.membersViewModel.onRefresh()
        }
    }

    /**
     * Dismisses the shell; [allowStateLoss] also after the state was saved, [refreshParent] first
     * asks the host to refresh.
     */
    fun dismissDialog(allowStateLoss: Boolean, refreshParent: Boolean) {
        // The host is told before the dismissal, while this fragment is still attached.
        if (refreshParent) notifyParentRefresh()
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    companion object {

        const val DEFAULT_MODE: Int = 0
    }
}
