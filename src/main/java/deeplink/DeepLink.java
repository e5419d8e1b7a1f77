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

    /**
     * Engagement id of a marketing link (the URL's engagement_id parameter); sent to the server
     * once when the link is handled, then cleared.
     */
    public String engagementId;

    public String getTrackingId() {
        return engagementId;
    }

    public void setTrackingId(String trackingId) {
        this.engagementId = trackingId;
    }
}
