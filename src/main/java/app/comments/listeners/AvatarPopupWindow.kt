/*
 * Base for avatar popups: a wrap-content wide, fixed-height window that closes on outside touches
 * and binds its content view.
 */
package app.comments.listeners

import android.view.View
import android.view.ViewGroup
import com.tallatia.tallatia.R
import app.databinding.ImageItemBinding as PopupAvatarBinding

open class AvatarPopupWindow(contentView: View) : BasePopupWindow(
    contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
    contentView.resources.getDimensionPixelOffset(R.dimen.popup_avatar_dialog_height),
    false
) {
    val binding: PopupAvatarBinding?

    init {
        isOutsideTouchable = true
        isFocusable = true
        // Subclasses assign the binding's item to fill the view.
        binding = PopupAvatarBinding.bind(contentView)
    }
}
