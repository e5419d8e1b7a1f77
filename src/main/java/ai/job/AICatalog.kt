/*
 * Wraps the list of prompts that JSON carries under "prompts" and lets that list be passed through
 * a Parcel.
 */
package ai.job

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AICatalog(@SerializedName("prompts")
                     val prompts: List<AIPrompt>) : Parcelable
{

    // Prompts are written without a class name, so they are read back through the creator directly.
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { count -> ArrayList<AIPrompt>(count).apply { repeat(count) { add(AIPrompt.CREATOR.createFromParcel(parcel)) } } }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the parcel constructor knows how many prompts to read. An empty
        // list writes 0 and reads back as an empty list. Each prompt's fields follow inline, in
        // list order.
        parcel.writeInt(prompts.size)
        prompts.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AICatalog> {
        override fun createFromParcel(parcel: Parcel): AICatalog {
            return AICatalog(parcel)
        }

        override fun newArray(size: Int): Array<AICatalog?> {
            return arrayOfNulls(size)
        }
    }

}
