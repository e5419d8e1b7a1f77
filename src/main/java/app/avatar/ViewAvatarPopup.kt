package app.avatar

import android.view.View
import com.tallatia.tallatia.app.presentation.features.avatarpopups.AvatarPopupWindow

/**
 * Adds nothing to AvatarPopupWindow; it is built from the anchor view alone.
 */
class ViewAvatarPopup(anchorView: View?) : AvatarPopupWindow(anchorView)
