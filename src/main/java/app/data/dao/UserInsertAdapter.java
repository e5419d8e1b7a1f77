/*
 * Binds every persisted field of a User into a 57-placeholder INSERT OR REPLACE on the user table.
 * Position order is the contract: each bind index must line up with the column list in
 * createQuery. Flat fields fill positions 1 to 22. The nested Limits, SubscriptionDetails,
 * StoragePlan promotion, ShareAccessResponse and LimitsUpgradable objects each fill a fixed block
 * after that. When a nested object is null, its whole block is bound as nulls, so every
 * placeholder is still bound. Booleans are stored as 1 or 0, and the features list is stored as
 * one comma-joined string.
 */
package app.data.dao;

import android.text.TextUtils;

import app.workdb.SqlHelpers;
import app.models.ShareAccessResponse;
import app.models.Limits;
import app.models.StoragePlan;
import app.models.SubscriptionDetails;
import app.models.User;
import com.tallatia.tallatia.app.data.models.LimitsUpgradable;

import java.util.ArrayList;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class UserInsertAdapter extends EntityInsertionAdapter {
    /**
     * Room calls this once per entity before executing the shared insert statement. The item is
     * cast to User without a type check.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        User entity = (User) item;
        // Each nullable string follows the same pattern: bindNull when the getter returns null,
        // otherwise bindString at the fixed position.
        if (entity.getToken() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getToken());
        }
        if (entity.getEmail() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getEmail());
        }
        if (entity.getFullName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getFullName());
        }
        if (entity.getFirstName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getLastName());
        }
        if (entity.getHandle() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getHandle());
        }
        if (entity.getUserAvatarUrl() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getUserAvatarUrl());
        }
        if (entity.getAvatarToken() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getAvatarToken());
        }
        if (entity.getAvatarThumbUrl() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getAvatarThumbUrl());
        }
        if (entity.getAvatarFullUrl() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getAvatarFullUrl());
        }
        // Booleans become integers: true binds 1 and false binds 0.
        statement.bindLong(11, entity.isUnsetPassword() ? 1L : 0L);
        if (entity.getRequestedNewEmail() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getRequestedNewEmail());
        }
        statement.bindLong(13, entity.isVerified() ? 1L : 0L);
        if (entity.getUserToken() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.getUserToken());
        }
        // premiumAccount is read as a public field, not through a getter, at position 15.
        statement.bindLong(15, entity.premiumAccount ? 1L : 0L);
        ArrayList<String> infoFeatures = entity.getFeatures();
        // The features list is joined with commas into one value. For example, two features a and
        // b bind "a,b", and a null list binds SQL NULL.
        String tmp = infoFeatures == null ? null : TextUtils.join(",", infoFeatures);
        if (tmp == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, tmp);
        }
        // loginProvider is also a public field; null binds SQL NULL at position 17.
        String loginProvider = entity.loginProvider;
        if (loginProvider == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, loginProvider);
        }
        if (entity.getPremiumLevel() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, entity.getPremiumLevel());
        }
        if (entity.getSecondaryEmail() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.getSecondaryEmail());
        }
        if (entity.getRequestedSecondaryEmail() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, entity.getRequestedSecondaryEmail());
        }
        statement.bindLong(21, entity.isAllowPrivateContent() ? 1L : 0L);
        if (entity.getPrivateContentGraceEndDate() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, entity.getPrivateContentGraceEndDate());
        }
        // Positions 23 to 37 come from Limits. All of these are integer getters bound as longs,
        // except position 37.
        Limits limits = entity.getLimits();
        if (limits != null) {
            statement.bindLong(23, limits.getStorageLimitGb());
            statement.bindLong(24, limits.getMaxDomains());
            statement.bindLong(25, limits.getMaxUploadSize());
            statement.bindLong(26, limits.getMaxOfflineFolderCount());
            statement.bindLong(27, limits.getMaxOfflineItemCount());
            statement.bindLong(28, limits.getRemainingAiRequests());
            statement.bindLong(29, limits.getMaxExternalDomains());
            statement.bindLong(30, limits.getMaxBrandingObjects());
            statement.bindLong(31, limits.getStorageLimitGbOrg());
            statement.bindLong(32, limits.getMaxPremiumImages());
            statement.bindLong(33, limits.getMaxRolls());
            statement.bindLong(34, limits.getMaxChecklistTasks());
            statement.bindLong(35, limits.getMaxFolders());
            statement.bindLong(36, limits.getMaxItemsPerFolder());
            // Index 37 is bound through bindDouble rather than bindLong.
            statement.bindDouble(37, limits.getStorageLimitGbF());
        } else {
            // With no Limits, positions 23 to 34 go through SqlHelpers.bindNulls in groups of
            // four, and 35 to 37 are bound null one by one.
            SqlHelpers.bindNulls(statement, 23, 24, 25, 26);
            SqlHelpers.bindNulls(statement, 27, 28, 29, 30);
            SqlHelpers.bindNulls(statement, 31, 32, 33, 34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
        }
        // Positions 38 and 39 come from the subscription details: the premium level as text and
        // the storage level as an integer.
        SubscriptionDetails details = entity.getSubscriptionDetails();
        if (details != null) {
            if (details.getPremiumLevel() == null) {
                statement.bindNull(38);
            } else {
                statement.bindString(38, details.getPremiumLevel());
            }
            statement.bindLong(39, details.getStorageLevel());
        } else {
            // A missing SubscriptionDetails leaves both of its positions null.
            statement.bindNull(38);
            statement.bindNull(39);
        }
        // Positions 40 to 42 take the promotion's premium level, storage limit and end date, in
        // that order.
        StoragePlan promotion = entity.getPromotion();
        if (promotion != null) {
            if (promotion.getPremiumLevel() == null) {
                statement.bindNull(40);
            } else {
                statement.bindString(40, promotion.getPremiumLevel());
            }
            statement.bindLong(41, promotion.getStorageLimit());
            if (promotion.getEndDate() == null) {
                statement.bindNull(42);
            } else {
                statement.bindString(42, promotion.getEndDate());
            }
        } else {
            // A null promotion binds nulls at positions 40 to 42.
            statement.bindNull(40);
            statement.bindNull(41);
            statement.bindNull(42);
        }
        // Positions 43 to 45 take the ShareAccessResponse name, acceptance status and error
        // message, each null-checked separately.
        ShareAccessResponse googleFolderStatus = entity.getGoogleFolderStatus();
        if (googleFolderStatus != null) {
            if (googleFolderStatus.getName() == null) {
                statement.bindNull(43);
            } else {
                statement.bindString(43, googleFolderStatus.getName());
            }
            if (googleFolderStatus.getAcceptanceStatus() == null) {
                statement.bindNull(44);
            } else {
                statement.bindString(44, googleFolderStatus.getAcceptanceStatus());
            }
            if (googleFolderStatus.getErrorMessage() == null) {
                statement.bindNull(45);
            } else {
                statement.bindString(45, googleFolderStatus.getErrorMessage());
            }
        } else {
            statement.bindNull(43);
            statement.bindNull(44);
            statement.bindNull(45);
        }
        // Positions 46 to 57 hold twelve LimitsUpgradable flags, each stored as 1 or 0.
        LimitsUpgradable limitsUpgradable = entity.getLimitsUpgradable();
        if (limitsUpgradable != null) {
            statement.bindLong(46, limitsUpgradable.getMaxDomains() ? 1L : 0L);
            statement.bindLong(47, limitsUpgradable.getMaxExternalDomains() ? 1L : 0L);
            statement.bindLong(48, limitsUpgradable.getMaxUploadSizeMb() ? 1L : 0L);
            statement.bindLong(49, limitsUpgradable.getMaxBrandingObjects() ? 1L : 0L);
            statement.bindLong(50, limitsUpgradable.getMaxConcurrentDownloads() ? 1L : 0L);
            statement.bindLong(51, limitsUpgradable.getMaxPremiumImages() ? 1L : 0L);
            statement.bindLong(52, limitsUpgradable.getMaxRolls() ? 1L : 0L);
            statement.bindLong(53, limitsUpgradable.getStorageLimitGb() ? 1L : 0L);
            statement.bindLong(54, limitsUpgradable.getMaxOfflineFolders() ? 1L : 0L);
            statement.bindLong(55, limitsUpgradable.getMaxOfflineItems() ? 1L : 0L);
            statement.bindLong(56, limitsUpgradable.getMaxChecklistTasks() ? 1L : 0L);
            statement.bindLong(57, limitsUpgradable.getMaxAiAssistantRequests() ? 1L : 0L);
            // The early return skips the null block below, which applies only when
            // limitsUpgradable is null.
            return;
        }
        // With no LimitsUpgradable, positions 46 to 57 are passed to SqlHelpers.bindNulls in three
        // groups of four.
        SqlHelpers.bindNulls(statement, 46, 47, 48, 49);
        SqlHelpers.bindNulls(statement, 50, 51, 52, 53);
        SqlHelpers.bindNulls(statement, 54, 55, 56, 57);
    }

    /**
     * OR REPLACE means inserting a user whose primary key already exists replaces that row. The
     * placeholder count must stay at 57 to match the bind positions above.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`user_token`,`user_email`,`user_full_name`,`user_first_name`,`user_last_name`,`user_handle`,`user_avatar_url`,`user_avatar_token`,`user_avatar_thumb_url`,`user_avatar_full_url`,`user_avatar_unset_password`,`user_requested_new_email`,`user_is_verified`,`user_user_token`,`user_is_premium_account`,`user_info_features`,`user_login_provider`,`user_premium_level`,`user_secondary_email`,`user_requested_secondary_email`,`allowPrivateContent`,`privateContentGraceEndDate`,`limits_storage_gb`,`limits_max_domains`,`limits_max_upload_size`,`max_offline_folder_count`,`max_offline_item_count`,`limits_remaining_ai_requests`,`limits_max_external_domains`,`limits_max_branding_objects`,`limits_storage_limit_gb_org`,`limits_max_premium_images`,`limits_max_rolls`,`limits_max_checklist_tasks`,`limits_max_folders`,`limits_max_items_per_folder`,`limits_storage_limit_gb_f`,`subscription_premium_level`,`subscription_storage_level`,`column_gf_name`,`column_gf_acceptance_status`,`column_gf_error_message`,`promotion_premium_level`,`promotion_storage_limit`,`promotion_end_date`,`max_domains`,`max_external_domains`,`max_upload_size_mb`,`max_branding_objects`,`max_concurrent_downloads`,`max_premium_images`,`max_rolls`,`max_storage_limit_gb`,`max_offline_folders`,`max_offline_items`,`max_checklist_tasks`,`max_ai_assistant_requests`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public UserInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
