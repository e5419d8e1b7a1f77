/*
 * Collects the item groups with ids hide_note_title, tag_note and notes_formatting from the given
 * ItemList into callOuts, in that order, and skips any id for which findById returns null.
 */
package notes.callouts

import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList

class NoteCallOuts (val callOutHelper: ItemList) {
    val callOuts = ArrayList<ItemGroup>()

    init {
        val hideABC = callOutHelper.findById("hide_note_title")
        hideABC?.let {
            callOuts.add(hideABC)
        }

        val tagNote = callOutHelper.findById("tag_note")
        tagNote?.let {
            callOuts.add(tagNote)
        }

        val notesFormatting = callOutHelper.findById("notes_formatting")
        notesFormatting?.let {
            callOuts.add(notesFormatting)
        }
    }
}
