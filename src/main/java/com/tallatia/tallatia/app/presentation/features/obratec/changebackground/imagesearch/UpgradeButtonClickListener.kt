package com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch

import android.view.View

/**
 * The upgrade button of a premium image's info popup: closes the popup and offers the plans
 * (or explains that the plan is managed on another platform).
 */
class UpgradeButtonClickListener(private val fragment: ImageSearchDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismissInfoBalloon()
        fragment.showPremiumUpsell()
    }
}
