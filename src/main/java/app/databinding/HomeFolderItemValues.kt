package app.databinding

import app.models.User
import com.tallatia.tallatia.app.data.models.UiStyle

// Values the home folder row binding reads from the UI style and the signed-in user.

/** The less colorful look draws the home rows flat, without elevation. */
fun UiStyle.isFlat(): Boolean = isLessColorful

/** The user is on a running day streak. */
fun User.isActive(): Boolean = (streakInfo?.currentSize ?: 0) > 0
