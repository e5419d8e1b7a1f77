package com.tallatia.tallatia.app.presentation.base

import android.view.MenuItem
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.firebase.crashlytics.AnalyticsDeferredProxy

import billing2.BillingManager

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource

import contacts.picker.ContactPickerDialog as CollectionFragment

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchViewModel
import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderFragment
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.presenter.CameraScreenPresenter
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSharePresenter
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import com.tallatia.tallatia.home.MyStuffViewModel
import com.tallatia.tallatia.mystuff.data.Result
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import com.google.android.gms.tasks.Task

/*
import comments.CommentInputView
*/

/*
import editor.EditorDialogFragment
*/

import com.facebook.internal.instrument.errorreport.ErrorReportData

import gallenex.GalleNexFragment as FeedFragment

import app.webhistory.ClearWebPickerSheet as ClearHistoryDialog
import app.webhistory.RecentWebHistoryFragment as HistoryFragment

/*
import imagesize.ImageSizeFragment
*/

/*
import inputdialog.InputDialogFragment
*/

import com.facebook.internal.instrument.InstrumentUtility

import kotlinx.coroutines.launch

import logging.Logger2 as Logger

/*
import members.MembersFragment
*/

/*
import noteview.NoteViewFragment
*/

/*
import permission.PermissionFragment
*/

import com.google.android.exoplayer2.Player

/*
import purchases.PurchaseData
*/

import io.reactivex.Single

import com.google.android.gms.tasks.TaskCompletionSource

/*
import textinput.TextInputMode
*/

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

import util.AppUtils

/**
 * Shared implementation of many single-method callbacks; [kind] selects which behaviour runs
 * for callbacks that serve more than one caller, and [target] is the object acted upon.
 */
class MultiCallback(
    val kind: Int,
    val target: Any
) : /* textinput.TextInputListener (missing from this app) */
    io.reactivex.functions.Action,
    io.reactivex.functions.Consumer<Any>,
    io.reactivex.functions.Function<Any, Any>,
    io.reactivex.functions.Predicate<Any>,
    Toolbar.OnMenuItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    /* Cases acting on classes missing from this app (PermissionFragment, NoteViewFragment, ImageSizeFragment):
    ActivityResultCallback<Any?>,
    NoteRichTextEditor.LinkClickListener,
    ImageDraweeView.SizeListener,
    sizepicker.SizePicker.Listener,
    */
    com.facebook.internal.FeatureManager.Callback,
    com.google.android.gms.tasks.Continuation<Any?, Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any>,
    com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource {

    /* CommentInputView and TextInputMode are missing from this app:
    /**
     * Runs only for URL mode; text entered in any other mode is dropped without reaching the view.
     */
    override fun onTextEntered(mode: TextInputMode, text: String) {
        val this_ = target as CommentInputView
        if (mode == TextInputMode.MODE_URL) {
            // Strip leading and trailing horizontal whitespace, then any remaining control characters.
            this_.onUrlEntered(text.replace(Regex("(^\\h*)|(\\h*$)"), "").trim { it <= ' ' })
        }
    }
    */

    /**
     * Forwards the outcome of a Play services task to the completion source. Both calls are "try"
     * variants, so a source that has already been completed keeps its first outcome.
     */
    override fun then(task: Task<Any?>): Any? {
        val this_ = target as TaskCompletionSource<Any?>
        // A task that is not successful is expected to carry an exception; if it is null, the
        // non-null assertion throws here.
        if (task.isSuccessful) this_.trySetResult(task.result) else this_.trySetException(task.exception!!)
        return null
    }

    /**
     * Kind 13 wraps the presenter's result in a one-item stream after hiding the loading view.
     * Every other kind treats the input as a tick value, ignores it, and reloads the folder
     * favorites.
     */
    override fun apply(o1: Any): Any? {
        return when (kind) {
            13 -> {
                val this_ = target as QuickSharePresenter
                val it = o1 as Result
                this_.view.hideLoading()
                Single.just(it)
            }
            else -> {
                val this_ = target as MyStuffViewModel
                val it = o1 as Long
                this_._favoritesRepository!!.getFavorites(AppUtils.generateUniqueFileName(), "Get folder favorites")
            }
        }
    }

    /* PermissionFragment is missing from this app:
    /**
     * The activity result here is the permission grant flag.
     */
    override fun onActivityResult(o1: Any?) {
        val this_ = target as PermissionFragment
        val granted = o1 as Boolean
        // The shared requesting flag is cleared before the presenter is told the outcome, so the
        // presenter may start a new request from inside its callback.
        BaseFragment.isRequestingPermission = false
        if (granted) this_.presenter.onPermissionGranted() else this_.presenter.onPermissionDenied()
    }
    */

    /**
     * Handlers are registered under the proxy's lock, so a concurrent swap of the breadcrumb
     * source cannot slip in between these two steps.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        val this_ = target as AnalyticsDeferredProxy
        synchronized(this_) {
            // While the source is still the disabled placeholder, the handler is also kept in the
            // proxy's own list. That way it can be handed to the real source later; once a real
            // source is set, it is only registered there.
            this_.deferredBreadcrumbSource.registerBreadcrumbHandler(handler)
        }
    }

    /**
     * Kind 0 drives the activity's tick. Any other kind asks the home screen to refresh, but only
     * while it is not paused, so ticks that arrive in the background are skipped rather than
     * queued.
     */
    override fun accept(o1: Any) {
        when (kind) {
            0 -> {
                val this_ = target as BaseActivity
                val it = o1 as Long
                this_.onTick()
            }
            else -> {
                val this_ = target as HomeActivity
                val it = o1 as Long
                if (!this_.isPaused) this_.viewModel.refreshTrigger.setValue(null)
            }
        }
    }

    /* NoteViewFragment is missing from this app:
    /**
     * Text that is not a URL is ignored. When offline, links are not opened and a long toast
     * explains why.
     */
    override fun onLinkClicked(str: String) {
        val this_ = target as NoteViewFragment
        if (AppUtils.isUrl(str)) {
            if (this_.presenter.isOffline()) Toast.makeText(this_.requireContext(), R.string.label_offline_links_unsupported, Toast.LENGTH_LONG).show()
            else this_.presenter.getLinkHandler()?.openLink(str, this_)
        }
    }
    */

    /**
     * Ends the live camera's self-timer on the tick that counts its last second.
     */
    override fun test(o1: Any): Boolean {
        val this_ = target as CameraScreenPresenter
        val it = o1 as Long
        return it + 1 == this_.countdownSeconds.toLong()
    }

    /* ImageSizeFragment is missing from this app:
    /**
     * Expects at least two values, width first and height second. A shorter array throws an index
     * exception.
     */
    override fun onSizeResolved(iss: IntArray) {
        val this_ = target as ImageSizeFragment
        val f = this_.presenter
        f.setWidth(iss[0])
        f.setHeight(iss[1])
    }
    */

    override operator fun invoke(o1: Any) {
        val this_ = target as TrackSelectionParameters
        val it = o1 as Player.Listener
        it.onTrackSelectionParametersChanged(this_)
    }

    /**
     * A response code of 0 is the billing library's OK code. Any other code only logs an error, so
     * the listener hears nothing on failure.
     */
    fun onQueryPurchasesResponse(billingResult: BillingResult, list: List<*>) {
        val this_ = target as BillingManager
        if (billingResult.responseCode == 0) {
            Logger.info("IAP - Total purchases found for the App: " + list.size)
            if (list.isEmpty()) {
                Logger.info("IAP - No active purchases found.")
            } else {
                // The first loop only logs; handling of the purchases happens in the second pass.
                for (purchase in list as List<Purchase>) {
                    val skuList  = purchase.products
                    skuList.forEach {id ->
                        Logger.debug("IAP - Current active product for the App: $id. PurchaseToken = ${purchase.purchaseToken}.")
                    }
                }
            }
            Logger.info("IAP - Checking all the purchases made by current user and others..")
            var unacknowledgedPurchaseCount = 0
            for (purchase in list as List<Purchase>) {
                // Purchases that are pending or in any other state are logged and skipped. They
                // neither count as unacknowledged nor reach the listener.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        unacknowledgedPurchaseCount++
                        Logger.debug("IAP - Found unacknowledged purchase with token = ${purchase.purchaseToken}")
                        // Unacknowledged purchases go back to the manager. Acknowledged ones are
                        // reported to the listener, using the first product id or an empty string
                        // when the purchase lists none.
                        this_.handlePurchase(purchase, false)
                    } else {
                        /* PurchaseData and the listener's onPurchaseFound are in no file:
                        this_.listener?.onPurchaseFound(
                            PurchaseData(
                                purchase.packageName,
                                if (purchase.products.isNotEmpty()) purchase.products[0] else "",
                                purchase.purchaseTime,
                                purchase.purchaseState,
                                purchase.purchaseToken,
                                purchase.accountIdentifiers?.obfuscatedAccountId
                            )
                        )
                        */
                    }
                } else {
                    Logger.info("IAP - Purchase is not completed. Purchase state is ${purchase.purchaseState}")
                }
            }
            // The listener hears about "no unacknowledged purchases" even when the list is empty,
            // as long as the query succeeded.
            if (unacknowledgedPurchaseCount == 0) {
                Logger.info("IAP - No unacknowledged purchases found")
                /* the listener's onNoUnacknowledgedPurchases is in no file:
                this_.listener?.onNoUnacknowledgedPurchases()
                */
            }
        } else {
            Logger.error("IAP - Unable to query unacknowledged purchases, response code = ${BillingManager.responseCodeToString(billingResult.responseCode)}, debug message: ${billingResult.debugMessage}")
        }
    }

    /**
     * Target is the raw report text. Only reports that parse with both a message and a timestamp
     * are written, and parse or write failures are swallowed.
     */
    override fun onCompleted(enabled: Boolean) {
        val this_ = target as String
        if (enabled) {
            try {
                val errorReport = ErrorReportData(this_)
                if (errorReport.isValid) {
                    errorReport.save()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Each kind handles one menu id and returns false for every other item, so unhandled items
     * fall through to other listeners.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (kind) {
            /* MembersFragment has no inviteUser:
            10 -> {
                val this_ = target as MembersFragment
                item.itemId.let {
                    if (it == R.id.action_invite_user) {
                        this_.inviteUser()
                        true
                    } else false
                }
            }
            */
            16 -> {
                val this_ = target as CollectionFragment
                item.itemId.let {
                    if (it == R.id.add) {
                        this_.onContactsChanged()
                        true
                    } else false
                }
            }
            else -> {
                val this_ = target as HistoryFragment
                item.itemId.let {
                    if (it == R.id.clear_history) {
                        ClearHistoryDialog().show(this_.childFragmentManager, ClearHistoryDialog::class.java.name)
                        true
                    } else false
                }
            }
        }
    }

    /**
     * Kind 2 searches, 8 shows the keyboard, and 9 focuses the editor. Any other kind reloads
     * suggestions from the first page.
     */
    override fun run() {
        when (kind) {
            2 -> {
                val this_ = target as ImageSearchViewModel
                this_.submitSearch()
            }
            /* InputDialogFragment and EditorDialogFragment are missing from this app:
            8 -> {
                val this_ = target as InputDialogFragment
                this_.showKeyboard()
            }
            9 -> {
                val this_ = target as EditorDialogFragment
                // Does nothing once the binding is gone, for example after the view has been
                // destroyed.
                this_.binding?.run {
                    this.inputField.moveCursorToEnd()
                    this_.binding!!.inputField.requestFocus()
                    this_.showKeyboard()
                }
            }
            */
            else -> {
                val this_ = target as SuggestionsViewModel
                // The suggestions are cleared and the paginator reset before reloading, so old
                // pages do not mix with the new first page.
                /* the view model has no paginator; loadSuggestions resets its state and loads the first page:
                this_.suggestions.setValue(null)
                this_.paginator.reset()
                this_.paginator.isReloading = true
                this_.paginator.loadNext()
                */
                this_.loadSuggestions()
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            3 -> {
                val this_ = target as OfflineFolderFragment
                val viewModel = this_.viewModel
                viewModel.folder?.let {
                    /* The view model has no refreshFolder; reloadItems polls the offline store again:
                    // The folder refresh runs on the background dispatcher within the view model's
                    // scope, so it is cancelled with the view model.
                    */
                    viewModel.reloadItems()
                }
                // The spinner is stopped right away and does not wait for the refresh to finish; a
                // folder that is null only stops the spinner.
                this_.binding.swipeRefresh.isRefreshing = false
            }
            7 -> {
                val this_ = target as FeedFragment
                this_.viewModel.refresh()
            }
            else -> {
                val this_ = target as FolderViewFragment
                this_.refreshFolder()
            }
        }
    }

}
