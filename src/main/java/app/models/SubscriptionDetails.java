package app.models;

import android.os.Parcel;
import android.os.Parcelable;

import util.AppUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Subscription record from Gson, also passed as a Parcelable. The plan and platform checks below
 * compare exact strings.
 */
public final class SubscriptionDetails implements Parcelable {

    @SerializedName("premium_level")
    private String premiumLevel;

    @SerializedName("storage_limit_gb")
    private int storageLimitGb;

    @SerializedName("platform")
    private String platform;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("billing_frequency")
    private String billingFrequency;

    /**
     * The key must match the server's spelling exactly. Otherwise this field stays null.
     */
    @SerializedName("last_transation_id")
    private String lastTransactionId;

    @SerializedName("billing_frequency_translated")
    private String billingFrequencyTranslated;

    @SerializedName("platform_translated")
    private String platformTranslated;

    @SerializedName("storage_limit_gb_f")
    private float storageLimitGbFloat;

    public SubscriptionDetails() {
    }

    public final void setStorageLimitGb(int storageLimitGb) {
        this.storageLimitGb = storageLimitGb;
    }

    public final String getBillingFrequencyTranslated() {
        return billingFrequencyTranslated;
    }

    public final String getPremiumLevel() {
        return premiumLevel;
    }

    public final int getStorageLimitGb() {
        return storageLimitGb;
    }

    public final String getPlatform() {
        return platform;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getPlatformTranslated() {
        return platformTranslated;
    }

    /**
     * Never returns null. A null or blank productId yields an empty string.
     */
    public final String getProductId() {
        if (AppUtils.isBlank(productId)) {
            return "";
        }
        return productId;
    }

    /**
     * The store product the user is subscribed to, as the purchase screens name it; empty when there
     * is no subscription (the screens mark their products with it).
     */
    public final String getSubscribedProductId() {
        return getProductId();
    }

    /**
     * Each plan check accepts only its two exact product IDs, monthly and yearly. A blank or
     * unknown ID makes all four checks false.
     */
    public final boolean isBasicPlan() {
        return AppUtils.isNotBlank(productId) && (productId.equals("google_basic_base_monthly") || productId.equals("google_basic_base_yearly"));
    }

    public final boolean isPremiumPlan() {
        return AppUtils.isNotBlank(productId) && (productId.equals("google_premium_base_monthly") || productId.equals("google_premium_base_yearly"));
    }

    public final boolean isProPlan() {
        return AppUtils.isNotBlank(productId) && (productId.equals("google_pro_base_monthly") || productId.equals("google_pro_base_yearly"));
    }

    public final boolean isTeamsPlan() {
        return AppUtils.isNotBlank(productId) && (productId.equals("google_teams_base_monthly") || productId.equals("google_teams_base_yearly"));
    }

    /**
     * The plan checks under the names the purchase screens use.
     */
    public final boolean isBasic() {
        // The free plan (no product bought) is the lowest tier, offered the plans from basic up.
        return isBasicPlan() || !isSubscribed();
    }

    public final boolean isPremium() {
        return isPremiumPlan();
    }

    public final boolean isPro() {
        return isProPlan();
    }

    public final boolean isTeams() {
        // The stored user keeps only the plan's level, not its product.
        return isTeamsPlan() || "teams".equalsIgnoreCase(premiumLevel);
    }

    /**
     * True when the user holds a subscription to some product (a non-blank product id).
     */
    public final boolean isSubscribed() {
        return AppUtils.isNotBlank(productId);
    }

    /**
     * Platform checks are null-safe and case-sensitive. "Apple", for example, matches none of
     * them.
     */
    public final boolean isAppleOrStripe() {
        return platform != null && (platform.equals("apple") || platform.equals("stripe"));
    }

    /** Bought through the App Store. */
    public final boolean isAppleSubscription() {
        return "apple".equals(platform);
    }

    /** Bought on the website (Stripe). */
    public final boolean isWebSubscription() {
        return "stripe".equals(platform);
    }

    /** A trial subscription (premium level "trial"). */
    public final boolean isTrial() {
        return "trial".equalsIgnoreCase(premiumLevel);
    }

    /** A higher plan with more offline folders exists and can be bought in the app. */
    public final boolean getCanUpgradeFolders() {
        return !isHighestLevel() && isUpgradeable();
    }

    /** A higher plan with more offline items exists and can be bought in the app. */
    public final boolean getCanUpgradeItems() {
        return !isHighestLevel() && isUpgradeable();
    }

    /** Teams is the highest plan; nothing is above it to upgrade to. */
    public final boolean isHighestLevel() {
        return isTeamsPlan();
    }

    /** Only a Google Play (or no) subscription can be changed from the app; Apple and Stripe ones are managed elsewhere. */
    public final boolean isUpgradeable() {
        return !isAppleOrStripe();
    }

    /**
     * The membership screen's view of the plan: a Google Play plan is paid and changed in the app;
     * a plan with no store platform (the free one) is managed by Tallatia; Apple and Stripe plans
     * are neither and show where they are managed instead (getLabel is the platform id).
     */
    public final boolean isPaid() {
        return isGoogle();
    }

    public final boolean isManaged() {
        return isPlatformBlank();
    }

    /** A higher plan exists and can be bought from the app. */
    public final boolean isUpgradable() {
        return !isHighestLevel() && isUpgradeable();
    }

    /** The billing frequency as the server words it ("Monthly"); null or blank when none. */
    public final String getStatus() {
        return billingFrequencyTranslated;
    }

    /** The store the plan was bought in, as the server words it. */
    public final String getTitle() {
        return platformTranslated;
    }

    /** The platform id ("apple", "stripe"). */
    public final String getLabel() {
        return platform;
    }

    public final boolean isApple() {
        return platform != null && platform.equals("apple");
    }

    public final boolean isGoogle() {
        return platform != null && platform.equals("google");
    }

    public final boolean isStripe() {
        return platform != null && platform.equals("stripe");
    }

    /**
     * Unlike the checks above, this goes through AppUtils.isBlank, so it covers whitespace as well
     * as null.
     */
    public final boolean isPlatformBlank() {
        return AppUtils.isBlank(platform);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Order here is the parcel format. The Parcel constructor reads these nine values in the
        // same order and with the same types.
        parcel.writeString(premiumLevel);
        parcel.writeInt(storageLimitGb);
        parcel.writeString(platform);
        parcel.writeString(productId);
        parcel.writeString(String.valueOf(billingFrequency));
        parcel.writeString(lastTransactionId);
        parcel.writeString(billingFrequencyTranslated);
        parcel.writeString(platformTranslated);
        parcel.writeFloat(storageLimitGbFloat);
    }

    public static final Parcelable.Creator<SubscriptionDetails> CREATOR = new Parcelable.Creator<SubscriptionDetails>() {
        public SubscriptionDetails createFromParcel(Parcel source) {
            return new SubscriptionDetails(source);
        }

        public SubscriptionDetails[] newArray(int size) {
            return new SubscriptionDetails[size];
        }
    };

    /**
     * Mirror of writeToParcel. Reordering either side shifts every later field.
     */
    public SubscriptionDetails(Parcel in) {
        premiumLevel = in.readString();
        storageLimitGb = in.readInt();
        platform = in.readString();
        productId = in.readString();
        billingFrequency = in.readString();
        lastTransactionId = in.readString();
        billingFrequencyTranslated = in.readString();
        platformTranslated = in.readString();
        storageLimitGbFloat = in.readFloat();
    }

    /** subscription_storage_level: the storage limit of the subscribed plan, in GB. */
    public final int getStorageLevel() {
        return storageLimitGb;
    }

    public final void setStorageLevel(int storageLevel) {
        this.storageLimitGb = storageLevel;
    }

    public final void setPremiumLevel(String premiumLevel) {
        this.premiumLevel = premiumLevel;
    }
}
