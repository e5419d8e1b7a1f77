package app.models;

import com.google.gson.annotations.SerializedName;

/**
 * What the user has used of the plan's limits, as the user profile reports it (the counterpart of
 * {@link Limits}): the premium images already picked in the folder-cover image search.
 */
public final class Usage {

    @SerializedName("premium_images")
    private int premiumImagesUsed;

    public final int getPremiumImagesUsed() {
        return premiumImagesUsed;
    }

    public final void setPremiumImagesUsed(int premiumImagesUsed) {
        this.premiumImagesUsed = premiumImagesUsed;
    }
}
