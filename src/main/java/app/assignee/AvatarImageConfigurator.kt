/*
 * Styles an image view as an avatar by setting a drawable and an 80-by-80 size.
 */
package app.assignee

import androidx.appcompat.widget.AppCompatImageView
import com.tallatia.tallatia.R

object AvatarImageConfigurator : ((AppCompatImageView) -> Unit) {
    override operator fun invoke(imageView: AppCompatImageView) {
        imageView.apply {
            setImageResource((R.drawable.circle_user_standard_with_white_bg))
            // Sizes are in pixels, and the view must already have layout params.
            layoutParams.height = 80
            layoutParams.width = 80
        }
    }
}
