/*
 * Lets the user pick a destination folder for a move, copy, save, folder-image or upload action,
 * and hands that folder back to the hosting activity as a result. onCreate injects the
 * repositories and passes them to SelectFolderViewModel. onCreateView inflates the binding, and
 * onViewCreated builds the toolbar and list before subscribing to the view model's one-shot
 * events. Those events open dialogs and notices or run the upload flow. Dialog answers come back
 * through onResultWithData and closed notices through onPageChanged, each keyed by a number. Both
 * paths end in returnSelectedFolder, a bare finish, or more upload work. Nearly every method
 * dereferences viewModel, so onCreate must run before any of them.
 */
package app.folderselect

import app.presentation.contracts.ResultListener
import app.presentation.contracts.ErrorUtils.createError
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.databinding.FolderViewBinding2
import analytics.AnalyticsTracker
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UploadQueueResult
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.app.presentation.features.folderview.selectfolder.SelectFolderViewModel
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.Folder2
import app.folder.dialog.CreateFolderDialog
import app.folder.dialog.FolderCreateListener
import app.alerts2.DsmaDialogFragment
import api.errors.ErrorItem
import api.errors.ErrorResponse
import app.folderview.FolderFragment
import folderview.LayoutAdapter
import kotlinx.coroutines.launch
import media.ImageUploader
import app.util.NetworkUtils
import app.notice.NoticeType
import app.upload.UploadRequestDao
import uploadprogress.UploadDetailsNavigator
import app.models.User
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import util.AppUtils
import java.util.ArrayList
import javax.inject.Inject

class SelectFolderFragment : FolderFragment(), FolderCreateListener, ResultListener {

    /**
     * Request codes given to notices shown from here. They return in onResultWithData: 1 returns
     * the folder, 2 reruns the startUpload check, and 3 calls proceedUploads directly.
     */
    private val REQUEST_SAVE_FOLDER    = 1
    private val REQUEST_UPLOAD_CELLULAR = 2
    private val REQUEST_UPLOAD_RETRY   = 3

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SelectFolderViewModel

    /**
     * Assigned in onCreateView. setupToolbar and onViewCreated both read its views.
     */
    lateinit var binding: FolderViewBinding2

    /**
     * Overwritten in onCreate from the component providers, then given to the view model.
     * mediaRepo becomes preferenceStore and uploadRepo becomes fileUploader.
     */
    @Inject
    lateinit var viewModelTracker: AnalyticsTracker

    @Inject
    lateinit var mediaRepo: ImageUploader

    @Inject
    lateinit var uploadRepo: UploadRequestDao

    /** Set when the device configuration changes while the picker is shown (as in the folder screens). */
    var configurationChanged = false

    /** The signed-in user's preferences, which decide whether uploads may use cellular data. */
    private val account: PreferencesResponse?
        get() = viewModel.preferencesResponse

    /**
     * Throws NullPointerException if the view model has no folder yet.
     */
    override fun getFolder(): Folder2 = viewModel.folder!!

    /**
     * Loading state is shown through the flagStates observer instead, so this base callback is
     * ignored.
     */
    override fun onLoadingChanged(b: Boolean) = Unit

    /**
     * Rebuilds the header tile from the view model's current state. It runs once at view creation
     * and again on every refreshEvent, so the header follows the folder now shown.
     */
    fun setupToolbar() {
        // A missing setting, or one whose value is not a Boolean (for example the string "true"),
        // gives false.
        val showOverlay = userRepoKt.getSetting("show_folder_background_image")
            ?.currentValue as? Boolean ?: false
        val folderTile = FolderSelectTile(
            requireContext(),
            viewModel.folder,
            viewModel.user,
            viewModel.actionRequest,
            viewModel.specialFoldersInfo,
            uiStyle,
            showOverlay
        )
        binding.setFolderFilter(folderTile)
        binding.setSelectFolderViewModel(viewModel)
        // Applies the bindings now rather than at the next frame, so the posted block below sees
        // bound views.
        binding.executePendingBindings()
        // Posting queues the block to run after the current UI work, once the header view has been
        // laid out with its bound text.
        binding.headerText.post(Runnable {
            onHeaderTextBound(binding.headerText)
            folderTile.bindImageOverlay(binding.folderBackground)
        })

        // Checks the folder the fragment was launched with, not the one now shown. The icon is
        // only ever set here, never reset.
        if (specialFoldersInfo.isHomeFolder(arguments?.getParcelable("key_parcel_folder"))) {
            binding.toolbar.setNavigationIcon(R.drawable.arrow_left_medium_primary)
        }

        binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.general_background))
        binding.toolbar.setNavigationIconTint(ContextCompat.getColor(requireContext(), R.color.text))
        binding.headerText.setTextColor(ContextCompat.getColor(requireContext(), R.color.text))
    }

    @Suppress("DEPRECATION")
    override fun onHeaderTextBound(textView: AppCompatTextView) {
        titleView = textView

        val model = viewModel
        model.viewModelScope.launch(model.backgroundDispatcher) {
            model.loadAncestors()
        }
    }

    /**
     * Shows a notice instead of uploading when all three hold: the account disallows cellular
     * uploads, the flag is on, and the network is metered. Accepting it returns
     * REQUEST_UPLOAD_RETRY, and onResultWithData then calls proceedUploads without this check, so
     * the notice cannot repeat. For example, on an unmetered network the uploads proceed at once.
     */
    fun startUpload() {
        if (!AppUtils.isCellularUploadAllowed(account) && isFeatureEnabled("dsma_cellular_uploads")
            && NetworkUtils.isActiveNetworkMetered(requireContext()))
        {
            val notice = DsmaDialogFragment.DsmaDialogBuilder()
                .message(getString(R.string.label_dsma_allow_uploads_on_metered))
                .setPreferenceKey("dsma_cellular_uploads")
                .requestCode(REQUEST_UPLOAD_RETRY)
                .build()
            notice.show(childFragmentManager, DsmaDialogFragment::class.java.name)
            return
        }
        val model = viewModel
        model.viewModelScope.launch(model.backgroundDispatcher) {
            model.proceedUploads()
        }
    }

    /**
     * Reached from finishEvent, from dialog results 1 and 175, and from notice code 177. It sets
     * RESULT_OK and closes the activity.
     */
    fun returnSelectedFolder() {
        val intent = Intent()
        // The chosen folder is returned (the shown one on confirm, the new one from onFolderCreated):
        // every caller moves, copies or saves into the folder it gets.
        intent.putExtra("key_selected_folder", viewModel.currentFolder)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    /**
     * Order matters here. Injection runs first, then the view model is obtained. It is stored as
     * baseFolderViewModel before bindViewModel so the base class works on the same instance.
     * Collaborators are set last. ViewModelProvider keeps the instance across configuration
     * changes, so these assignments repeat on the surviving object.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as Tallatia).let {
            it.component.inject(this)
            // The screen component's inject covers the base fragment only; the picker's own
            // repositories come from its providers.
            viewModelTracker = it.component.appComponent.analyticsTrackerProvider.get()
            mediaRepo = it.component.imageUploaderProvider.get()
            uploadRepo = it.component.uploadRequestDaoProvider.get()
        }

        viewModel =
            ViewModelProvider(this).get(
                SelectFolderViewModel::class.java)
        baseFolderViewModel = viewModel
        bindViewModel(viewModel, savedInstanceState)

        viewModel.analyticsTracker = viewModelTracker
        viewModel.preferenceStore = mediaRepo
        viewModel.fileUploader = uploadRepo
        viewModel.itemRepo = itemRepo
        viewModel.uiStyle = uiStyle
    }

    /**
     * Cancel and bare-code results are ignored; the picker acts only on onResultWithData.
     */
    override fun onCancelled() {

    }

    override fun onCode(code: Int) {
    }

    /**
     * Clearing first drops any items added earlier, so only the picker's menu remains.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.select_folder, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is discarded; the fragment's view is this binding's root.
        super.onCreateView(inflater, parent, savedInstanceState)
        val binding2: FolderViewBinding2 = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_folder_view, null, false)
        this.binding = binding2
        return binding2.root
    }

    /**
     * The home button routes through openEvent to a back press. search_mystuff routes through
     * cancelEvent to syncCallback. Any other item returns false so other handlers may take it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                viewModel.openEvent.call()
                return true
            }
            R.id.search_mystuff -> {
                viewModel.cancelEvent.call()
                return true
            }
        }
        return false
    }

    /**
     * The item may be absent from the menu and its icon may be null; either way nothing is tinted.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val searchItem = menu.findItem(R.id.search_mystuff)
        if (searchItem != null) {
            val searchIcon = searchItem.icon
            searchIcon?.let {
                DrawableCompat.setTint(it, ContextCompat.getColor(requireContext(), R.color.text))
            }
        }
    }

    /**
     * The new folder becomes the current one, then routeInitialAction picks the next step from the
     * pending action.
     */
    override fun onFolderCreated(folder: Folder2, useExisting: Boolean, onServer: Boolean) {
        viewModel.currentFolder = folder
        viewModel.trackSelectionAnalytics()
        viewModel.routeInitialAction()
    }

    override fun onError(error: ErrorResponse) {
        showError(error)
    }

    override fun onRestoreState(type: ActionType, parcel: Parcelable) {
        restoreState(viewModel, type, parcel)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Built from the list's single-column flag and span count as they are at this moment. It
        // must be assigned before setupFolderList, which wires it into the list.
        folderAdapter =
            LayoutAdapter(
                viewModel,
                uiStyle,
                binding.folderList,
                null,
                null,
                true,
                binding.folderList.isSingleColumn, false,
                binding.folderList.spanCount,
                false
            )

        setupFolderList(viewModel)

        // Swipe refresh is off, so the list reloads only through refreshEvent, the tabs, or the
        // pending initial load.
        colorDecoration?.isSelectMode = true
        binding.swipeRefresh.isEnabled = false

        // The base class observers go first; the picker-specific events follow.
        observeViewModel(viewModel, savedInstanceState)

        viewModel.errors.observe(viewLifecycleOwner, Observer {
            showError(it)
        })

        viewModel.openEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().onBackPressed()
        })

        viewModel.closeEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().finish()
        })

        // Picks the dialog prompt from the first action flag that matches, in this order: move,
        // copy, save, set as folder image, create from home. If none matches, the default hint
        // stays. For a save with sharing info, three strings are joined with single spaces.
        viewModel.createFolderEvent.observe(viewLifecycleOwner, Observer {
            var createFolderLabel = getString(R.string.label_dialog_create_new_folder_hint)
            var itemType: String?

            if (viewModel.actionRequest != null) {
                if (viewModel.actionRequest?.isMove == true) {
                    createFolderLabel =
                        getString(R.string.label_dialog_create_new_folder_move_prompt)
                } else if (viewModel.actionRequest?.isCopy == true) {
                    createFolderLabel =
                        getString(R.string.label_dialog_create_new_folder_copy_prompt)
                } else if (viewModel.actionRequest?.isSave == true) {
                    if (viewModel.sharingInfo == null) {
                        createFolderLabel =
                            getString(R.string.label_dialog_create_new_folder_quick_save)
                    } else {
                        itemType = viewModel.sharingInfo?.getQuantityString()
                        createFolderLabel = String.format("%s %s %s", getString(R.string.label_save), itemType, getString(R.string.label_dialog_sentence_into_this_folder))
                    }

                } else if (viewModel.actionRequest?.isSetAsFolderImage == true) {
                    createFolderLabel =
                            getString(R.string.label_dialog_create_new_folder_set_as_folder_image)

                } else if (viewModel.actionRequest?.isCreateItemFromHome == true) {
                    createFolderLabel =
                            getString(R.string.label_dialog_create_new_item)
                }
            }

            // Throws if the view model has no folder.
            CreateFolderDialog.newInstance(viewModel.folder!!, createFolderLabel)
                // The dialog tells its target fragment (its listener) of the new folder.
                .apply { setTargetFragment(this@SelectFolderFragment, CreateFolderDialog.REQUEST_CODE_UNUSED) }
                .show(parentFragmentManager, CreateFolderDialog::class.java.name)
        })

        // Passes the action request and the shown folder's parent to syncCallback. Nothing happens
        // when syncCallback is null.
        viewModel.cancelEvent.observe(viewLifecycleOwner, Observer {
            syncCallback?.onItemsLoaded(
                    viewModel.actionRequest,
                    viewModel.folder?.parent
            )
        })

        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer {
            refreshFolder(viewModel)
            setupToolbar()
        })

        viewModel.finishEvent.observe(viewLifecycleOwner, Observer {
            returnSelectedFolder()
        })

        // The notice carries REQUEST_SAVE_FOLDER and no negative button, so closing it leads to
        // returnSelectedFolder through onResultWithData.
        viewModel.confirmMoveEvent.observe(viewLifecycleOwner, Observer {
            val title = getString(R.string.alert_move_gf_title)
            val message = getString(R.string.alert_move_gf_message)
            val bundle = Bundle()
            bundle.putString("key_dsma_title", title)
            bundle.putString("key_description", message)
            bundle.putStringArray("key_preference_key", arrayOf("dsma_moving_content_out_of_group_folders"))
            bundle.putInt("key_dsma_request_code", REQUEST_SAVE_FOLDER)
            bundle.putBoolean("key_dsma_hide_negative_button", true)
            val dialog = DsmaDialogFragment()
            dialog.arguments = bundle
            dialog.show(childFragmentManager, DsmaDialogFragment::class.java.name)
        })

        viewModel.showSaveOptionsEvent.observe(viewLifecycleOwner, Observer {
            val title = getString(R.string.label_dsma_change_folder_image_title)
            val message = getString(R.string.label_dsma_change_folder_image)

            // onResultWithData matches code 175 literally and returns the selected folder for it.
            DsmaDialogFragment.createDialogWithKeys(title, 175,
                    message, "dsma_saving_folder_images")
                    .show(childFragmentManager, DsmaDialogFragment::class.java.name)
        })

        // Finishes without setting a result here, so the caller gets whatever result was set last,
        // or RESULT_CANCELED by default.
        viewModel.showImageSharingEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().finish()
        })

        // On mobile data with cellular uploads allowed and the flag on, shows a notice with no
        // cancel button. Its REQUEST_UPLOAD_CELLULAR result calls startUpload. Either path reaches
        // startUpload, where the metered check happens.
        viewModel.showLinkSharingEvent.observe(viewLifecycleOwner, Observer {
            if (NetworkUtils.isMobileConnected(requireContext()) &&
                AppUtils.isCellularUploadAllowed(account) &&
                isFeatureEnabled("dsma_mobile_upload_via_cellular")
            ) {
                val notice = DsmaDialogFragment.DsmaDialogBuilder()
                        .setPreferenceKey("dsma_mobile_upload_via_cellular")
                        .message(getString(R.string.label_dsma_uploading_on_metered))
                        .hideCancel(true)
                        .requestCode(REQUEST_UPLOAD_CELLULAR)
                        .build()
                notice.show(childFragmentManager, DsmaDialogFragment::class.java.name)

            } else {
                startUpload()
            }
        })

        // The image size must be set before saveLinkItem, which runs right after.
        viewModel.imageUploadedEvent.observe(viewLifecycleOwner, Observer {
            viewModel.imageSize = AppUtils.getImageSize(viewModel.imageTempUri, context)
            viewModel.saveLinkItem()
        })

        // Both outcomes go through showUploadFailures. The flag only adds the device-full
        // explanation.
        viewModel.uploadSuccessEvent.observe(viewLifecycleOwner, Observer {
            showUploadFailures(it, false)
        })
        viewModel.uploadErrorEvent.observe(viewLifecycleOwner, Observer {
            showUploadFailures(it, true)
        })

        viewModel.folderListEvent.observe(viewLifecycleOwner, Observer {
            it.forEach {
                // Each item is scheduled with the account's current cellular permission.
                UploadDetailsNavigator.scheduleUpload(it, AppUtils.isCellularUploadAllowed(viewModel.account), false)
            }
        })

        viewModel.uploadCompletedEvent.observe(viewLifecycleOwner, Observer {
            // A count of exactly 1 uses the single-item string. Any other count, 0 included, goes
            // through the plurals; for example, 3 gives the quantity string for 3 items.
            val message = if (it != 1) {
                getString(
                    R.string.label_pending_uploads_success,
                    resources.getQuantityString(R.plurals.item, it, it),
                    viewModel.currentFolder?.name
                )
            } else {
                getString(R.string.label_pending_uploads_success_single, viewModel.currentFolder?.name)
            }
            // 177 returns the selected folder once the notice is closed, see onPageChanged
            showMessage(AppUtils.createLinkItem(message), NoticeType.SUCCESS, 177)
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            // Finishes with RESULT_OK, carrying the saved link, the folder name and the folder
            // itself.
            val resultIntent = Intent()
            resultIntent.putExtra("saved_link_result", it.item)
            resultIntent.putExtra("link_saved_to_folder", viewModel.currentFolder?.name)
            resultIntent.putExtra("key_selected_folder", viewModel.currentFolder)
            requireActivity().setResult(Activity.RESULT_OK, resultIntent)
            requireActivity().finish()
        })

        viewModel.flagStates.observe(viewLifecycleOwner, Observer {
            if (it) showLoading() else hideLoading()
        })

        // Loads only when the view model reports a load is still pending.
        if (viewModel.pendingInitialLoad){
            viewModel.reload()
        }
    }

    /**
     * Counts results that carry a secondary error. If every result has one, the message states the
     * total and the notice code is 1. Otherwise it states, for example, 2 of 5 and the code is 2.
     * An empty list matches 0 == 0, so it takes the all-failed path.
     */
    fun showUploadFailures(uploadDbStatus: List<UploadQueueResult>, hadStorageError: Boolean) {
        // cull the list
        val errors = ArrayList<ErrorItem>()
        uploadDbStatus.forEach {
            it.secondary?.let { error ->
                errors.add(error)
            }
        }

        val message: String
        // Both branches give ERROR; only the message differs.
        val type = if (errors.size == uploadDbStatus.size) {
            message = String.format(resources.getString(R.string.label_pending_uploads_failed_all), uploadDbStatus.size)
            NoticeType.ERROR
        } else {
            message = String.format(resources.getString(R.string.label_pending_uploads_failed_some), errors.size, uploadDbStatus.size)
            NoticeType.ERROR
        }

        // Items are added in order: the summary first, the device-full item when flagged, then
        // each individual error.
        val error = ErrorResponse()
        error.addErrorItem(AppUtils.createSimpleItem(message))

        if (hadStorageError) {
            val errorReason = getString(R.string.label_device_full_error_reason)
            val resolution = getString(R.string.label_device_full_error_resolution)
            val fullItem = createError(errorReason, resolution)
            error.addErrorItem(fullItem)
        }

        // show that notice; the code comes back in onPageChanged:
        // 1 closes the screen, 2 goes on with the remaining uploads
        error.addAllErrors(errors)
        showMessage(error, type, if (uploadDbStatus.size == errors.size) 1
                                else 2)
    }

    /**
     * Runs super first, then acts on the notice codes: 177 returns the folder, 1 finishes without
     * a result, and 2 schedules the remaining uploads in the background. Any other position gets
     * only the base behaviour.
     */
    override fun onPageChanged(position: Int) {
        super.onPageChanged(position)
        when(position) {
            177 -> returnSelectedFolder()
            1 -> {
                requireActivity().finish()
            }
            2 -> {
                val model = viewModel
                model.viewModelScope.launch(model.backgroundDispatcher) {
                    model.scheduleUploads()
                }
            }
        }
    }

    /**
     * Each tab triggers its own load: the first loads recents, the second favorites, and the third
     * reloads the folder.
     */
    override fun onSecondTabSelected() {
        viewModel.loadFavorites("Get Favorites", true)
    }

    fun onThirdTabSelected() {
        viewModel.reload()
    }

    override fun onFirstTabSelected() {
        viewModel.loadRecents(true)
    }

    override fun getDisplayOptions(): User {
        // Throws if the view model has no user.
        return viewModel.user!!
    }

    override fun getFolderParcel(): Folder2? {
        return viewModel.folder
    }

    override fun applyViewMode(viewModel: BaseFolderViewModel, changed: Boolean): Boolean {
        // Always passes true to super, whatever the caller's flag.
        val changed = super.applyViewMode(viewModel, true)
        return changed
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Recorded for the folder screens. The theme is reapplied and the list redrawn only when a
        // folder is loaded.
        configurationChanged = true
        viewModel.folder?.let {
            applyTheme(it)
            binding.folderList.notifyChanged()
        }
    }

    /**
     * Codes 1 and 175 return the folder. Code 2 reruns the startUpload check. Code 3 skips that
     * check and proceeds with the uploads. Other codes are ignored.
     */
    override fun onResultWithData(requestCode: Int, bundle: Bundle?) {
        if (requestCode == REQUEST_SAVE_FOLDER || requestCode == 175) {
            returnSelectedFolder()
        } else if (requestCode == REQUEST_UPLOAD_CELLULAR) {
            startUpload()
        } else if (requestCode == REQUEST_UPLOAD_RETRY) {
            val model = viewModel
            model.viewModelScope.launch(model.backgroundDispatcher) {
                model.proceedUploads()
            }
        }
    }

    companion object {
        /**
         * The picker page for [folder]; the move / share / save state of the pick goes along in
         * the arguments under the keys SelectFolderViewModel reads from its saved state.
         */
        @JvmStatic
        fun newInstance(
            folder: Folder2,
            moveConfig: app.parcel.ActionRequest?,
            sharingInfo: attachment.Attachment?,
            saveLink: app.parcel.MediaDraft?,
            saveMetaData: com.tallatia.tallatia.app.data.models.SuggestionSaveMetaData?
        ): SelectFolderFragment {
            // setupToolbar reads key_parcel_folder back for its home-folder check. Null arguments
            // are stored as null entries.
            val args = Bundle()
            args.putParcelable("key_parcel_folder", folder)
            args.putParcelable("move_config", moveConfig)
            args.putParcelable("key_sharing_info", sharingInfo)
            args.putParcelable("save_link", saveLink)
            args.putParcelable("key_save_meta_data", saveMetaData)
            val fragment = SelectFolderFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
