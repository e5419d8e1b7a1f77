/*
 * Observes LiveData from the folder view model and applies each value to the FolderViewFragment,
 * with the constructor's type choosing the branch. Most branches take a single step: they set the
 * header flag, publish shortcuts, toggle progress, or route an ErrorResponse or ErrorInfo to
 * showError or showMessage with a notice type. Branch 2 rebuilds the folder screen. It may leave
 * an empty search, then sorts and rebinds the folder, restores a scroll position, and decides
 * whether onboarding starts, is skipped or is announced finished, before resetting flags. Branch 9
 * does nothing, and every other type clears the dynamic shortcuts.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.app.presentation.features.onboarding.ui.OnBoardingActivity
import com.tallatia.tallatia.common.customviews.DynamicLayoutRecyclerView
import com.tallatia.tallatia.home.MyStuffViewModel
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.mystuff.data.Folder2
import api.errors.ErrorResponse
import app.folderview.MyStuffFolderHostFragment
import folderview.FolderListItemType
import folderview.FolderViewHolder
import host.ContentHost as DetailDialogHost
import app.callbacks5.DraftSavable
import logging.Logger2
import app.util.ErrorInfo
import app.notice.NoticeType
import util.AppUtils

/**
 * newState is cast to the type the chosen branch expects, and a mismatch throws, so each instance
 * must observe a LiveData of matching content.
 */
class FolderViewLiveDataObserver(
    val fragment: FolderViewFragment,
    val type: Int
) : Observer<Any?> {

    /*
     * Applies LiveData updates to the folder view fragment, the kind of update being chosen by type
     */
    override fun onChanged(newState: Any?) {
        when (this.type) {
            0 -> {
                val descriptionLocked: Boolean = newState as Boolean
                // The flag is written to the adapter before refreshFolder so the refresh uses the
                // new header setting. folderAdapter must already exist.
                fragment.folderAdapter!!.showHeader = descriptionLocked
                fragment.refreshFolder()
                return
            }

            1 -> {
                val items: List<ItemGroup?> = newState as List<ItemGroup?>
                // Publishing goes through the shortcut helper, which must be set. This call passes
                // nothing from the emitted list.
                fragment.shortcutHelper!!.publishShortcuts(
                )
                return
            }

            2 -> {
                // A search folder without results either shows a notice or leaves the screen
                val isFolderSearch: Boolean =
                    fragment.viewModel.currentFolder?.isSearchResults() == true
                // searchNotice is set to null after it is shown once with code 23. A second empty
                // search emission therefore presses back instead. A non-search folder, or one with
                // results, falls through to the rebuild below.
                if (isFolderSearch && fragment.activity != null && fragment.viewModel.searchItems.isEmpty()) {
                    if (fragment.viewModel.searchNotice != null) {
                        fragment.showMessage(
                            AppUtils.createLinkItem(fragment.getString(R.string.label_item_not_found_in_search)),
                            NoticeType.NOTICE,
                            23
                        )
                        fragment.viewModel.searchNotice = null
                    } else fragment.activity!!.onBackPressed()
                    return
                }
                // resetState runs here and again after pending actions are handled near the end of
                // this branch.
                fragment.resetState()
                val parent: Folder2? = fragment.viewModel.currentFolder
                // The view model sorts for the current folder before the layout is set up and the
                // adapter is given that folder.
                fragment.viewModel.sort(parent)
                fragment.setupFolderLayout()
                fragment.folderAdapter!!.setFolder(parent)
                if (fragment.parentFragment is DraftSavable) {
                    val pendingChanges: Boolean =
                        (fragment.parentFragment as DraftSavable).hasPendingChanges()
                    // With a DraftSavable parent that has pending changes, the scroll position is
                    // kept as an item rather than an index, and only if it lies inside items. For
                    // example, position 4 with 10 items stores items[4], while -1 or 10 stores
                    // nothing. Near the end of this branch it is turned back into an index.
                    if (pendingChanges) {
                        val lastPosition = fragment.binding2.folderList.getScrollPosition()
                        if (lastPosition >= 0 && lastPosition < fragment.viewModel.items.size) {
                            // setup a pending scroll after init
                            fragment.viewModel.pendingScrollItem = fragment.viewModel.items.get(lastPosition)
                        }
                    }
                }
                fragment.refreshFragment()
                fragment.updateSuggestionsTab()
                fragment.updateRefreshRate()
                // Stops any running pull-to-refresh spinner, such as the one switched on by
                // FolderViewActionObserver2 type 0, once the rebuild is done.
                if (fragment.binding2.swipeRefresh.isRefreshing()) fragment.binding2.swipeRefresh.setRefreshing(
                    false
                )
                // Only the first attached child is checked. If it is a FolderViewHolder, its icon
                // is forced visible.
                val child = fragment.binding2.folderList.getChildAt(0)
                if (child != null) {
                    val first = fragment.binding2.folderList.getChildViewHolder(child)
                    if (first is FolderViewHolder) {
                        val holder =
                            first
                        holder.binding.iconImage.visibility = View.VISIBLE
                    }
                }
                // indexOf returns -1 when no half-empty row exists, and then no change is
                // notified.
                if (fragment.viewModel.items.indexOf(FolderListItemType.HALF_EMPTY_VIEW) > -1) {
                    fragment.notifyItemChanged(fragment.viewModel.items.indexOf(FolderListItemType.HALF_EMPTY_VIEW))
                }
                val user = fragment.viewModel.currentUser
                // This block runs only with a current user, while onboarding has not been shown
                // and no request is loading. The launch path below sets both flags, so later
                // emissions skip it.
                if (user != null && !fragment.viewModel.isOnboardingShown && !fragment.viewModel.isLoadingRequest) {
                    val homeActivityViewModel: HomeActivityViewModel =
                        ViewModelProvider(fragment.requireActivity()).get(
                            HomeActivityViewModel::class.java
                        )
                    val sessionState = homeActivityViewModel.sessionState
                    val isLoggedIn: Boolean =
                        sessionState != null && sessionState.isLoggedIn()
                    // A logged-in session without the "showed_initial_intro" preference counts as
                    // a skipped onboarding. The event is sent to three trackers and the view
                    // model's log, skip onboarding and background work start, and the fragment
                    // shows the skip UI.
                    if (isLoggedIn && !fragment.userPrefs.contains("showed_initial_intro")) {
                        fragment.viewModel.firebaseTracker.logSimpleEvent("onboard_skip")
                        fragment.viewModel.facebookTracker.track("onboard_skip")
                        fragment.viewModel.appsFlyerTracker.track("onboard_skip")
                        fragment.viewModel.startSkipOnboarding()
                        fragment.viewModel.launchBackgroundWork()
                        fragment.viewModel.logEvent(
                            "onboarding",
                            "onboarding",
                            "onboarding",
                            "onboard_skip",
                            null,
                            null
                        )
                        fragment.showOnboardingSkip()
                    } else if (!fragment.userPrefs.contains("showed_initial_intro")) {
                        if (fragment.viewModel.isInteractiveOnboarding(parent)) {
                            // Any pending dialog on the host activity is cleared before the
                            // onboarding activity starts.
                            if (fragment.activity is DetailDialogHost) {
                                (fragment.activity as DetailDialogHost).clearPendingDialog()
                            }
                            Logger2.e("FolderView - interactive on boarding - start activity")
                            val currentSessionState = homeActivityViewModel.sessionManager
                            // hasAvatar is true only when the session manager exists and the
                            // current user's avatarToken is not blank. It travels as the extra
                            // "parcel_should_show_avatar_screen".
                            val hasAvatar = currentSessionState != null && AppUtils.isNotBlank(currentSessionState.getCurrentUser()?.avatarToken)
                            val onboardingIntent: Intent = Intent(
                                fragment.context!!,
                                OnBoardingActivity::class.java
                            ).apply {
                                putExtra(
                                    "parcel_should_show_avatar_screen",
                                    hasAvatar
                                )
                            }
                            // The result returns under request code 173. The two flags set next
                            // block this onboarding block and setupAddButton on later emissions.
                            fragment.startActivityForResult(
                                onboardingIntent,
                                173
                            )
                            fragment.viewModel.isOnboardingShown = true
                            fragment.viewModel.isLoadingRequest = true
                        } else {
                            // Announce that on boarding is finished
                            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(
                                Intent("Tallatia::FinishedOnBoardingOrLoggedIn")
                            )
                            fragment.viewModel.showOnboardingEvent.setValue(null)
                        }
                    } else {
                        // Announce that on boarding is finished
                        LocalBroadcastManager.getInstance(fragment.requireContext())
                            .sendBroadcast(Intent("Tallatia::FinishedOnBoardingOrLoggedIn"))
                    }
                }
                // The add button is set up only when the last fetch was not blocked and onboarding
                // is not shown. Launching onboarding above therefore skips it.
                if (!fragment.viewModel.isLastFetchBlocked && !fragment.viewModel.isOnboardingShown) fragment.setupAddButton()
                fragment.updateActivatedState(fragment.viewModel)
                val recyclerView: DynamicLayoutRecyclerView? = fragment.binding2.folderList
                if (recyclerView != null && recyclerView.isScrolling) {
                    // This applies only while the list is mid-scroll and a drag helper exists.
                    // Both cornerRadius and listener are then set to 0f.
                    val dragHelper = fragment.dragHelper
                    if (dragHelper != null) {
                        dragHelper.cornerRadius = 0f
                        dragHelper.listener = 0f
                    }
                }
                // Pending actions are handled on the rebuilt list. Then state is reset a second
                // time and viewName is emptied before the view model observes items again.
                fragment.handlePendingActions()
                fragment.resetState()
                fragment.viewModel.viewName = ""
                fragment.viewModel.observeItems()
                // The shared MyStuffViewModel is scoped to the parent fragment, so
                // requireParentFragment must succeed. Its last search query is copied into
                // lastOpened.
                val globalMyStuffFolderViewModel: MyStuffViewModel =
                    ViewModelProvider(fragment.requireParentFragment()).get(
                        MyStuffViewModel::class.java
                    )
                if (fragment.viewModel.isInteractiveOnboarding(fragment.viewModel.currentFolder) && fragment.activity is HomeActivity) {
                    // The parsed id is not used
                    fragment.viewModel.currentFolder!!.id().toLong()
                }
                fragment.viewModel.lastOpened = globalMyStuffFolderViewModel._lastSearchQuery
                // indexOf finds the saved item's position in the freshly sorted items.
                // pendingScrollItem is then cleared so the scroll happens once.
                if (fragment.viewModel.pendingScrollItem != null) {
                    val layoutManager = fragment.binding2.folderList.getLayoutManager()
                    layoutManager!!.scrollToPosition(
                        fragment.viewModel.items.indexOf(fragment.viewModel.pendingScrollItem)
                    )
                    fragment.viewModel.pendingScrollItem = null
                }
                // After the rebuild, the host fragment's popPending flag is cleared.
                if (fragment.parentFragment is MyStuffFolderHostFragment)
                    (fragment.parentFragment as MyStuffFolderHostFragment).popPending = false
                return
            }

            3 -> {
                val showOrHide: Boolean = newState as Boolean
                // true shows the progress dialog and false dismisses it, whereas type 4 hands its
                // flag to setProgressVisible instead.
                if (showOrHide) fragment.progressDialog.show() else fragment.progressDialog.dismiss()
                return
            }

            4 -> {
                fragment.setProgressVisible(newState as Boolean)
                return
            }

            5 -> {
                // Type 5 sends the error to showError. Types 6 and 7 accept null and show it as a
                // WARNING or SUCCESS notice with code 0. Type 8 unpacks ErrorInfo to use its own
                // error and errorCode.
                fragment.showError(newState as ErrorResponse)
                return
            }

            6 -> {
                fragment.showMessage(newState as ErrorResponse?, NoticeType.WARNING, 0)
                return
            }

            7 -> {
                fragment.showMessage(newState as ErrorResponse?, NoticeType.SUCCESS, 0)
                return
            }

            8 -> {
                val info: ErrorInfo = newState as ErrorInfo
                fragment.showMessage(info.error, NoticeType.WARNING, info.errorCode)
                return
            }

            9 -> {
                /* Nothing observes with case 9, which would open the folder's detail dialog
                   (`detail.OldDetailFragment`) with the wrap:
                // The wrap is passed whole to the detail dialog; isLoading is forwarded as the
                // guided-sequence flag.
                val wrapFolder: Wrap<Folder2?, Folder2?> = newState as Wrap<Folder2?, Folder2?>
                val isPreOnboarding: Boolean = fragment.viewModel.isLoading
                val dialogFragment: OldDetailFragment = OldDetailFragment()
                val args = Bundle()
                args.putParcelable("key_parcel_wrap", wrapFolder)
                args.putBoolean(
                    "is_guided_sequence_in_progress",
                    isPreOnboarding
                )
                dialogFragment.setArguments(args)
                dialogFragment.show(
                    fragment.parentFragmentManager,
                    OldDetailFragment::class.java.name
                )
                */
                return
            }

            else -> {
                // Every other type removes all dynamic shortcuts when a ShortcutManager is
                // present, then clears the helper. The helper itself must be set.
                val shortcutManager: ShortcutManager? =
                    fragment.shortcutHelper!!.shortcutManager
                shortcutManager?.removeAllDynamicShortcuts()
                fragment.shortcutHelper!!.clear()
                return
            }
        }
    }
}
