/*
 * Holds the streak info passed in under "key_parcel_streak_info", which is null when absent, along
 * with a payload-less event stream; pausing does nothing.
 */
package com.tallatia.tallatia.app.presentation.features.streaks

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.data.models.Streaks
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent

class StreaksViewModel(savedStateHandle: SavedStateHandle) :
    BaseMVVMViewModel() {


    val streakInfo: Streaks? = savedStateHandle["key_parcel_streak_info"]
    val streakEvents: SingleLiveEvent<Void> = SingleLiveEvent()
    override fun onPaused() {

    }

}
