package viewholders

import app.contacts3.ContactItem
import app.util.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import app.contacts3.ContactSuggestionHost
import kotlin.collections.HashSet

/** The avatar of a comment row or of the reply input: one round drawee. */
class AvatarBinding(@JvmField val image: SimpleDraweeView)

/** Shows the avatar at url; a blank url leaves the placeholder of the layout. */
fun SimpleDraweeView.setAvatarUrl(url: String?) {
    ImageLoader.loadImage(this, url, false)
}

fun SimpleDraweeView.loadAvatar(url: String?) = setAvatarUrl(url)

/** The contacts mentioned in an edit box so far. */
fun ContactSuggestionHost.selectedContacts(): HashSet<ContactItem> = selectedContacts

/** The view with the given id in this row's layout (every row layout has all of its views). */
@Suppress("UNCHECKED_CAST")
fun <T : android.view.View> android.view.View.requireView(id: Int): T = findViewById<T>(id) as T
