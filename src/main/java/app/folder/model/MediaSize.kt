/*
 * Parcelable holder of a media URL (path), a label and pixel dimensions, with a "WxH" string
 * derived from a positive width and height.
 */
package app.folder.model

import android.os.Parcel
import android.os.Parcelable

class MediaSize(
    val width: Int,
    val height: Int,
    @JvmField var path: String?,
    @JvmField var label: String?
) : Parcelable {
    var dimensions: String = ""

    /**
     * Derived only at construction: 1280 and 720 give "1280x720", while a zero or negative side
     * leaves it empty.
     */
    init {
        if (width > 0 && height > 0) {
            dimensions = "${width}x$height"
        }
    }

    constructor() : this(0, 0, "", "")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * dimensions is not written; createFromParcel rebuilds it from width and height and must read
     * the fields in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(label)
        out.writeInt(width)
        out.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaSize> = object : Parcelable.Creator<MediaSize> {
            override fun createFromParcel(parcel: Parcel): MediaSize {
                val path = parcel.readString()
                val label = parcel.readString()
                val width = parcel.readInt()
                val height = parcel.readInt()

                return MediaSize(width, height, path, label)
            }

            override fun newArray(size: Int): Array<MediaSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
