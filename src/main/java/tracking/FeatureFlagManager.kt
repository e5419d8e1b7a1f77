package tracking

import com.tallatia.tallatia.app.data.models.FeatureFlags

/**
 * The server's feature flags, with a switch that turns the tracking features off (for internal
 * accounts).
 */
class FeatureFlagManager(@JvmField val featureFlags: FeatureFlags) {
    var disabled: Boolean = false

    fun isMixpanelEnabled(): Boolean = !disabled && featureFlags.isMixpanelEnabled()
}
