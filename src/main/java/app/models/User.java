/*
 * Holds one account's profile, plan and permissions as the server's JSON maps onto it through Gson
 * field names, and carries it between Android components as a Parcelable. Most members are plain
 * accessors, but several pairs read or write one field under two names, such as the pending-email
 * and requested-email accessors or getStreaks and getStreakInfo, so a change through either is
 * seen by both. Feature checks look for fixed strings in the features list, and the warning
 * methods derive one status code from the email, password and name fields. writeToParcel and the
 * Parcel constructor must keep the same field order and encodings, because the reader takes values
 * back by position.
 */
package app.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Streaks;
import com.tallatia.tallatia.app.data.models.LimitsUpgradable;

import java.util.ArrayList;

import util.AppUtils;
import com.google.gson.annotations.SerializedName;

public final class User implements Parcelable {
    /**
     * Android calls this to rebuild a User from a Parcel through the Parcel constructor, and to
     * make typed arrays of User.
     */
    public static final Parcelable.Creator<User> CREATOR = new Creator() {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new User(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new User[size];
        }
    };

    @SerializedName("avatar_full_url")
    private String avatarFullUrl;

    @SerializedName("avatar_thumb_url")
    private String avatarThumbUrl;

    @SerializedName("avatar_token")
    private String avatarToken;

    @SerializedName("allow_private_content")
    private boolean allowPrivateContent;

    @SerializedName("counts")
    private Counts counts;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("full_name")
    private String fullName;

    /**
     * Starts empty, so a freshly built User answers every feature check with false. Each check
     * asks AppUtils.isNotEmpty first, then contains, which compares whole strings
     * case-sensitively, so "Branding" does not match "branding".
     */
    @SerializedName("features")
    private ArrayList<String> features = new ArrayList<>();

    @SerializedName("gf_acceptance_info")
    private ShareAccessResponse gfAcceptanceInfo;

    @SerializedName("handle")
    private String handle;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("limits")
    private Limits limits;

    /** What the user has used of the limits (premium images picked in the image search). */
    @SerializedName("usage")
    private Usage usage;

    @SerializedName("limits_upgradable")
    private LimitsUpgradable limitsUpgradable;

    /** Where the user is, as the roll-created dialog's location label shows it. */
    @SerializedName("location")
    private String location;

    @SerializedName("sub_location")
    private String subLocation;

    @SerializedName("offer")
    private String offer;

    @SerializedName("premium_level")
    private String premiumLevel;

    @SerializedName("premium_level_qualifier")
    private String premiumLevelQualifier;

    @SerializedName("private_content_grace_end_date")
    private String privateContentGraceEndDate;

    @SerializedName("promotion")
    private StoragePlan promotion;

    @SerializedName("requested_new_email")
    private String requestedNewEmail;

    @SerializedName("requested_new_secondary_email")
    private String requestedNewSecondaryEmail;

    @SerializedName("secondary_email")
    private String secondaryEmail;

    /** The user's phone number; purchases ask for one when it is missing. */
    @SerializedName("phone_number")
    private String phoneNumber;

    public String loginProvider;

    @SerializedName("special_plan_summary")
    private String specialPlanSummary;

    @SerializedName("streak_info")
    private Streaks streakInfo;

    @SerializedName("subscription")
    private SubscriptionDetails subscription;

    @SerializedName("token")
    private String token;

    @SerializedName("user_avatar_url")
    private String userAvatarUrl;

    /**
     * The account's identity: equals and hashCode compare only this value.
     */
    @SerializedName("user_token")
    @NonNull
    private String userToken;

    @SerializedName("verified")
    private boolean verified;

    @SerializedName("unset_password")
    private boolean unsetPassword;

    @SerializedName("web_payment_configured")
    private boolean webPaymentConfigured;

    /** End of the paid period in epoch milliseconds; null when the server sends none. */
    @SerializedName("paid_until")
    private Long paidUntil;

    public boolean premiumAccount;

    public User() {}

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUnsetPassword(boolean unsetPassword) {
        this.unsetPassword = unsetPassword;
    }

    public final String getOffer() {
        return this.offer;
    }

    public final void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public final String getPremiumLevel() {
        return this.premiumLevel;
    }

    public final void setUserToken(@NonNull String userToken) {
        this.userToken = userToken;
    }

    public final String getPremiumLevelQualifier() {
        return this.premiumLevelQualifier;
    }

    public final void setVerified(boolean verified) {
        this.verified = verified;
    }

    public final String getPrivateContentGraceEndDate() {
        return this.privateContentGraceEndDate;
    }

    public final StoragePlan getPromotion() {
        return this.promotion;
    }

    public final String getRequestedNewEmail() {
        return this.requestedNewEmail;
    }

    public final String getRequestedNewSecondaryEmail() {
        return this.requestedNewSecondaryEmail;
    }

    public final String getSecondaryEmail() {
        return this.secondaryEmail;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getSpecialPlanSummary() {
        return this.specialPlanSummary;
    }

    public final Streaks getStreakInfo() {
        return this.streakInfo;
    }

    public final Usage getUsage() {
        return this.usage;
    }

    public final SubscriptionDetails getSubscription() {
        return this.subscription;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getUserAvatarUrl() {
        return this.userAvatarUrl;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getSubLocation() {
        return this.subLocation;
    }

    @NonNull
    public final String getUserToken() {
        return this.userToken;
    }

    public final boolean hasAiAssistant() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("ai_assistant");
    }

    public final boolean hasAdminRole() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("admin_role");
    }

    public final boolean canCreateCalendarEvent() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("create_calendar_event");
    }

    public final boolean canCreateGoogleDocs() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("create_google_docs");
    }

    public final boolean canCreateSubfolders() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("create_subfolders");
    }

    public final boolean canEmailToTallatia() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("email_to_tallatia");
    }

    public final boolean canGroupFolderOperations() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("group_folder_operations");
    }

    public final boolean canOrganizeFolder() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("organize_folder");
    }

    public final boolean canSponsorOthers() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("sponsor_others");
    }

    public final boolean isAllowPrivateContent() {
        return this.allowPrivateContent;
    }

    public final boolean canAddOrganization() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("add_organization");
    }

    public final boolean isUnsetPassword() {
        return this.unsetPassword;
    }

    /** Whether the account has a password of its own (false for social sign-ins that never set one). */
    public final boolean hasPassword() {
        // The inverse of unsetPassword: a server value of unset_password true gives false here,
        // while isPasswordless, isUnsetPassword and getAvatarUnsetPassword give true.
        return !this.unsetPassword;
    }

    /** True for accounts without a password of their own (the change-email screen then asks for none). */
    public final boolean isPasswordless() {
        return this.unsetPassword;
    }

    /** The new primary address waiting for verification (requested_new_email). */
    public final String getPendingPrimaryEmail() {
        return this.requestedNewEmail;
    }

    /**
     * Writes the same field as setRequestedNewEmail, so getRequestedNewEmail sees the change too.
     */
    public final void setPendingPrimaryEmail(String email) {
        this.requestedNewEmail = email;
    }

    /** The new recovery address waiting for verification (requested_new_secondary_email). */
    public final String getPendingRecoveryEmail() {
        return this.requestedNewSecondaryEmail;
    }

    /**
     * Writes the same field as setRequestedNewSecondaryEmail and setRequestedSecondaryEmail.
     */
    public final void setPendingRecoveryEmail(String email) {
        this.requestedNewSecondaryEmail = email;
    }

    /** Whether the account is on a paid (premium) plan rather than the free one. */
    public final boolean isUpgraded() {
        // Reads premiumAccount only, independent of premiumLevel and of the subscription that
        // hasPremiumSubscription looks at.
        return this.premiumAccount;
    }

    public final boolean hasBranding() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("branding");
    }

    public final boolean hasPremiumSubscription() {
        SubscriptionDetails subscriptionDetails = this.subscription;
        // No subscription gives false; otherwise any one of the premium, pro or teams plans is
        // enough, checked in that order and stopping at the first true.
        return subscriptionDetails != null && (subscriptionDetails.isPremiumPlan() || this.subscription.isProPlan() || this.subscription.isTeamsPlan());
    }

    public final boolean hasBestImageQuality() {
        return AppUtils.isNotEmpty(this.features) && this.features.contains("best_image_quality");
    }

    public final boolean hasSubscriptionAccess() {
        SubscriptionDetails subscriptionDetails = this.subscription;
        // Only isBasicPlan decides here; a null subscription gives false.
        return subscriptionDetails != null && subscriptionDetails.isBasicPlan();
    }

    public final String getAvatarFullUrl() {
        return this.avatarFullUrl;
    }

    public final boolean isSubscriptionAllowed() {
        SubscriptionDetails subscriptionDetails = this.subscription;
        // True when there is no subscription at all, or when SubscriptionDetails.isPlatformBlank
        // reports true for the one there is.
        return subscriptionDetails == null || subscriptionDetails.isPlatformBlank();
    }

    /**
     * Whether this user may open the folder: as its owner, or with at least the view permission.
     */
    public final boolean canAccess(com.tallatia.tallatia.mystuff.data.Folder2 folder) {
        // A null folder gives false. An owner passes without the permission check; anyone else
        // needs PermissionLetters.has to find VIEW in the folder's permission value.
        return folder != null && (folder.isOwner()
                || app.permissions.PermissionLetters.has(folder.getPermission(), app.permissions.PermissionLetters.VIEW));
    }

    @Override
    public final int describeContents() {
        // No file descriptors go into the Parcel, so no content flags are reported.
        return 0;
    }

    public final String getAvatarThumbUrl() {
        return this.avatarThumbUrl;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact User class and then compares userToken alone, so two objects with the
        // same token are equal even if every other field differs.
        return obj != null && User.class == obj.getClass() && this.userToken.equals(((User) obj).userToken);
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing only userToken; a null token hashes to 0.
        return this.userToken != null ? this.userToken.hashCode() : 0;
    }

    public final String getAvatarToken() {
        return this.avatarToken;
    }

    public final boolean isWebPaymentConfigured() {
        return this.webPaymentConfigured;
    }

    public final void setAllowPrivateContent(boolean z) {
        this.allowPrivateContent = z;
    }

    public final Counts getCounts() {
        return this.counts;
    }

    public final void setAvatarFullUrl(String avatarFullUrl) {
        this.avatarFullUrl = avatarFullUrl;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setAvatarThumbUrl(String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public final ArrayList<String> getFeatures() {
        return this.features;
    }

    public final void setAvatarToken(String avatarToken) {
        this.avatarToken = avatarToken;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setFeatures(ArrayList<String> arrayList) {
        this.features = arrayList;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final String getFullName() {
        return this.fullName;
    }

    /** True while the account's premium level is a trial. */
    public final boolean isTrial() {
        // Reads the subscription's premium level, not this user's premiumLevel field. The match
        // ignores case, so "Trial" also counts, and no subscription gives false.
        return subscription != null && "trial".equalsIgnoreCase(subscription.getPremiumLevel());
    }

    public final boolean isPremium() {
        return this.premiumAccount;
    }

    /** The user's handle, shown as @username. */
    public final String getUsername() {
        return this.handle;
    }

    /** The streak counts (streak info). */
    public final Streaks getStreaks() {
        return this.streakInfo;
    }

    /**
     * Why the account needs attention, or null: an email change waiting for confirmation, or no
     * password set.
     */
    public final String getAccountWarning() {
        // A pending change of either address takes precedence: a user with a pending recovery
        // email and no password gets "pending_email", not "unset_password".
        if (AppUtils.isNotBlank(getPendingPrimaryEmail()) || AppUtils.isNotBlank(getPendingRecoveryEmail())) {
            return "pending_email";
        }
        if (isUnsetPassword()) {
            return "unset_password";
        }
        return null;
    }

    /** Why the profile needs attention, or null: no name, or no username. */
    public final String getProfileWarning() {
        // The missing name is reported before the missing username, so with both blank the result
        // is "missing_name".
        if (isProfileIncomplete()) {
            return "missing_name";
        }
        if (isUsernameMissing()) {
            return "missing_username";
        }
        return null;
    }

    public final boolean isUsernameMissing() {
        // True for any handle that AppUtils.isNotBlank rejects, such as an empty one.
        return !AppUtils.isNotBlank(this.handle);
    }

    /** No name at all: neither a full name nor a first name. */
    public final boolean isProfileIncomplete() {
        // Either name is enough: a blank fullName with firstName "Ann" gives false.
        return !AppUtils.isNotBlank(this.fullName) && !AppUtils.isNotBlank(this.firstName);
    }

    public final void setGfAcceptanceInfo(ShareAccessResponse shareAccessResponse) {
        this.gfAcceptanceInfo = shareAccessResponse;
    }

    public final void setHandle(String handle) {
        this.handle = handle;
    }

    public final String getDisplayName() {
        // A nonblank full name wins. Otherwise the first and last names are joined with one space,
        // so firstName "Ann" and lastName "Lee" give "Ann Lee".
        if (AppUtils.isNotBlank(this.fullName)) {
            return this.fullName;
        }
        return String.format("%s %s", this.firstName, this.lastName);
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final ShareAccessResponse getGfAcceptanceInfo() {
        return this.gfAcceptanceInfo;
    }

    public final void setLimits(Limits limits2) {
        this.limits = limits2;
    }

    public final String getHandle() {
        return this.handle;
    }

    public final void setLimitsUpgradable(LimitsUpgradable limitsUpgradable2) {
        this.limitsUpgradable = limitsUpgradable2;
    }

    public final void setPremiumLevel(String str) {
        this.premiumLevel = str;
    }

    public final void setPrivateContentGraceEndDate(String str) {
        this.privateContentGraceEndDate = str;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final void setPromotion(StoragePlan storagePlan) {
        this.promotion = storagePlan;
    }

    /** The user's plan, as the offline limit checks log it (the premium level). */
    public final String getPlan() {
        // Same value as getPremiumLevel.
        return getPremiumLevel();
    }

    /** The plan limits that apply to offline folders and items (the user's limits). */
    public final Limits getOfflineLimits() {
        // Goes through getLimits, so it never returns null.
        return getLimits();
    }

    public final Limits getLimits() {
        Limits limits2 = this.limits;
        // Missing limits yield a new default Limits on each call that is never stored in the
        // field, so changes made to that object do not stay on the user.
        return limits2 == null ? new Limits() : limits2;
    }

    public final void setRequestedNewEmail(String requestedNewEmail) {
        this.requestedNewEmail = requestedNewEmail;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field order here is a contract with the Parcel constructor: each write is read back at
        // the same position with a matching type, so a new field goes at the end of both.
        parcel.writeString(this.token);
        parcel.writeString(this.email);
        parcel.writeString(this.fullName);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.handle);
        parcel.writeString(this.userAvatarUrl);
        parcel.writeString(this.avatarToken);
        parcel.writeString(this.avatarThumbUrl);
        // unsetPassword goes as a byte, 1 or 0, while the other booleans go as the strings "true"
        // or "false" that the constructor parses with Boolean.parseBoolean.
        parcel.writeByte(this.unsetPassword ? (byte) 1 : 0);
        parcel.writeString(this.loginProvider);
        parcel.writeString(this.requestedNewEmail);
        parcel.writeString(String.valueOf(this.verified));
        parcel.writeString(this.userToken);
        parcel.writeParcelable(this.limits, i);
        // Written with writeList and read back with readList into a new ArrayList.
        parcel.writeList(this.features);
        parcel.writeString(this.avatarFullUrl);
        parcel.writeString(this.premiumLevel);
        parcel.writeParcelable(this.subscription, i);
        parcel.writeParcelable(this.promotion, i);
        parcel.writeParcelable(this.gfAcceptanceInfo, i);
        parcel.writeString(String.valueOf(this.premiumAccount));
        parcel.writeParcelable(this.counts, i);
        parcel.writeParcelable(this.limitsUpgradable, i);
        parcel.writeString(this.secondaryEmail);
        parcel.writeString(this.requestedNewSecondaryEmail);
        parcel.writeParcelable(this.streakInfo, i);
        parcel.writeString(String.valueOf(this.allowPrivateContent));
        parcel.writeString(this.privateContentGraceEndDate);
        parcel.writeString(this.offer);
        parcel.writeString(this.specialPlanSummary);
        parcel.writeString(String.valueOf(this.webPaymentConfigured));
        parcel.writeString(this.premiumLevelQualifier);
        // writeValue keeps a null paidUntil apart from 0, which writeLong could not do for a boxed
        // Long.
        parcel.writeValue(this.paidUntil);
        parcel.writeString(this.location);
        parcel.writeString(this.subLocation);
        parcel.writeString(this.phoneNumber);
        // Written last, after phoneNumber, and read last in the constructor.
        parcel.writeString(String.valueOf(this.organizationDeleted));
    }

    public final void setRequestedNewSecondaryEmail(String requestedNewSecondaryEmail) {
        this.requestedNewSecondaryEmail = requestedNewSecondaryEmail;
    }

    public final void setSecondaryEmail(String secondaryEmail) {
        this.secondaryEmail = secondaryEmail;
    }

    // Accessors under the names of the user table's columns (app/data/dao/UserDao2,
    // UserInsertAdapter), joined to the fields that hold them.

    /** user_avatar_url. */
    public final String getAvatarUrl() {
        return userAvatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.userAvatarUrl = avatarUrl;
    }

    /** user_avatar_unset_password. */
    public final boolean getAvatarUnsetPassword() {
        // Same field as isUnsetPassword, under the name the user table uses.
        return unsetPassword;
    }

    public final void setAvatarUnsetPassword(boolean avatarUnsetPassword) {
        this.unsetPassword = avatarUnsetPassword;
    }

    /** user_is_premium_account. */
    public final boolean isPremiumAccount() {
        return premiumAccount;
    }

    public final void setPremiumAccount(boolean premiumAccount) {
        this.premiumAccount = premiumAccount;
    }

    /** user_requested_secondary_email. */
    public final String getRequestedSecondaryEmail() {
        return requestedNewSecondaryEmail;
    }

    public final void setRequestedSecondaryEmail(String requestedSecondaryEmail) {
        this.requestedNewSecondaryEmail = requestedSecondaryEmail;
    }

    public final boolean getAllowPrivateContent() {
        return allowPrivateContent;
    }

    /** The user's organization was deleted (the profile reports it once the deletion went through). */
    @SerializedName("organization_deleted")
    private boolean organizationDeleted;

    public final boolean isOrganizationDeleted() {
        return organizationDeleted;
    }

    public final SubscriptionDetails getSubscriptionDetails() {
        return subscription;
    }

    /**
     * The plan as the membership screen shows it; an account without a subscription (the free
     * plan) gets an empty one, so the screen never has to check for null.
     */
    public final SubscriptionDetails getMembership() {
        // A new empty SubscriptionDetails is made on each call when there is none and is not
        // stored, so getSubscription still returns null afterwards.
        return subscription != null ? subscription : new SubscriptionDetails();
    }

    /** column_gf_*: the group-folder acceptance info. */
    public final ShareAccessResponse getGroupFolder() {
        // Same field as getGfAcceptanceInfo and getGoogleFolderStatus; setGroupFolder and
        // setGfAcceptanceInfo both replace it.
        return gfAcceptanceInfo;
    }

    public final void setGroupFolder(ShareAccessResponse groupFolder) {
        this.gfAcceptanceInfo = groupFolder;
    }

    public final ShareAccessResponse getGoogleFolderStatus() {
        return gfAcceptanceInfo;
    }

    public final LimitsUpgradable getLimitsUpgradable() {
        return this.limitsUpgradable;
    }

    public final void setSubscription(SubscriptionDetails subscriptionDetails) {
        this.subscription = subscriptionDetails;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any other order would put values
     * into the wrong fields or fail on a type mismatch.
     */
    public User(Parcel parcel) {
        this.token = parcel.readString();
        this.email = parcel.readString();
        this.fullName = parcel.readString();
        this.firstName = parcel.readString();
        this.lastName = parcel.readString();
        this.handle = parcel.readString();
        this.userAvatarUrl = parcel.readString();
        this.avatarToken = parcel.readString();
        this.avatarThumbUrl = parcel.readString();
        // Any nonzero byte reads as true.
        this.unsetPassword = parcel.readByte() != 0;
        this.loginProvider = parcel.readString();
        this.requestedNewEmail = parcel.readString();
        // Boolean.parseBoolean gives true only for "true", ignoring case, so a null string reads
        // as false.
        this.verified = Boolean.parseBoolean(parcel.readString());
        this.userToken = parcel.readString();
        this.limits = (Limits) parcel.readParcelable(Limits.class.getClassLoader());
        // features is replaced by a new list before readList fills it, so after unparcelling it is
        // a non-null list.
        ArrayList arrayList = new ArrayList();
        this.features = arrayList;
        parcel.readList(arrayList, String.class.getClassLoader());
        this.avatarFullUrl = parcel.readString();
        this.premiumLevel = parcel.readString();
        this.subscription = (SubscriptionDetails) parcel.readParcelable(SubscriptionDetails.class.getClassLoader());
        this.promotion = (StoragePlan) parcel.readParcelable(StoragePlan.class.getClassLoader());
        this.gfAcceptanceInfo = (ShareAccessResponse) parcel.readParcelable(ShareAccessResponse.class.getClassLoader());
        this.premiumAccount = Boolean.parseBoolean(parcel.readString());
        this.counts = (Counts) parcel.readParcelable(Counts.class.getClassLoader());
        this.limitsUpgradable = (LimitsUpgradable) parcel.readParcelable(LimitsUpgradable.class.getClassLoader());
        this.secondaryEmail = parcel.readString();
        this.requestedNewSecondaryEmail = parcel.readString();
        this.streakInfo = (Streaks) parcel.readParcelable(Streaks.class.getClassLoader());
        this.allowPrivateContent = Boolean.parseBoolean(parcel.readString());
        this.privateContentGraceEndDate = parcel.readString();
        this.offer = parcel.readString();
        this.specialPlanSummary = parcel.readString();
        this.webPaymentConfigured = Boolean.parseBoolean(parcel.readString());
        this.premiumLevelQualifier = parcel.readString();
        // readValue returns null when null was written, so a missing paidUntil stays null after
        // the round trip.
        this.paidUntil = (Long) parcel.readValue(Long.class.getClassLoader());
        this.location = parcel.readString();
        this.subLocation = parcel.readString();
        this.phoneNumber = parcel.readString();
        this.organizationDeleted = Boolean.parseBoolean(parcel.readString());
    }

    public final Long getPaidUntil() {
        return this.paidUntil;
    }

    // Names the comments screen (CommentsPresenter) uses.
    public final String userToken() { return getUserToken(); }
    public final String avatarUrl() { return getAvatarUrl(); }
    public final String displayName() { return getDisplayName(); }
}
