/*
 * Records the upgrade choice in the view model, then fires its dismiss or upgrade event depending
 * on the option read back.
 */
package app.telnolia

import com.tallatia.tallatia.app.presentation.features.telnolia.TelnoLiaViewModel

class SelectUpgradeAction(private val f: TelnoLiaViewModel) : () -> Unit {
    override fun invoke() {
        f.upgradeOption.value = "option_upgrade"
        if (f.upgradeOption.value == "option_upgrade") {
            f.dismissEvent.call(null)
        } else {
            f.upgradeEvent.call(null)
        }
    }
}
