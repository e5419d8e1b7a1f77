package deeplink;

import android.os.Parcelable;

/**
 * Base class for Deep Links within the App.
 */
public abstract class DeepLink implements Parcelable {
    /**
     * No shown subclass parcels label, so it is lost across a Parcel round trip.
     */
    public String label;
}
