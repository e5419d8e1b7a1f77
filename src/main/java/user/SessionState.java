package user;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tallatia.tallatia.mystuff.data.UserProfile;

import app.models.DeepLinkTarget;

/**
 * Body of GET /api/v1/profiles/meta_data: the signed-in user's profile, the link the app was
 * opened with (if any) and the utm values that link carried. Each part may be absent.
 */
public final class SessionState {

    @SerializedName("profile")
    private UserProfile profile;

    @SerializedName("link")
    private Link link;

    @SerializedName("utm_params")
    private DeepLinkTarget target;

    @Nullable
    public UserProfile getProfile() {
        return profile;
    }

    @Nullable
    public Link getLink() {
        return link;
    }

    @Nullable
    public DeepLinkTarget getTarget() {
        return target;
    }

    /** True when the lookup named a signed-in user's profile (a returning user, who skips onboarding). */
    public boolean isLoggedIn() {
        return profile != null;
    }

    /** The link the app was opened with: its kind (for example "referral_link") and address. */
    public static final class Link {

        @SerializedName("type")
        private String type;

        @SerializedName("url")
        private String url;

        @Nullable
        public String getType() {
            return type;
        }

        @Nullable
        public String getUrl() {
            return url;
        }
    }
}
