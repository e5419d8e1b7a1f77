/*
 * Holds an image search's term, picked image, results and paging state, and flattens them into a
 * Parcel so they can be saved or passed between Android components. writeToParcel and the private
 * creator must read and write the fields in the same order and encoding. Changing one without the
 * other corrupts every field that follows.
 */
package obratec.imagegrid

import android.os.Parcel
import android.os.Parcelable
import com.tallatia.tallatia.mystuff.data.SuggestedLink

data class ImageSearchResponse(
    var searchTerm: String? = null,
    var pickedImage: SuggestedLink? = null,
    var resultSet: List<SuggestedLink>? = null,
    var nextIndex: Int = 0,
    var hasMoreSuggestions: Boolean = false
) : Parcelable {

    private class ImageSearchResponseCreator : Parcelable.Creator<ImageSearchResponse> {
        override fun createFromParcel(source: Parcel): ImageSearchResponse {
            return ImageSearchResponse(
                source.readString(),
                source.readParcelable(ImageSearchResponse::class.java.classLoader),
                if (source.readInt() == 0) {
                    null
                } else {
                    // This branch is reached only for a non-zero marker; the next int is the
                    // count, and that many items follow it.
                    MutableList(source.readInt()) {
                        source.readParcelable<SuggestedLink>(ImageSearchResponse::class.java.classLoader)
                    } as List<SuggestedLink>
                },
                source.readInt(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ImageSearchResponse?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchTerm)
        out.writeParcelable(pickedImage, flags)
        val resultSet = resultSet
        if (resultSet == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, two results write 1, then 2, then both items; a null list writes only
            // 0, and an empty list writes 1 then 0.
            out.writeInt(resultSet.size)
            resultSet.forEach {
                out.writeParcelable(it, flags)
            }
        }
        out.writeInt(nextIndex)
        // The flag is stored as an int, and any non-zero value reads back as true.
        out.writeInt(if (hasMoreSuggestions) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageSearchResponse> =
            ImageSearchResponseCreator() as Parcelable.Creator<ImageSearchResponse>
    }
}
