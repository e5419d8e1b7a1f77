package callout.referral

import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList

/**
 * Helper class to filter the referral call outs.
 * There are two types of call outs that can be returned:
 * the first one is the call out that confirms the user joined as a referee,
 * the second one is the one that will trigger the invite share sheet and allow the referrer to invite more people.
 */
class ReferralCallOutFilter(val callOutHelper: ItemList) {

    /**
     * Returns only the two referral call outs, highest priority first, and as a side effect trims
     * the helper list to the group of the first one.
     */
    fun collectReferralCallOuts(): ArrayList<ItemGroup> {

        val filteredCallOuts = ArrayList<ItemGroup>()

        callOutHelper.items.forEach { callOut ->
            if (callOut.identifier == "referring_friends_link_r44_mobile" ||
                callOut.identifier == "referring_friends_done_r44_mobile") {
                filteredCallOuts.add(callOut)
            }
        }

        // sort the call outs by priority
        ItemList.sortByPriority(filteredCallOuts)

        // keep only the group of the first call out
        if (filteredCallOuts.isNotEmpty()) {
            // Runs only when a referral call out matched, so an empty result leaves the helper
            // list untouched.
            callOutHelper.keepOnlyGroup(filteredCallOuts[0].groupName)
        }
        return filteredCallOuts
    }
}
