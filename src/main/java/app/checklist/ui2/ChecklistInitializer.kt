/*
 * Loads the folder, the checklist item and the current user in one suspending pass, then derives
 * the view model's state from them. In order: the checklist's token picks defaultOwner among the
 * folder's sorted items, members feed taskStateFlow, the member count sets isEditable, and the
 * first filtered call-out goes to listStateEvent. Any exception stops the pass, clears flagStates
 * and goes to postError.
 */
package app.checklist.ui2

import app.tasks.ChecklistTask
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.data.folder.fetchItem

/**
 * Body of the coroutine started by ChecklistViewModel.initialize: loads the folder,
 * the checklist item and the current user, then fills the view model state.
 */
internal class ChecklistInitializer(
    val model: ChecklistViewModel,
    val item: MyStuffItem,
    val opId: String,
) {
    suspend fun run() {
        try {
            model.currentFolder = model.folderRepoKt.retrieveFolder(
                item.folderToken, "", true, opId)
            model.checklist = model.folderRepoKt.fetchItem(
                item.folderToken,
                item.token,
                opId,
            )
            model.currentUser = model.profileRepo.deleteAvatar(opId)

            // When several sorted items share the checklist's token, the last one's creatorInfo
            // wins; with no match defaultOwner keeps its value.
            val instance = model.currentFolder
            if (instance != null) {
                val sortedItems = instance.sortedItems
                if (sortedItems != null) {
                    for (mi in sortedItems) {
                        if (mi.token.equals(model.checklist?.token)) {
                            model.defaultOwner = mi.creatorInfo
                        }
                    }
                }
            }
            if (model.currentFolder != null) {
                val fui = model.currentFolder?.ui
                val user = model.currentUser
                // A folder without ui gets only the current user, with token copied from
                // userToken; with ui, dismissable members come first, then the rest, each group in
                // its own order.
                if (fui == null && user != null) {
                    val member = Member(user)
                    member.token = member.userToken
                    model.taskStateFlow.add(member)
                } else if (fui != null) {
                    for (m in fui.members) {
                        if (m.isDismissable) model.taskStateFlow.add(m)
                    }
                    for (m in fui.members) {
                        if (!m.isDismissable) model.taskStateFlow.add(m)
                    }
                }
                model.loadedEvent.postValue(null)
            }

            val folderUi = model.currentFolder?.ui
            if (folderUi != null) {
                // Example: 6 members sets isEditable; exactly 5 sets it only when the selected
                // task has an assignee; 4 or fewer leaves it untouched.
                if (folderUi.memberCount > 5) {
                    model.isEditable.value = true
                } else if (folderUi.memberCount == 5) {
                    if ((model.selectedTaskState.value as ChecklistTask?)?.assignee != null) {
                        model.isEditable.value = true
                    }
                }
            }
            model.flagStates.postValue(false)
            val checklist = model.checklist
            if (checklist != null) {
                val list = model.checklistCallOutPresenter.filterChecklistItems(checklist)
                if (list.isNotEmpty()) (model.listStateEvent as androidx.lifecycle.MutableLiveData<Any?>).postValue(list[0])
            }
            // Tasks load only once a current user was found.
            if (model.currentUser != null) model.loadChecklistItems()
        } catch (t: Exception) {
            model.flagStates.postValue(false)
            model.postError(t)
        }
    }
}
