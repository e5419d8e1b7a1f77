package events

import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/** The note card of a checklist was tapped: the note [item] of [folder] is to be opened. */
data class NoteClickEvent(val item: MyStuffItem, val folder: Folder2)
