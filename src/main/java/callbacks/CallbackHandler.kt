package callbacks

import android.util.Log
import android.view.MenuItem
import android.view.VelocityTracker
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import com.tallatia.tallatia.R
import app.dialogs.Constants
import app.invite2.AppShortcutViewHolder
import app.shortcuts.ShortcutItemListener
import app.shortcuts.ShortcutType
/* (for get() and case 0 below, which are commented out)
import providers.LazyProvider
import sources.Source
import users.User
*/
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.presentation.features.appshortcuts.ui.AppShortcutSelectorViewModel
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.app.presentation.features.mediapicker.presenters.MediaPickerPresenter
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel
import com.tallatia.tallatia.app.presentation.features.myprofile.vallalor.presenters.VallaLorPresenter
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitemembers.InviteMembersViewModel
import com.tallatia.tallatia.app.presentation.features.note.NoteInsertViewModel
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Result
/* (for case 0 and the written-out ItemTouchHelper.startDrag below, which are commented out)
import com.google.android.gms.internal.measurement.r4_2
*/
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import util.AppUtils
/*
import u3.h0_2
*/
import logging.Logger2
import deeplink.AppShortcut
import advancedsearch.AdvancedSearchFragment
import app.preferences.DomainPreferenceFragment
import app.teamdetails.TeamDetailsDialogFragment
import app.presentation.callout.CallOutFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.presenter.CameraScreenPresenter

/**
 * One adapter for several callback interfaces. `kind` picks the branch and fixes the concrete type
 * of `target`, so a kind paired with the wrong target fails with a ClassCastException on the first
 * cast.
 */
class CallbackHandler(
    val kind: Int,
    val target: Any
    ) : io.reactivex.functions.Function<Any, Any>, ShortcutItemListener, io.reactivex.functions.Action,
    io.reactivex.functions.Consumer<Any>,
    /* NoteRichTextEditor has no Listener and there is no LazyProvider:
    NoteRichTextEditor.Listener,
    Toolbar.OnMenuItemClickListener, LazyProvider.Factory {
    */
    Toolbar.OnMenuItemClickListener {

    override fun onItemAttached(itemVH: AppShortcutViewHolder) {
        val itemTouchHelper = target as ItemTouchHelper
        /* ItemTouchHelper.startDrag written out on the helper's package-private fields:
        val callback: ItemTouchHelper.Callback = itemTouchHelper.mCallback
        val recyclerView = itemTouchHelper.mRecyclerView
        val movementFlags = callback.getMovementFlags(recyclerView, itemVH)
        val absoluteMovementFlags = callback.convertToAbsoluteDirections(movementFlags, h0_2.e_2.d(recyclerView))
        // Bits 16 to 23 hold the drag directions in ItemTouchHelper's packed flags. If none are
        // set after converting relative directions to absolute ones, dragging is off for this
        // holder and nothing is selected.
        if (absoluteMovementFlags and (0xff shl 16) == 0) {
            Log.e("ItemTouchHelper",
                    "Start drag has been called but dragging is not enabled")
            return
        }
        // This is an identity check. A holder attached to some other RecyclerView must not be
        // dragged by this helper.
        if (itemVH.itemView.parent !== itemTouchHelper.mRecyclerView) {
            Log.e("ItemTouchHelper", "Start drag has been called with a"
                    + " view holder which is not a child of the RecyclerView which"
                    + " is controlled by this ItemTouchHelper.")
            return
        }
        // Recycle the previous tracker before replacing it, so the pooled instance goes back to
        // the pool and is not dropped.
        itemTouchHelper.mVelocityTracker?.recycle()
        itemTouchHelper.mVelocityTracker = VelocityTracker.obtain()
        // Zero the accumulated deltas so the new drag starts with no offset left over from an
        // earlier gesture.
        itemTouchHelper.mDy = 0.0f
        itemTouchHelper.mDx = 0.0f
        // 2 is ItemTouchHelper's drag action state, so this selects the holder for dragging rather
        // than swiping.
        itemTouchHelper.select(itemVH, 2)
        */
        itemTouchHelper.startDrag(itemVH)
    }

    override fun accept(obj: Any) {
        when (kind) {
            8 -> {
                // A second of the live camera's self-timer went by: the seconds left are shown.
                val presenter = target as CameraScreenPresenter
                presenter.elapsedSeconds = (obj as Long) + 1
                presenter.view.showToast((presenter.countdownSeconds - presenter.elapsedSeconds).toString())
            }
        }
    }

    override fun apply(obj: Any): Any {
        when(kind){
            /* There is no callbacks.UserRepositoryImpl or users.User (no caller):
            0 -> {
                val repository = target as UserRepositoryImpl
                val user = obj as User
                val context = repository.context
                return run {
                    Logger2.log("getAppShortcutsForUser")
                    // The file is per user, so each user id keeps a separate shortcut list.
                    val filename = "Tallatia_AppShortcuts_${user.id}"
                    // Items read before an IO or JSON error are still returned
                    var shortcutsList = ArrayList<AppShortcut>()
                    try {
                        val fis = context.openFileInput(filename)
                        if (fis != null) {
                            val inputStreamReader = InputStreamReader(fis)
                            val bufferedReader = BufferedReader(inputStreamReader)
                            val sb = StringBuilder()
                            while (true) {
                                // readLine drops line breaks. The JSON still parses because
                                // whitespace between tokens is not significant.
                                val line = bufferedReader.readLine() ?: break
                                sb.append(line)
                            }
                            fis.close()
                            val jsonArray = JSONArray(sb.toString())
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                shortcutsList.add(AppShortcut.fromJson(jsonObject))
                            }
                            // When this condition is false, BUBBLING_UP entries are removed and
                            // the filtered list is passed on to be stored. A saved list then never
                            // keeps a shortcut that the defaults below would leave out.
                            if (!r4_2.l() || !Constants.DEFAULT_BOOL) {
                                // Removal goes through the iterator, because removing from the
                                // list while looping over it would throw
                                // ConcurrentModificationException.
                                val iterator = shortcutsList.iterator()
                                while (iterator.hasNext()) {
                                    if (iterator.next().type == ShortcutType.BUBBLING_UP) {
                                        iterator.remove()
                                    }
                                }
                                com.google.gson.internal.g_2.c(context, user, shortcutsList)
                            }
                        }
                    } catch (ex: FileNotFoundException) {
                        Logger2.logException("getAppShortcutsForUser", ex)
                        Logger2.log("createDefaultDeepLinks")
                        val typeList = ArrayList<AppShortcut>()
                        val addNoteShortcut = AppShortcut()
                        addNoteShortcut.type = ShortcutType.ADD_NOTE
                        addNoteShortcut.token = repository.database.token
                        addNoteShortcut.label = context.getResources().getString(R.string.menu_review_later)
                        addNoteShortcut.order = 0
                        typeList.add(addNoteShortcut)
                        val recentsShortcut = AppShortcut()
                        recentsShortcut.type = ShortcutType.GO_TO_RECENTS
                        recentsShortcut.order = 1
                        typeList.add(recentsShortcut)
                        // This is the inverse of the filter condition above, so BUBBLING_UP is
                        // added exactly when stored lists would keep it.
                        if(r4_2.l() && Constants.DEFAULT_BOOL){
                            typeList.add(AppShortcut(ShortcutType.BUBBLING_UP, 2))
                            typeList.add(AppShortcut(ShortcutType.SEARCH_MY_STUFF, 3))
                        }else{
                            typeList.add(AppShortcut(ShortcutType.SEARCH_MY_STUFF, 2))
                        }
                        com.google.gson.internal.g_2.c(context, user, typeList)
                        shortcutsList = typeList
                    } catch (ex: IOException) {
                        Logger2.logException("getAppShortcutsForUser", ex)
                    } catch (ex: JSONException) {
                        Logger2.logException("getAppShortcutsForUser", ex)
                    }
                    // Every path reaches this line, so the list is always wrapped: the read list,
                    // the defaults, or the items read before an IO or JSON error.
                    k00.g_2.h(shortcutsList)
                }

            }
            */
            2 -> {
                val viewModel = target as AppShortcutSelectorViewModel
                val item = obj as AppShortcut
                return viewModel.deepLinkHandler.uploadAttachment(item, AppUtils.generateRandomOpId())
            }
            /* ChecklistViewModel has no prepareItem, and HomeActivityViewModel's NotificationRepository no reset (no caller):
            4 -> {
                val model = target as ChecklistViewModel
                val item = obj as MyStuffItem
                return model.prepareItem(item)
            }
            5 -> {
                val model = target as HomeActivityViewModel
                val result = obj as Result
                // The notification repository is reset before the result is wrapped, so it is already
                // cleared when the result is passed on.
                model.notificationRepository.reset()
                return k00.g_2.h(result)
            }
            */
            else -> {
                val presenter = target as VallaLorPresenter
                val event = obj as Long

                val requestID = AppUtils.generateRandomOpId()
                return presenter.userRepository.observeUserByToken(requestID)
            }
        }
    }

    /* There is no sources.Source:
    override fun get(): Any? {
        // Each call asks the source again, and whatever `obtain` returns is handed out directly.
        val source = target as Source
        return source.obtain()
    }
    */

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        when(kind){
            12 -> {
                val fragment = target as DomainPreferenceFragment
                // A null menu item throws here instead of returning false.
                if (menuItem!!.itemId == R.id.action_save) {
                    fragment.presenter.clearItems()
                    return true
                }
                return false
            }
            /* AdvancedSearchFragment has no viewModel, searchData or closeSearch (no caller):
            else -> {
                return run {
                    val fragment = target as AdvancedSearchFragment
                    if (menuItem!!.itemId == R.id.action_search) {
                        val searchData = fragment.viewModel.searchData
                        // Search data with a null token matches neither branch. The click is still
                        // reported as handled and the search stays open.
                        when {
                            // With no search data the search just closes, and no criteria reach
                            // the listener.
                            searchData == null -> fragment.closeSearch(false, false)
                            searchData.token != null -> {
                                val listener = fragment.listener
                                // The listener gets the criteria before the search closes.
                                listener.onSearchCriteria(searchData)
                                fragment.closeSearch(false, false)
                            }
                        }
                        true
                    } else {
                        false
                    }
                }
            }
            */
        }
        return false
    }

    override fun run() {
        when(kind){
            /* CallOutFragment has no callOutHost, MediaPickerPresenter no callbacks or cancelSequence, MembersViewModel no resetEvent, InviteMembersViewModel none of these call-out members (CallOutFragment's ItemAttachCallback 3 and MediaPickerPresenter's DelayedTask 6 keep their own actions; 7 and 9 have no caller):
            3 -> {
                val fragment = target as CallOutFragment
                val callOutState = fragment.viewModel.state
                fragment.callOutHost.show(callOutState)
            }
            6 -> {
                val presenter = target as MediaPickerPresenter
                if (!presenter.busy) {
                    // Nothing runs while the presenter is busy.
                    val callOuts = presenter.callbacks.getFolders(null, 19)
                    val sameGroupItems = ItemList.sameGroupItems(callOuts)
                    // Only the first item of the same-group list is examined. Any others are
                    // ignored.
                    if (!AppUtils.isEmptyList(sameGroupItems)) {
                        val event = sameGroupItems[0] as ItemGroup
                        // Only the two background-colour sequences are handled. Other groups or
                        // group types do nothing.
                        if (event.getGroupType().equals("sequence") && (event.getGroupName().equals("folder_background_color_mobile") || event.getGroupName().equals("folder_background_lesscolor_mobile"))) {
                            if (!presenter.busy) {
                                presenter.view.show(event)
                            } else if (event.getState() != null && event.getState() == "not_dismissed") {
                                Logger2.log("Guided CallOuts Logging: Canceling GuidedSequence bcz the app is restored and the user is in MediaPickerBottomSheet where we could have resumed sequence")
                                presenter.cancelSequence(event.getGroupName())
                            }
                        }
                    }
                }
            }
            7 -> {
                val model = target as MembersViewModel
                model.resetEvent.postValue(null)
            }
            9 -> {
                val viewModel = target as InviteMembersViewModel
                // A restored view model skips this whole block, so no call-out is shown or
                // cancelled for it.
                if (!viewModel.isRestored) {
                    val folder: Folder2? = viewModel.folder
                    if (null != folder) {
                        // The current folder is set before call-outs are requested, so they are
                        // fetched for this folder.
                        viewModel.callOutListProvider.setCurrentFolder(folder)
                        // Reading the late-initialized helper fails fast when it was never set
                        viewModel.callOutHelper
                        val callOuts = viewModel.callOutListProvider.getCallOuts(null, 13)
                        val sameGroupItems = ItemList.sameGroupItems(callOuts)
                        if (!AppUtils.isEmptyList(sameGroupItems)) {
                            val event = sameGroupItems[0] as ItemGroup
                            if (event.getGroupType() == "sequence" && event.getGroupName() == "invite_friends_with_link_mobile") {
                                // A sequence still in the "not_dismissed" state is cancelled by
                                // group name instead of being published. Any other state,
                                // including null, is published through `callOutEvent`.
                                if (event.getState() != null && event.getState() == "not_dismissed") {
                                    Logger2.log("Guided CallOuts Logging: Canceling GuidedSequence bcz the app is restored, callOut id = " + event.getIdentifier())
                                    viewModel.cancelSequence(event.getGroupName())
                                } else {
                                    viewModel.callOutEvent.value = event
                                }
                            }
                        }
                    }
                }
            }
            */
            10 -> {
                val model = target as NoteInsertViewModel
                model.errorEvent.value = null
            }
            /* SuggestionsViewModel has no dialogHost, TeamDetailsDialogFragment no inputView or showSoftKeyboard (no caller):
            14 -> {
                val model = target as SuggestionsViewModel
                // The event is cleared first, so observers see the reset even when no dialog
                // follows.
                model.clearEvent.value = null
                val folder = model.currentFolder
                // Only folders of type 1 trigger the dialog. A null folder does nothing more.
                if (folder != null && folder.folderType == 1) {
                    val dialogHost = model.dialogHost
                    // The request flag is set before `show`, so the host already sees the request
                    // when it runs.
                    dialogHost.showRequested = true
                    dialogHost.show()
                }
            }
            else -> {
                val dialog = target as TeamDetailsDialogFragment
                // The input is activated and focused before the keyboard is shown, so the keyboard
                // attaches to this field.
                dialog.requireBinding().inputView.activate()
                dialog.requireBinding().inputView.requestFocus()
                dialog.showSoftKeyboard()
            }
            */
        }
    }
}
