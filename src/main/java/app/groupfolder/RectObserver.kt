/*
 * Forwards each non-empty Rect it receives to the fragment's showCallOutPopup, together with its
 * item. Errors and completion are ignored, and a value that is not a Rect throws on the cast.
 */
package app.groupfolder

import android.graphics.Rect
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.observers.Observer

class RectObserver(
    private val fragment: GroupFolderMembersDialogFragment,
    private val item: ItemGroup
) : Observer() {
    override fun onNext(obj: Any) {
        if (!(obj as Rect).isEmpty) fragment.showCallOutPopup(obj, item)
    }

    override fun onError(throwable: Throwable) {
    }

    override fun onComplete() {
    }
}
