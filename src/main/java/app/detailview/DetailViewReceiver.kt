/*
 * Routes detail-screen broadcasts to two optional listeners, using the intent action string to
 * choose the callback and reading one parcelable extra to pass along. The close action goes to the
 * close listener. The update, removal and suggestions-tab actions go to the action listener.
 * Actions that match none of these are ignored.
 */
package app.detailview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class DetailViewReceiver(
    val closeListener: CloseListener?,
    val actionListener: DetailActionListener?,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a null action returns before any listener is called.
        when (intent?.action ?: return) {
            "DetailViewChange::ActionClose" -> {
                // A missing extra comes back as null and is still forwarded, which the nullable
                // listener parameters accept.
                val currentItem = intent.getParcelableExtra<MyStuffItem>("DetailViewChange::CurrentItem")
                closeListener?.onItemClosed(currentItem)
            }
            "DetailViewChange::ActionUpdateItem" -> {
                val i = intent.getParcelableExtra<MyStuffItem>("key_parcel_item")
                actionListener?.onItemUpdated(i)
            }
            "DetailViewChange::ActionRemovedItem" -> {
                val i = intent.getParcelableExtra<MyStuffItem>("key_parcel_item")
                actionListener?.onItemRemoved(i)
            }
            "DetailViewChange::ActionSuggestionsTab" -> {
                val f = intent.getParcelableExtra<Folder2>("key_parcel_folder")
                actionListener?.onSuggestionsTabOpened(f)
            }
        }
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
