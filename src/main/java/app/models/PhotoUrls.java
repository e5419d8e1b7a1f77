/*
 * Holds thumbnail, full and original image URLs with their pixel sizes plus two tokens, all set
 * only by Gson from the JSON keys.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

public final class PhotoUrls {
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("thumb_width")
    private int thumbWidth;
    @SerializedName("thumb_height")
    private int thumbHeight;

    @SerializedName("full_url")
    private String fullUrl;
    @SerializedName("full_width")
    private int fullWidth;
    @SerializedName("full_height")
    private int fullHeight;

    @SerializedName("original_url")
    private String originalUrl;
    @SerializedName("original_width")
    private int originalWidth;
    @SerializedName("original_height")
    private int originalHeight;

    /**
     * Read through getToken; no other field here has an accessor.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("user_token")
    private String userToken;

    public final String getToken() {
        return token;
    }
}
