/*
 * Builds a new image view from a context with no XML attributes, usable as a plain function.
 */
package app.assignee

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

object AvatarImageViewFactory : ((Context) -> AppCompatImageView) {
    override operator fun invoke(context: Context): AppCompatImageView = AppCompatImageView(context, null)
}
