package app.errors

import android.graphics.Rect
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
/* (only the commented-out case 10 uses it)
import androidx.lifecycle.viewModelScope
*/

import app.data.folder.ItemRequestBuilder
/* (only the commented-out menu default uses it)
import gallenex.GalleNexFragment
*/
import app.ui.callbacks.BoundsListener
import browser.WebBrowserFragment

import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.BrandingContainer
import com.tallatia.tallatia.app.data.models.BrandingObject
import com.tallatia.tallatia.app.data.models.ItemGroup
/* (missing from this app: case 15 below is commented out)
import com.tallatia.tallatia.app.data.models.CallOutMapper
*/
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.SuggestionDismissPresenter
/* (its case 5 below is commented out)
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel
*/
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter
/* (its case 15 below is commented out)
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
*/
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
/* (the commented-out defaults below use them)
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
*/
import com.tallatia.tallatia.app.presentation.features.trending.viewmodels.IncludeFoldersViewModel
/*
import com.tallatia.tallatia.app.presentation.features.utils.ui.recyclerview.ViewReadyNotifierLinearLayoutManager
*/
import com.tallatia.tallatia.mystuff.data.Folder2

import deeplink.AppShortcut
import mystuff.ItemRecord
import app.zentavo.members.GroupFolderMembersDialogFragment
/* (case 15 below is commented out)
import logging.Logger
*/
/* (missing from this app: cases 9, 10 and 14 below are commented out)
import mappers.SelectionMapper
*/
import app.callbacks3.UserRepositoryImpl
import membership.VallaLorFragment
/*
import selection.SelectionFragment
import sof.OrganizeFirstOptionJob
import sof.OrganizeFourthOptionJob
import sof.OrganizeSecondOptionJob
import sof.OrganizeThirdOptionJob
import sof.SofFragment
import sr.f1_2
import sr.g0_2
import sr.h1_2
import t4.a1_2
import t4.u2_2
*/
import app.preferences.AddBlockedSiteFragment
/*
import textinput.TextInputFragment
import util.CollectionUtils
*/

import io.reactivex.Observable
import io.reactivex.ObservableSource
import retrofit2.HttpException

import java.io.IOException

/**
 * One class serves many callback interfaces; methodId selects which target type and action each
 * call runs, and target is cast to that type, so a mismatched pair fails with a
 * ClassCastException.
 */
class CallbackDispatcher(val methodId: Int, val target: Any?):
    io.reactivex.functions.Function<Any?, ObservableSource<Any?>>,
    io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Action,
    Toolbar.OnMenuItemClickListener,
    io.reactivex.functions.BiConsumer<Any?, Any?>,
    BoundsListener {
    /* ExoPlayer internals (a player's private fields, the protected BinarySearchSeeker.SeekTimestampConverter): their methods below are commented out
    BoundsListener,
    ht.o_2.b_2<Any?>,
    ht.o_2.a_2<Any?>,
    xr.a_2.d_2 {
    */

    /**
     * Ids 5, 6, 7, 11 and 15 have their own branches; every other id treats the target as a
     * GalleNexViewModel.
     */
    override fun run() {
        when (methodId) {
            /* CardDetailsViewModel has no cardEvent, card or refreshEvent (no caller):
            5 -> {
                val viewModel = target as CardDetailsViewModel
                viewModel.cardEvent.k(viewModel.card)
                viewModel.refreshEvent.k(null)
            }
            */
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val event = target as SingleLiveEvent<Any?>
                event.setValue(null)
            }
            7 -> {
                val fragment = target as GroupFolderMembersDialogFragment
                fragment.binding?.searchView?.onClear()
                val searchView = fragment.binding?.searchView
                searchView?.requestFocus()
                fragment.onRemove()
            }
            11 -> {
                val presenter = target as MediaViewerPresenter
                presenter.view.refreshPages()
            }
            /* SearchViewModel has none of these call-out members, and CallOutMapper and CollectionUtils are missing from this app (no caller):
            15 -> {
                val viewModel = target as SearchViewModel
                // With call-outs skipped or no folder bound, the call-out is explicitly hidden.
                if (viewModel.skipCallOuts || viewModel.folder == null) {
                    viewModel.showCallOut.k(false)
                } else {
                    viewModel.folderViewCallOutPresenter.bindFolder(viewModel.folder!!)
                    // fails when the lateinit helper was never initialized
                    viewModel.callOutHelper
                    val callOuts = CallOutMapper.toCallOuts(viewModel.folderViewCallOutPresenter.loadCallOuts(null, 15))
                    // With no call-outs the method returns without posting anything to
                    // showCallOut.
                    if (CollectionUtils.isEmpty(callOuts)) {
                        return
                    }
                    val callOut = callOuts[0]
                    // Because && binds tighter than ||, any call-out in group
                    // advanced_search_org_mobile passes, whatever its type; only
                    // advanced_search_mobile also requires type sequence.
                    if (callOut.type == "sequence" &&
                            callOut.groupName == "advanced_search_mobile" ||
                            callOut.groupName == "advanced_search_org_mobile") {
                        // A guided sequence still marked not_dismissed means the app was restored
                        // mid-sequence, so the sequence is cancelled rather than shown again.
                        if (callOut.status != null && callOut.status == "not_dismissed") {
                            Logger.debug("Guided CallOuts Logging: Canceling GuidedSequence bcz the app is restored, callOut id = " + callOut.id)
                            viewModel.cancelGuidedSequence(callOut.groupName)
                            return
                        }
                        viewModel.showCallOut.k(false)
                        viewModel.callOutEvent.k(callOut)
                    }
                }
            }
            */
            /* GalleNexViewModel has no seenItems or pagedList, and the paged list's internals (t4.*) are no public API (no caller):
            else -> {
                val viewModel = target as GalleNexViewModel
                // Seen items are cleared before the list is reloaded and refreshEvent is posted.
                viewModel.seenItems.clear()
                if (viewModel.pagedList.d() != null) {
                    val pagedList = viewModel.pagedList.d() as u2_2<*>?
                    if (pagedList!!.A().isEmpty()) {
                        val pagedListCurrent = pagedList.o()
                        when (pagedListCurrent) {
                            is a1_2<*, *> -> {
                                pagedListCurrent.c.b.a()
                            }
                            else -> {
                                throw IllegalStateException(
                                        "Attempt to access dataSource on a PagedList that was instantiated with a ${pagedListCurrent::class.java.simpleName} instead of a DataSource"
                                )
                            }
                        }
                    }
                }
                viewModel.refreshEvent.k(null)
            }
            */
        }
    }

    override fun accept(input: Any?, input2: Any?) {
        val viewModel = target as SuggestionsViewModel
        val index = input as Int
        // Negative indexes, such as -1, leave the current selection unchanged.
        if (index > -1) {
            viewModel.selectedPosition.setValue(index)
        }
    }

    /* ExoPlayerImpl's wrapping player (f) is private to the library:
    override fun a(input: Any?, flags: ht.j_2?) {
        val folder = target as g0_2
        (input as h1_2.c_2).M(folder.f, h1_2.b_2(flags))
    }
    */

    override fun onBoundsChanged(input: Rect, input2: ItemGroup) {
        val folderTag = target as WebBrowserFragment
        folderTag.showCallOutAnimated(input, input2)
    }

    override fun onMenuItemClick(input: MenuItem): Boolean {
        when (methodId) {
            /* TextInputFragment and SofFragment (with its organize jobs) are missing from this app (no caller):
            9 -> {
                val base = target as TextInputFragment
                if (input.itemId == R.id.action_save) {
                    // The text is trimmed of leading and trailing characters at or below space
                    // before it is saved.
                    base.presenter.save(base.binding.input.text.toString().trim { it <= ' ' })
                    return true
                }
            }
            10 -> {
                val base = target as SofFragment
                if (input.itemId == R.id.organize) {
                    // Options are checked third, fourth, second, then first; only the first
                    // selected one runs, and nothing runs when the folder is null.
                    if (base.requireBinding().thirdOrganizeOption.isSelected) {
                        val viewModel = base.requireViewModel()
                        val folder = viewModel.folder
                        if (folder != null) {
                            f20.f_2.b(viewModel.viewModelScope, viewModel.backgroundDispatcher, null,
                                    OrganizeThirdOptionJob(viewModel, folder, null), 2)
                        }
                    } else if (base.requireBinding().fourthOrganizeOption.isSelected) {
                        val viewModel = base.requireViewModel()
                        val folder = viewModel.folder
                        if (folder != null) {
                            f20.f_2.b(viewModel.viewModelScope, viewModel.backgroundDispatcher, null,
                                    OrganizeFourthOptionJob(viewModel, folder, null), 2)
                        }
                    } else if (base.requireBinding().secondOrganizeOption.isSelected) {
                        val viewModel = base.requireViewModel()
                        val folder = viewModel.folder
                        if (folder != null) {
                            f20.f_2.b(viewModel.viewModelScope, viewModel.backgroundDispatcher, null,
                                    OrganizeSecondOptionJob(viewModel, folder, null), 2)
                        }
                    } else if (base.requireBinding().firstOrganizeOption.isSelected) {
                        val viewModel = base.requireViewModel()
                        val folder = viewModel.folder
                        if (folder != null) {
                            f20.f_2.b(viewModel.viewModelScope, viewModel.backgroundDispatcher, null,
                                    OrganizeFirstOptionJob(viewModel, folder, null), 2)
                        }
                    }
                    // The organize item counts as handled even when no option is selected.
                    return true
                }
            }
            */
            12 -> {
                val base = target as AddBlockedSiteFragment
                if (input.itemId == R.id.action_save) {
                    // The keyboard is hidden before submitting; the text is submitted untrimmed,
                    // unlike the save path.
                    base.hideKeyboard4()
                    base.presenter.showMessage(base.binding.inputField.text.toString())
                    return true
                }
            }
            /* GalleNexViewModel has no openPreferences (no caller):
            else -> {
                val base = target as GalleNexFragment
                if (input.itemId == R.id.bubbling_up_preferences) {
                    base.binding?.let {
                        // The layout listener is detached before opening preferences so the list
                        // no longer notifies this fragment.
                        val navLayoutManager = it.recyclerView.layoutManager
                        if (navLayoutManager is ViewReadyNotifierLinearLayoutManager) {
                            navLayoutManager.listener = null
                        }
                    }
                    base.viewModel.openPreferences()
                    return true
                }
            }
            */
        }
        // Unmatched menu items return false so other handlers can process them.
        return false
    }

    /* the player (f) of this ExoPlayer component is private to the library:
    override fun invoke(input: Any?) {
        val folder = target as f1_2
        (input as h1_2.c_2).G1(folder.f)
    }
    */

    /* BinarySearchSeeker.SeekTimestampConverter is protected in ExoPlayer (xr.p_2 is its FlacStreamMetadata):
    override fun b(input: Long): Long {
        val refreshProgressManager = target as xr.p_2
        // Maps an elapsed value onto a step index: input times e, divided by one million, clamped
        // to 0..j-1. For example, input 2_500_000 with e 4 gives 10, and with j 8 that clamps to
        // 7.
        return ht.g0_2.i(input * refreshProgressManager.e / 1_000_000L, 0L, refreshProgressManager.j - 1L)
    }
    */

    /**
     * Ids 0 and 1 have their own branches; every other id builds an ItemRecord.
     */
    override fun apply(input: Any): ObservableSource<Any?> {
        return when (methodId) {
            0 -> {
                val api = target as MappingCallAdapter
                val throwable = input as Throwable
                // HTTP errors keep the status line and the Retrofit instance; network and
                // unexpected errors keep the cause instead. An HTTP error without a response falls
                // back to its message.
                val t = when (throwable) {
                    is HttpException -> {
                        throwable.response()?.let {
                            ApiException(
                                    "${it.raw().code} ${it.raw().message}",
                                    it.raw().request.url.toString(),
                                    it,
                                    ApiException.ErrorKind.HTTP,
                                    null,                        // no exception
                                    api.retrofit)
                        } ?: ApiException(
                                throwable.message,
                                null,
                                null,
                                ApiException.ErrorKind.HTTP,
                                null,
                                api.retrofit)
                    }
                    is IOException -> {
                        ApiException(
                                throwable.message,
                                null,
                                null,
                                ApiException.ErrorKind.NETWORK,
                                throwable,
                                null)
                    }
                    else -> {
                        ApiException(
                                throwable.message,
                                null,
                                null,
                                ApiException.ErrorKind.UNEXPECTED,
                                throwable,
                                null)
                    }
                }
                Observable.error<Any?>(t)
            }
            1 -> {
                val share = target as ItemRequestBuilder
                val result = input as BrandingContainer
                val brandingObjects = result.brandingObjects

                // Two fixed entries go to the front in order: the default branding at index 0,
                // then the no-branding option at index 1, ahead of server entries.
                brandingObjects.add(0, BrandingObject().also {
                    it.id = "tallatia"
                    it.label = share.context.getString(R.string.title_activity_home_view)
                })

                brandingObjects.add(1, BrandingObject().also {
                    it.id = "none"
                    it.label = share.context.getString(R.string.label_no_branding)
                })

                Observable.just<Any?>(result)
            }
            else -> {
                val folderUtil = target as AppShortcut
                val requestCriteria = input as Folder2
                val createOrders = ItemRecord()
                createOrders.item = folderUtil
                createOrders.data = requestCriteria
                Observable.just<Any?>(createOrders)
            }
        }
    }

    override fun accept(input: Any?) {
        // Ids 3, 4, 8, 13 and 14 have their own branches; every other id reloads an
        // IncludeFoldersViewModel.
        when (methodId) {
            3 -> {
                val prefMngr = target as UserRepositoryImpl
                val preferencesResponse = input as PreferencesResponse
                // The whole response is stored as JSON under one key; apply writes it
                // asynchronously.
                prefMngr.securePreferencesEditor.putString("secure_pref_user_pref", preferencesResponse.toJson())
                prefMngr.securePreferencesEditor.apply()
            }
            4 -> {
                val presenter = target as SuggestionDismissPresenter
                // Remembers the current card so the dismissal can be restored later.
                presenter.dismissedKeys.add(presenter.view.settingName)
            }
            8 -> {
                val fragment = target as VallaLorFragment
                fragment.presenter.hideLoading()
            }
            13 -> {
                // QuickSaveScreenPresenter
                val presenter = target as QuickSaveScreenPresenter
                // Publishing an empty list clears previously shown results.
                presenter.folderListLoader!!.setSuggestedFolders(ArrayList())
            }
            /* SelectionFragment and SelectionMapper are missing from this app (no caller):
            14 -> {
                val fragment = target as SelectionFragment
                fragment.presenter.showSelection(SelectionMapper.map(fragment.selectedItems))
            }
            */
            else -> {
                // IncludeFoldersViewModel
                val viewModel = target as IncludeFoldersViewModel
                viewModel.loadFolders()
            }
        }
    }
}
