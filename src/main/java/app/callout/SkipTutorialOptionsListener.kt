/*
 * Callback a sheet uses to report skipping or keeping an item group.
 */
package app.callout

import com.tallatia.tallatia.app.data.models.ItemGroup

interface SkipTutorialOptionsListener {

    fun onSkipCallOut(callOut: ItemGroup)

    fun onKeepCallOut(callOut: ItemGroup)
}
