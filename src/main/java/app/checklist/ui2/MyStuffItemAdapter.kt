/*
 * Exposes SuggestionCardItem under this name, passing context, item and folder straight to it with
 * no added behavior.
 */
package app.checklist.ui2

import android.content.Context
import app.feed.SuggestionCardItem
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class MyStuffItemAdapter(context: Context?, item: MyStuffItem?, folder: Folder2?) : SuggestionCardItem(context, item, folder)
