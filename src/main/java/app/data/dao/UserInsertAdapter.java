package app.data.dao;

import android.text.TextUtils;

import app.workdb.SqlHelpers;
import com.tallatia.tallatia.user.GoogleFolderStatus;
import com.tallatia.tallatia.user.Limits;
import com.tallatia.tallatia.user.Promotion;
import com.tallatia.tallatia.user.SubscriptionDetails;
import com.tallatia.tallatia.user.User;
import com.tallatia.tallatia.app.data.models.LimitsUpgradable;

import java.util.ArrayList;

/**
 * Binds one User to the 57 placeholders of the INSERT OR REPLACE below. Each index must match the
 * column order in that SQL; adding a column means shifting every later index.
 */
public final class UserInsertAdapter extends z4.i_2 {
    @Override
    public final void e(f5.f_2 statement, Object item) {
        User entity = (User) item;
        if (entity.getToken() == null) {
            statement.L0(1);
        } else {
            statement.j0(1, entity.getToken());
        }
        if (entity.getEmail() == null) {
            statement.L0(2);
        } else {
            statement.j0(2, entity.getEmail());
        }
        if (entity.getFullName() == null) {
            statement.L0(3);
        } else {
            statement.j0(3, entity.getFullName());
        }
        if (entity.getFirstName() == null) {
            statement.L0(4);
        } else {
            statement.j0(4, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
            statement.L0(5);
        } else {
            statement.j0(5, entity.getLastName());
        }
        if (entity.getHandle() == null) {
            statement.L0(6);
        } else {
            statement.j0(6, entity.getHandle());
        }
        if (entity.getAvatarUrl() == null) {
            statement.L0(7);
        } else {
            statement.j0(7, entity.getAvatarUrl());
        }
        if (entity.getAvatarToken() == null) {
            statement.L0(8);
        } else {
            statement.j0(8, entity.getAvatarToken());
        }
        if (entity.getAvatarThumbUrl() == null) {
            statement.L0(9);
        } else {
            statement.j0(9, entity.getAvatarThumbUrl());
        }
        if (entity.getAvatarFullUrl() == null) {
            statement.L0(10);
        } else {
            statement.j0(10, entity.getAvatarFullUrl());
        }
        // Booleans are stored as 1 or 0.
        statement.s0(entity.isAvatarUnsetPassword() ? 1L : 0L, 11);
        if (entity.getRequestedNewEmail() == null) {
            statement.L0(12);
        } else {
            statement.j0(12, entity.getRequestedNewEmail());
        }
        statement.s0(entity.isVerified() ? 1L : 0L, 13);
        if (entity.getUserToken() == null) {
            statement.L0(14);
        } else {
            statement.j0(14, entity.getUserToken());
        }
        statement.s0(entity.premiumAccount ? 1L : 0L, 15);
        ArrayList<String> infoFeatures = entity.getInfoFeatures();
        // Info features are stored as one comma-joined string; a null list stores NULL, while an
        // empty list stores an empty string.
        String tmp = infoFeatures == null ? null : TextUtils.join(",", infoFeatures);
        if (tmp == null) {
            statement.L0(16);
        } else {
            statement.j0(16, tmp);
        }
        String loginProvider = entity.loginProvider;
        if (loginProvider == null) {
            statement.L0(17);
        } else {
            statement.j0(17, loginProvider);
        }
        if (entity.getPremiumLevel() == null) {
            statement.L0(18);
        } else {
            statement.j0(18, entity.getPremiumLevel());
        }
        if (entity.getSecondaryEmail() == null) {
            statement.L0(19);
        } else {
            statement.j0(19, entity.getSecondaryEmail());
        }
        if (entity.getRequestedSecondaryEmail() == null) {
            statement.L0(20);
        } else {
            statement.j0(20, entity.getRequestedSecondaryEmail());
        }
        statement.s0(entity.isAllowPrivateContent() ? 1L : 0L, 21);
        if (entity.getPrivateContentGraceEndDate() == null) {
            statement.L0(22);
        } else {
            statement.j0(22, entity.getPrivateContentGraceEndDate());
        }
        // The 15 limit columns are all bound from the Limits object, or all set to NULL when it is
        // null.
        Limits limits = entity.getLimits();
        if (limits != null) {
            statement.s0(limits.getStorageLimitGb(), 23);
            statement.s0(limits.getMaxDomains(), 24);
            statement.s0(limits.getMaxUploadSize(), 25);
            statement.s0(limits.getMaxOfflineFolderCount(), 26);
            statement.s0(limits.getMaxOfflineItemCount(), 27);
            statement.s0(limits.getRemainingAiRequests(), 28);
            statement.s0(limits.getMaxExternalDomains(), 29);
            statement.s0(limits.getMaxBrandingObjects(), 30);
            statement.s0(limits.getStorageLimitGbOrg(), 31);
            statement.s0(limits.getMaxPremiumImages(), 32);
            statement.s0(limits.getMaxRolls(), 33);
            statement.s0(limits.getMaxChecklistTasks(), 34);
            statement.s0(limits.getMaxFolders(), 35);
            statement.s0(limits.getMaxItemsPerFolder(), 36);
            // Index 37 is bound through H0 rather than s0.
            statement.H0(limits.getStorageLimitGbF(), 37);
        } else {
            // Binds columns 23 to 34 in groups of four through the helper; 35 to 37 are nulled one
            // by one.
            SqlHelpers.bindInts(statement, 23, 24, 25, 26);
            SqlHelpers.bindInts(statement, 27, 28, 29, 30);
            SqlHelpers.bindInts(statement, 31, 32, 33, 34);
            statement.L0(35);
            statement.L0(36);
            statement.L0(37);
        }
        // Subscription, promotion and Google folder status each fill their columns together, or
        // set them all to NULL when the object is null.
        SubscriptionDetails details = entity.getSubscriptionDetails();
        if (details != null) {
            if (details.getPremiumLevel() == null) {
                statement.L0(38);
            } else {
                statement.j0(38, details.getPremiumLevel());
            }
            statement.s0(details.getStorageLevel(), 39);
        } else {
            statement.L0(38);
            statement.L0(39);
        }
        // Promotion values are bound to 40 to 42, but in the SQL those columns are column_gf_name,
        // column_gf_acceptance_status and column_gf_error_message.
        Promotion promotion = entity.getPromotion();
        if (promotion != null) {
            if (promotion.getPremiumLevel() == null) {
                statement.L0(40);
            } else {
                statement.j0(40, promotion.getPremiumLevel());
            }
            if (promotion.getStorageLimit() == null) {
                statement.L0(41);
            } else {
                statement.j0(41, promotion.getStorageLimit());
            }
            if (promotion.getEndDate() == null) {
                statement.L0(42);
            } else {
                statement.j0(42, promotion.getEndDate());
            }
        } else {
            statement.L0(40);
            statement.L0(41);
            statement.L0(42);
        }
        // Google folder status is bound to 43 to 45, but in the SQL those columns are
        // promotion_premium_level, promotion_storage_limit and promotion_end_date.
        GoogleFolderStatus googleFolderStatus = entity.getGoogleFolderStatus();
        if (googleFolderStatus != null) {
            if (googleFolderStatus.getName() == null) {
                statement.L0(43);
            } else {
                statement.j0(43, googleFolderStatus.getName());
            }
            statement.s0(googleFolderStatus.getAcceptanceStatus(), 44);
            if (googleFolderStatus.getErrorMessage() == null) {
                statement.L0(45);
            } else {
                statement.j0(45, googleFolderStatus.getErrorMessage());
            }
        } else {
            statement.L0(43);
            statement.L0(44);
            statement.L0(45);
        }
        LimitsUpgradable limitsUpgradable = entity.getLimitsUpgradable();
        if (limitsUpgradable != null) {
            statement.s0(limitsUpgradable.getMaxDomains() ? 1L : 0L, 46);
            statement.s0(limitsUpgradable.getMaxExternalDomains() ? 1L : 0L, 47);
            statement.s0(limitsUpgradable.getMaxUploadSizeMb() ? 1L : 0L, 48);
            statement.s0(limitsUpgradable.getMaxBrandingObjects() ? 1L : 0L, 49);
            statement.s0(limitsUpgradable.getMaxConcurrentDownloads() ? 1L : 0L, 50);
            statement.s0(limitsUpgradable.getMaxPremiumImages() ? 1L : 0L, 51);
            statement.s0(limitsUpgradable.getMaxRolls() ? 1L : 0L, 52);
            statement.s0(limitsUpgradable.getStorageLimitGb() ? 1L : 0L, 53);
            statement.s0(limitsUpgradable.getMaxOfflineFolders() ? 1L : 0L, 54);
            statement.s0(limitsUpgradable.getMaxOfflineItems() ? 1L : 0L, 55);
            statement.s0(limitsUpgradable.getMaxChecklistTasks() ? 1L : 0L, 56);
            statement.s0(limitsUpgradable.getMaxAiAssistantRequests() ? 1L : 0L, 57);
            // Returns early so the null-branch helper binds below run only when there is no
            // LimitsUpgradable.
            return;
        }
        SqlHelpers.bindInts(statement, 46, 47, 48, 49);
        SqlHelpers.bindInts(statement, 50, 51, 52, 53);
        SqlHelpers.bindInts(statement, 54, 55, 56, 57);
    }

    @Override
    public final String c() {
        // INSERT OR REPLACE, so inserting a row whose key matches an existing one overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `user` (`user_token`,`user_email`,`user_full_name`,`user_first_name`,`user_last_name`,`user_handle`,`user_avatar_url`,`user_avatar_token`,`user_avatar_thumb_url`,`user_avatar_full_url`,`user_avatar_unset_password`,`user_requested_new_email`,`user_is_verified`,`user_user_token`,`user_is_premium_account`,`user_info_features`,`user_login_provider`,`user_premium_level`,`user_secondary_email`,`user_requested_secondary_email`,`allowPrivateContent`,`privateContentGraceEndDate`,`limits_storage_gb`,`limits_max_domains`,`limits_max_upload_size`,`max_offline_folder_count`,`max_offline_item_count`,`limits_remaining_ai_requests`,`limits_max_external_domains`,`limits_max_branding_objects`,`limits_storage_limit_gb_org`,`limits_max_premium_images`,`limits_max_rolls`,`limits_max_checklist_tasks`,`limits_max_folders`,`limits_max_items_per_folder`,`limits_storage_limit_gb_f`,`subscription_premium_level`,`subscription_storage_level`,`column_gf_name`,`column_gf_acceptance_status`,`column_gf_error_message`,`promotion_premium_level`,`promotion_storage_limit`,`promotion_end_date`,`max_domains`,`max_external_domains`,`max_upload_size_mb`,`max_branding_objects`,`max_concurrent_downloads`,`max_premium_images`,`max_rolls`,`max_storage_limit_gb`,`max_offline_folders`,`max_offline_items`,`max_checklist_tasks`,`max_ai_assistant_requests`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public UserInsertAdapter(z4.a0_2 database) {
        super(database);
    }
}
