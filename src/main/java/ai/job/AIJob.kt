/*
 * Holds one AI job's status for JSON through Gson and for Android Parcels. The SerializedName keys
 * drive JSON, while writeToParcel and JobCreator must keep the same field order: three strings,
 * the progress int, then each nullable Boolean as a presence int (0 for null) followed, only when
 * present, by a 0/1 value int.
 */
package ai.job

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Serialized names come from the SerializedName annotations; the Kotlin property names may differ, for
 * example folderToken maps to "folder_id".
 */
data class AIJob(
    @SerializedName("job_id")
    val jobId: String,
    @SerializedName("folder_id")
    val folderToken: String,
    @SerializedName("progress_string")
    val progressText: String,
    @SerializedName("progress_percent")
    val progress: Int,
    @SerializedName("had_error")
    val hadError: Boolean?,
    @SerializedName("no_result")
    val noResult: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIJob> = JobCreator()
    }

    class JobCreator : Parcelable.Creator<AIJob> {
        /**
         * Each optional flag is read as a presence int and then, only if that int is non-zero, a
         * value int, so null, false and true round-trip separately.
         */
        override fun createFromParcel(parcel: Parcel) = AIJob(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0}
            ,
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0}
        )

        override fun newArray(size: Int) = arrayOfNulls<AIJob?>(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(jobId)
            writeString(folderToken)
            writeString(progressText)
            writeInt(progress)
            // For example, hadError = false writes 1 then 0, while null writes just 0.
            hadError?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            noResult?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }
}

/** The name the API, repository and creator screen use for [AIJob]. */
typealias AiJob = AIJob
