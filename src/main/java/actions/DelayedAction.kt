package actions

import com.tallatia.tallatia.app.data.models.ItemGroup
import gallenex.GalleNexFragment
import io.reactivex.functions.Action

/**
 * Runs when the delay before a callout has passed. kind is the call site's id
 * (5: GalleNexFragment.onCalloutRequested). The callout is prepared without a bounds listener, so
 * it opens at its anchor once the anchor is measured.
 */
class DelayedAction(val target: Any, val kind: Int, val callout: ItemGroup) : Action {

    override fun run() {
        val fragment = target as GalleNexFragment
        // The screen can be gone by the time the delay ends.
        if (fragment.isFragmentReady()) {
            fragment.prepareCallout(callout, null)
        }
    }
}
