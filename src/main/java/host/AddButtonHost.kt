package host

import androidx.appcompat.widget.AppCompatImageView

/**
 * The screen that owns the add (plus) button of the bottom bar: content screens activate it, or
 * leave it inactive where nothing can be added.
 */
interface AddButtonHost {
    fun setupAddButton()

    fun activateAddButton()

    fun getAddButton(): AppCompatImageView
}
