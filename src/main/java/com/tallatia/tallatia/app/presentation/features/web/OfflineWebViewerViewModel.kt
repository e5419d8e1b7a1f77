/*
 * Holds the valueless navigation error event that the offline web viewer fragment posts and
 * observes; pause handling does nothing.
 */
package com.tallatia.tallatia.app.presentation.features.web

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent

/** ViewModel of [OfflineWebViewerFragment]. */
internal class OfflineWebViewerViewModel : BaseMVVMViewModel() {
	override fun onPaused() {
		//ignore
	}
	
	//region actions
	
	val navigationErrorEvent = SingleLiveEvent<Nothing>()
	
}
