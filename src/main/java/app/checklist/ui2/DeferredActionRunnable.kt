/*
 * Runs one deferred UI step chosen by type, casting object and argument to what that type expects.
 * Type 0 removes the adapter row at argument. Type 1 hides a success dialog's animation, shows its
 * content and sets the thumbnail image. Type 2 applies an item group to a fragment. Any other type
 * hands the string to an RxJava Consumer.
 */
package app.checklist.ui2

import android.view.View
import app.solvedor.RollCreateSuccessDialog
import bb.ChecklistAdapter
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.mystuff.data.ImageInfo
import app.ralveto.RalveToFragment

internal class DeferredActionRunnable(
    val `object`: Any?,
    val type: Int,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (`object` as ChecklistAdapter).notifyItemRemoved(argument as Int)
            }
            1 -> {
                run {
                    val dialog = `object` as RollCreateSuccessDialog
                    val imageInfo = argument as ImageInfo
                    dialog.binding.animationView.visibility = View.GONE
                    dialog.binding.contentLayout.visibility = View.VISIBLE
                    dialog.binding.thumbnailView.setImageInfo(imageInfo)
                    dialog.binding.thumbnailView.setLoadingState(false)
                }
            }
            2 -> {
                (`object` as RalveToFragment).applyItemGroup(argument
                        as ItemGroup?)
            }
            else -> {
                run {
                    // Each type must come with its matching object and argument, or these casts
                    // throw ClassCastException.
                    val listener = `object` as io.reactivex.functions.Consumer<kotlin.String?>
                    val text = argument as kotlin.String?
                    listener.accept(text)
                }
            }
        }
    }
}
