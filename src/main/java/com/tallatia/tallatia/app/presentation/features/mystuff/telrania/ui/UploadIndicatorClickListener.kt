package com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui

import android.view.View

/**
 * The live camera's upload indicator: a tap opens the pending camera uploads.
 */
class UploadIndicatorClickListener(private val fragment: LiveCameraFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.presenter.openCameras()
    }
}
