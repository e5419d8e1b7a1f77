package app.callbacks3

import app.account2.AccountManagerSession as AccountSessionImpl
import app.account2.AuthCallback as LogOutHandler
import advancedsearch.SelectDateFragment
import android.accounts.AccountManagerCallback
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemList as SolveDorStore
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.presentation.base.AppLifecycleTracker
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.SuggestionDismissPresenter
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.ReferralPresenter
import com.tallatia.tallatia.app.presentation.features.search.advancedsearch.presenters.AdvancedSearchPresenter
import com.tallatia.tallatia.mystuff.ObraTecActivity
import com.tallatia.tallatia.mystuff.data.ItemAction
import com.tallatia.tallatia.mystuff.data.MyStuffItem
/* (only the commented-out Crashlytics continuation uses it)
import com.google.android.gms.tasks.Task
*/
import app.ui.common.FileSizeFormatter
import app.ralrato.InviteUserFragment
/* (missing from this app: the commented-out ObraTecActivity case uses it)
import limits.UploadLimits
*/
import logging.Logger2
import membership.VallaLorFragment
import app.note.ui.NoteViewerFragment
import app.notice.NoticeType
/* (missing from this app: the commented-out ObraTecActivity case uses them)
import savecallbacks.FolderCreateCallback
import savecallbacks.FolderUpdateCallback
*/
import app.alnovia.ItemCreateCallback
import app.alnovia.ItemUpdateCallback
import app.alnovia.SaveItemCallback
import util.AppUtils
import util.ItemType
import java.util.Collections
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource

/**
 * Shared callback implementation for several screens; [kind] selects which callback body runs for [target].
 */
class CallbackAdapter(val kind: Int, val target: Any) : io.reactivex.functions.Function<Any?, ObservableSource<*>>, ObservableOnSubscribe<Any?>, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Action, Toolbar.OnMenuItemClickListener {
    /* Crashlytics' report classes and ExoPlayer's listener are library internals missing from this app: their methods below are commented out
    ht.o_2.a_2<Any?>, tu.a_2 {
    */

    /* Crashlytics' internal report and logger classes are missing from this app (no caller):
    override fun a(task: Task<*>): Any {
        var enqueued: Any

        // Task n() is taken as success and j() as its result; only then is the local report file
        // deleted. A failed delete is logged, and the report still counts as enqueued.
        if (task.n()) {
            val report = task.j() as rw.c0_2
            val logger = ow.e_2.a
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.c())
            val reportFile = report.b()
            if (reportFile.delete()) {
                logger.b("Deleted report file: " + reportFile.path)
            } else { logger.d("Crashlytics could not delete report file: " + reportFile.path, null) }
            enqueued = true
        } else {
            // On failure the task's exception from i() is logged, and false is returned so the
            // caller knows the report was not enqueued.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i())
            enqueued = false
        }
        return enqueued
    }
    */

    override fun apply(o: Any): ObservableSource<*> {
        // kind 2 fetches a file under a new unique name, and kind 0 caches reaction order. Every
        // other kind goes to the checklist view model.
        return when (kind) {
            2 -> {
                val lifecycleTracker = target as AppLifecycleTracker
                lifecycleTracker.dataService.fetchCallOuts(AppUtils.generateUniqueFileName())
            }
            0 -> {
                val preferencesResponse = o as PreferencesResponse?
                val preference = if (preferencesResponse != null) AppUtils.findPreference("reaction_sort_order", preferencesResponse.preferences) else null
                val reactionOrder = if (preference != null) preference.enumeratedValues else null
                // The list is reversed in place, so the preference object's own values are changed
                // as well. The cached list and the preference share that one instance.
                if (AppUtils.isNotEmpty(reactionOrder)) {
                    // Reaction order is cached in reverse of the stored order.
                    Collections.reverse(reactionOrder)
                    SettingsCache.entries.put("reaction_sort_order", reactionOrder)
                }
                // The response is passed on whether or not a reaction order was found, and may be
                // null.
                Observable.just(preferencesResponse)
            }
            else -> {
                val checklistVM = target as ChecklistViewModel
                val item = o as MyStuffItem
                checklistVM.attachOwner(item)
            }
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val reference = target as AccountSessionImpl
        try {
            val account = reference.findAccount()
            if (account != null) {
                // LogOutHandler receives the emitter and finishes it when removal completes. If
                // there is no current account, the stream completes without emitting.
                reference.accountManager.removeAccount(account, null, LogOutHandler(emitter) as AccountManagerCallback<Bundle>, null)
            } else {
                emitter.onComplete()
            }
        } catch (e: SecurityException) {
            // On a SecurityException the error is signalled first and completion second, then the
            // exception is logged.
            emitter.onError(e)
            emitter.onComplete()
            Log.e("TAG", "security exception while logging out " + e.message)
        }
    }

    override fun accept(o: Any?) {
        // Any kind other than 4, 6 or 8 is treated as a QuickSaveScreenPresenter and publishes an
        // empty folder list.
        when (kind) {
            4 -> {
                val presenter = target as SuggestionDismissPresenter
                // The current suggestion is added each time, so a repeated call adds it again.
                presenter.dismissedKeys.add(presenter.view.settingName)
            }
            6 -> {
                val vallaLorFragment = target as VallaLorFragment
                vallaLorFragment.presenter.showContent()
            }
            8 -> {
                val noteFragment = target as NoteViewerFragment
                noteFragment.onLinkOpened()
            }
            else -> {
                val presenter = target as QuickSaveScreenPresenter
                presenter.folderListLoader!!.setRecentFolders(ArrayList())
            }
        }
    }

    /* ExoPlayer's listener classes here are library internals (no caller):
    override fun invoke(o: Any?) {
        // Only kind 14 does anything here; every other kind ignores the call.
        if (kind == 14) {
            (o as sr.h1_2.c_2).x(target as jt.q_2)
        }
    }
    */

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // kind 12 handles only the search action and returns false for other items. Every other
        // kind is treated as ObraTecActivity and returns true for any item.
        return when (kind) {
            12 -> {
                val selectDateFragment = target as SelectDateFragment
                when (item.itemId) {
                    R.id.action_search -> {
                        selectDateFragment.presenter.onDone()
                        true
                    }
                    else -> false
                }
            }
            else -> {
                /* ObraTecActivity has none of these members (sourceItem, attachmentRepository, itemRepository, uploadRepository, the form binding...), and UploadLimits and the savecallbacks are missing from this app: its toolbar keeps ObraTecMenuItemClickListener
                val obraTecActivity = target as ObraTecActivity
                when (item.itemId) {
                    R.id.action_save -> {
                        // Focus moves to a neutral view before the keyboard is hidden, so text
                        // still being edited is committed. The flag 2 passed to
                        // hideSoftInputFromWindow is InputMethodManager.HIDE_NOT_ALWAYS.
                        obraTecActivity.setSaveEnabled(false)
                        obraTecActivity.binding.focusContainer.focusTarget.requestFocus()
                        val currentFocus = obraTecActivity.currentFocus
                        if (currentFocus != null) {
                            (obraTecActivity.getSystemService("input_method") as InputMethodManager)
                                .hideSoftInputFromWindow(currentFocus.windowToken, 2)
                        }
                        // An existing sourceItem means only an attachment is saved. All the create
                        // and update logic below runs only when there is no sourceItem.
                        if (obraTecActivity.sourceItem != null) {
                            val progressDialog = obraTecActivity.progressDialog
                            if (progressDialog != null) {
                                progressDialog.setMessage(obraTecActivity.getString(R.string.label_activity_on_edit_saving))
                                obraTecActivity.progressDialog.show()
                            }
                            val previewImage = obraTecActivity.binding.preview.image
                            // Intrinsic size is taken from the preview drawable only when one is
                            // loaded; otherwise the activity's earlier imageWidth/imageHeight are
                            // sent.
                            if (previewImage != null && previewImage.drawable != null) {
                                obraTecActivity.imageWidth = obraTecActivity.binding.preview.image.drawable.intrinsicWidth
                                obraTecActivity.imageHeight = obraTecActivity.binding.preview.image.drawable.intrinsicHeight
                            }
                            val saveCallback = SaveItemCallback(obraTecActivity)
                            val repository = obraTecActivity.attachmentRepository
                            val itemId = obraTecActivity.sourceItem.itemId
                            val caption = obraTecActivity.binding.captionInput.text.toString()
                            val extraData = obraTecActivity.extraData
                            val imageUri = obraTecActivity.imageUri
                            // Each save chain subscribes on e10.a_2.b and delivers on m00.a_2.a().
                            // The callback is then added to the activity's disposables so the work
                            // can be cleared along with the activity.
                            val single = repository.saveAttachment(obraTecActivity.imageWidth, obraTecActivity.imageHeight,
                                imageUri, itemId, caption, extraData, AppUtils.generateUniqueFileName()).l(e10.a_2.b)
                                .i(m00.a_2.a())
                            val disposables = obraTecActivity.disposables
                            single.a(saveCallback)
                            disposables.a(saveCallback)
                        } else {
                            if (obraTecActivity.action == ItemAction.CREATE_ITEM) {
                                val fileUri = obraTecActivity.fileUri
                                val fileSize = AppUtils.getFileSize(if (obraTecActivity.itemType == ItemType.IMAGE) obraTecActivity.imageUri else fileUri)
                                val user = obraTecActivity.user
                                if (user != null && user.plan != null
                                    && fileSize > UploadLimits.maxUploadSize(obraTecActivity.user.plan, obraTecActivity.workspace, obraTecActivity.folder) || fileSize > 5000000000L) {
                                    // The plan limit is recomputed here for the message. It reads
                                    // user.plan again, so reaching this line through the
                                    // 5000000000-byte branch with a null user would fail.
                                    val planLimit = FileSizeFormatter.format(obraTecActivity,
                                        UploadLimits.maxUploadSize(obraTecActivity.user.plan, obraTecActivity.workspace, obraTecActivity.folder))
                                    val maxLimit = FileSizeFormatter.format(obraTecActivity, 5000000000L)
                                    obraTecActivity.showNotice(AppUtils.joinLines(AppUtils.uploadLimitTitle(fileSize, planLimit, maxLimit),
                                        AppUtils.uploadLimitMessage(maxLimit, fileSize, obraTecActivity.user.hasPaidPlan() || obraTecActivity.user.hasTeamPlan())),
                                        NoticeType.ERROR, 189)
                                    // Returning true consumes the click and skips every save path
                                    // below. The save button was already disabled above, and
                                    // nothing in this method re-enables it.
                                    return true
                                }
                            }
                            // A null itemType skips saving altogether, yet the click is still
                            // reported as handled and the save button stays disabled.
                            if (obraTecActivity.itemType != null) {
                                obraTecActivity.progressDialog.setMessage(obraTecActivity.resources
                                    .getString(R.string.label_activity_on_edit_saving))
                                obraTecActivity.progressDialog.show()
                                obraTecActivity.isSaving = true
                                val previewImage = obraTecActivity.binding.preview.image
                                if (previewImage != null && previewImage.drawable != null) {
                                    obraTecActivity.imageWidth = obraTecActivity.binding.preview.image.drawable.intrinsicWidth
                                    obraTecActivity.imageHeight = obraTecActivity.binding.preview.image.drawable.intrinsicHeight
                                }
                                // Image items always go through saveSelectedFile. Only non-image
                                // types branch on the action, and any action not listed does
                                // nothing while the progress dialog stays shown.
                                if (obraTecActivity.itemType != ItemType.IMAGE) {
                                    when (obraTecActivity.action) {
                                        ItemAction.EDIT_FOLDER -> {
                                            val disposables = obraTecActivity.disposables
                                            val single = obraTecActivity.itemRepository.updateFolder(obraTecActivity.folder.folderId,
                                                obraTecActivity.binding.form.nameInput.text.toString(),
                                                obraTecActivity.binding.form.descriptionInput.text.toString(), obraTecActivity.extraData,
                                                obraTecActivity.imageUri, obraTecActivity.imageWidth, obraTecActivity.imageHeight,
                                                obraTecActivity.parentFolderId, obraTecActivity.parentGroupId).l(e10.a_2.b)
                                                .i(m00.a_2.a())
                                            val callback = FolderUpdateCallback(obraTecActivity)
                                            single.a(callback)
                                            disposables.a(callback)
                                        }
                                        ItemAction.EDIT_ITEM -> {
                                            val disposables = obraTecActivity.disposables
                                            val single = obraTecActivity.itemRepository.updateItem(obraTecActivity.item.collectionId,
                                                obraTecActivity.item.itemId,
                                                obraTecActivity.binding.form.nameInput.text.toString(),
                                                obraTecActivity.binding.form.descriptionInput.text.toString(), obraTecActivity.imageUri,
                                                obraTecActivity.imageWidth, obraTecActivity.imageHeight, obraTecActivity.extraData,
                                                obraTecActivity.extraDataType, obraTecActivity.item.linkUrl,
                                                obraTecActivity.parentFolderId, obraTecActivity.parentGroupId).l(e10.a_2.b).i(m00.a_2.a())
                                            val callback = ItemUpdateCallback(obraTecActivity)
                                            single.a(callback)
                                            disposables.a(callback)
                                        }
                                        ItemAction.CREATE_FOLDER -> {
                                            val callback = FolderCreateCallback(obraTecActivity)
                                            val single = obraTecActivity.uploadRepository.create(obraTecActivity.imageUri,
                                                obraTecActivity.imageWidth, obraTecActivity.imageHeight, obraTecActivity.targetFolderId,
                                                obraTecActivity.parentFolderId, obraTecActivity.parentGroupId).l(e10.a_2.b)
                                                .i(m00.a_2.a())
                                            val disposables = obraTecActivity.disposables
                                            single.a(callback)
                                            disposables.a(callback)
                                        }
                                        ItemAction.CREATE_ITEM -> {
                                            val existingItem = obraTecActivity.item
                                            // With no existing item, the create call receives an
                                            // empty item id.
                                            val itemId = if (existingItem != null) existingItem.itemId else ""
                                            // Without an image URI the selected file is saved
                                            // directly, and no upload request is made.
                                            if (obraTecActivity.imageUri != null) {
                                                val callback = ItemCreateCallback(obraTecActivity)
                                                val single = obraTecActivity.uploadRepository.create(obraTecActivity.imageUri,
                                                    obraTecActivity.imageWidth, obraTecActivity.imageHeight, itemId,
                                                    obraTecActivity.parentFolderId, obraTecActivity.parentGroupId).l(e10.a_2.b).i(m00.a_2.a())
                                                val disposables = obraTecActivity.disposables
                                                single.a(callback)
                                                disposables.a(callback)
                                            } else {
                                                obraTecActivity.saveSelectedFile()
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                } else {
                                    obraTecActivity.saveSelectedFile()
                                }
                            }
                        }
                    }
                }
                */
                true
            }
        }
    }

    override fun run() {
        // Kinds 5, 7 and 10 are handled explicitly; any other kind is treated as an
        // AdvancedSearchPresenter.
        when (kind) {
            5 -> {
                val membersVM = target as MembersViewModel
                // Loading is set before the error and data are cleared, so observers see the
                // loading state first.
                membersVM.loadingState.setValue(true)
                membersVM.membersError.setValue(null)
                membersVM.membersData.setValue(null)
            }
            7 -> {
                val inviteUserFragment: BaseDialogFragment = target as InviteUserFragment
                inviteUserFragment.setProgressVisible(false)
            }
            10 -> {
                val presenter = target as ReferralPresenter
                if (!presenter.callOutInProgress) {
                    val tracker = presenter.tracker
                    val items = tracker.collectReferralCallOuts()
                    val searchItems = SolveDorStore.sameGroupItems(items) as List<ItemGroup>
                    // Only the first processed item is considered. An empty or missing list does
                    // nothing.
                    if (!AppUtils.isEmptyList(searchItems)) {
                        val groupItem = searchItems[0]
                        if ((groupItem.groupType == "sequence") && (groupItem.groupName == "referring_friends_r44_mobile")) {
                            // When no call-out is in progress but the sequence has finished, the
                            // sequence is shown again; otherwise a sequence still marked
                            // "not_dismissed" is cancelled by filtering on its group name.
                            if (presenter.finished) {
                                presenter.view.showSettings(groupItem)
                            } else if (groupItem.state != null && groupItem.state == "not_dismissed") {
                                Logger2.log("Guided CallOuts Logging: Canceling GuidedSequence bcz the app is restored, id = " + groupItem.identifier)
                                val name = groupItem.groupName
                                presenter.showFilter(name)
                            }
                        }
                    }
                }
            }
            else -> {
                val presenter = target as AdvancedSearchPresenter
                if (!presenter.isLoading) {
                    val repo = presenter.folderRepository
                    // Sequences are loaded with a null first argument and 16; the processed list
                    // is then checked on its first entry only.
                    val list = repo.getCallOuts(null, 16)
                    val checkedItems = SolveDorStore.sameGroupItems(list) as List<ItemGroup>
                    if (!AppUtils.isEmptyList(checkedItems)) {
                        val groupItem = checkedItems[0]
                        if (groupItem.groupType == "sequence") {
                            val groupName = groupItem.groupName
                            if ((groupName == "advanced_search_mobile") || (groupName == "advanced_search_org_mobile")) {
                                // This check can never pass, because line 305 already requires
                                // !isRestored; the restored branch below is therefore unreachable
                                // from this path.
                                if (!presenter.isLoading) {
                                    presenter.view.showItem(groupItem)
                                } else {
                                    val state = groupItem.state
                                    if (state != null && state.equals("not_dismissed")) {
                                        Logger2.log("Guided CallOuts Logging: Canceling GuidedSequence bcz the app is restored and the user is in AdvancedSearchFragment where we could have resumed sequence")
                                        presenter.setQuery(groupItem.groupName)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
