package notescreen

import com.tallatia.tallatia.mystuff.data.MyStuffItem

/** Parent of the note screen (the folder or feed it was opened from). */
interface NoteScreenListener {
    /** The note changed (saved, moved, trashed...): the parent refreshes its copy. */
    fun onItemUpdated(item: MyStuffItem?)

    /** The note screen closed. */
    fun onNoteDismissed()
}
