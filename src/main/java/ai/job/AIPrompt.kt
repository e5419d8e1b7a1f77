/*
 * Describes one AI prompt as parsed from JSON by the SerializedName keys, and moves it between
 * Android components as a Parcelable. The first four fields are required. The use case and the
 * secondary hint and prompt may be absent.
 */
package ai.job

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AIPrompt(@SerializedName("key")
                    val key: String,

                    @SerializedName("name")
                    val name: String,

                    @SerializedName("primary_display_hint")
                    val primaryDisplayHint: String,

                    @SerializedName("primary_display_prompt")
                    val primaryDisplayPrompt: String,

                    @SerializedName("use_case")
		    val useCase: String?,

                    @SerializedName("secondary_display_hint")
                    val secondaryDisplayHint: String?,

                    @SerializedName("secondary_display_prompt")
                    val secondaryDisplayPrompt: String?) : Parcelable
{

    // Fields are read in the exact order writeToParcel writes them. The first four use !! and
    // throw if a null string was written, while the last three accept null.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
	parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(primaryDisplayHint)
        parcel.writeString(primaryDisplayPrompt)
	// writeString accepts null, so a missing use case or missing secondary text comes back as
	// null.
	parcel.writeString(useCase)
        parcel.writeString(secondaryDisplayHint)
        parcel.writeString(secondaryDisplayPrompt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AIPrompt> {
        override fun createFromParcel(parcel: Parcel): AIPrompt {
            return AIPrompt(parcel)
        }

        override fun newArray(size: Int): Array<AIPrompt?> {
            return arrayOfNulls(size)
        }
    }

}
