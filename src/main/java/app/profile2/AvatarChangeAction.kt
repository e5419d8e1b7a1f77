/*
 * Passes 1, the index AvatarOptionsHandler treats as the image picker, to the callback, then logs.
 */
package app.profile2

import logging.Logger2

class AvatarChangeAction(private val callback: (Int) -> Unit) : Function0<Unit> {

    override fun invoke() {
        callback(1)
        Logger2.e("Avatar Update - on change avatar")

    }
}
