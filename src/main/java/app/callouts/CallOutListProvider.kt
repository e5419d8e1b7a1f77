package app.callouts

import android.content.Context
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Folder2

class CallOutListProvider
constructor(
    val callOutHelper: ItemList,
    specialFoldersInfo: SpecialFoldersInfo,
    val regularCallOutPresenter: ActionProvider,
    val solveDorPresenter: CallOutSelector
) {

    /** The callout catalog shared by the regular and the guided presenters. */
    val callOutList: ItemList
        get() = callOutHelper

    // Reasons 10 to 12 return guided callouts only, 13 to 20 guided ones with the group narrowed,
    // 1 weighs both sources, and any other reason returns regular actions. The context is read only
    // for the regular actions (reason 1 and the rest), so guided-only reasons may pass null.
    fun getCallOuts(context: Context?, calloutReason: Int): ArrayList<ItemGroup> {
        var regularCallOuts: ArrayList<ItemGroup>
        var guidedCallOuts: ArrayList<ItemGroup>
        when (calloutReason) {
            10, 11, 12 -> return solveDorPresenter.selectCallOuts(calloutReason)
            13, 14, 15, 16, 17, 18, 19, 20 -> {
                guidedCallOuts = solveDorPresenter.selectCallOuts(calloutReason)
                if (guidedCallOuts.isNotEmpty()) {
                    // Keeps only the first guided group so the item list matches the callouts
                    // returned.
                    callOutHelper.keepOnlyGroup(guidedCallOuts[0].groupName)
                }
                return guidedCallOuts
            }
            1 -> {
                regularCallOuts = regularCallOutPresenter.getActions(context!!, calloutReason)
                guidedCallOuts = solveDorPresenter.selectCallOuts(calloutReason)
                if (regularCallOuts.isEmpty() && guidedCallOuts.isEmpty()) {
                    return ArrayList()
                } else {
                    if (regularCallOuts.isEmpty() && !guidedCallOuts.isEmpty()) {
                        callOutHelper.keepOnlyGroup(guidedCallOuts[0].groupName)
                        return guidedCallOuts
                    } else if (!regularCallOuts.isEmpty() && guidedCallOuts.isEmpty()) {
                        return regularCallOuts
                    } else {
                        //return based on priority
                        if (regularCallOuts[0].getPriority() > guidedCallOuts[0].getPriority()) {
                            return regularCallOuts
                        }
                        //Guided Item callouts takes preference
                        callOutHelper.keepOnlyGroup(guidedCallOuts[0].groupName)
                        return guidedCallOuts
                    }
                }
            }
            else -> return regularCallOutPresenter.getActions(context!!, calloutReason)
        }
    }

    // Both presenters must share the same folder, or their callouts would refer to different
    // folders.
    fun setCurrentFolder(currentFolder: Folder2) {
        regularCallOutPresenter.folder = currentFolder
        solveDorPresenter.currentFolder = currentFolder
    }
}
