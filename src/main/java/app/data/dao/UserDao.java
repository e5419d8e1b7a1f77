/*
 * Abstract Room DAO for the stored user, built on three abstract primitives: query all users,
 * insert users and delete one user. The concrete methods build single-user rules on top of them.
 * getCurrentUser treats more than one row as an error and no row as null. replaceUser deletes
 * every stored user before inserting the new one. updateUser copies a chosen set of fields onto
 * the stored user and inserts it again.
 */
package app.data.dao;

import androidx.annotation.NonNull;

import logging.Logger2;
import app.models.User;
import util.AppUtils;
import util.StateException;

import java.util.ArrayList;

public abstract class UserDao {
    public abstract ArrayList<User> queryUsers();

    public abstract long[] insertUsers(@NonNull User... users);

    public abstract void deleteUser(@NonNull User user);

    /**
     * Result by row count: two or more rows throw StateException, an empty list logs a warning and
     * returns null, and exactly one row returns that user.
     */
    public final User getCurrentUser() {
        User result = null;
        ArrayList<User> users = queryUsers();
        if (users.size() >= 2) {
            throw new StateException("cannot have two or more users, number of users in ROOM is greater than 1 or null or empty user");
        }else if (AppUtils.isEmptyList(users)) {
            Logger2.warn("user object not found");
        }else {
            result = users.get(0);
        }

        return result;
    }

    /**
     * Every user currently stored is deleted one at a time before the insert, so at most the new
     * user should remain. This only holds if no other writer inserts in between.
     */
    public void replaceUser(@NonNull User newUser) {
        // we use safe way to remove existing user
        ArrayList<User> users = queryUsers();
        if (AppUtils.isNotEmpty(users)) {
            for (User user : users) {
                deleteUser(user);
            }
        }
        insertUsers(newUser);
    }

    /**
     * Update the details of user this function doesn't delete the old user and insert a new user.
     *
     * @param newUser - new user to replace with
     */
    public final void updateUser(@NonNull User newUser) {
        // Any exception, including the StateException from getCurrentUser when several users
        // exist, is logged and then rethrown.
        try {
            final User user = getCurrentUser();
            // With no stored user nothing is written, and newUser is silently dropped.
            if (user != null) {
                user.setEmail(newUser.getEmail());
                user.setFullName(newUser.getFullName());
                user.setFirstName(newUser.getFirstName());
                user.setLastName(newUser.getLastName());
                user.setHandle(newUser.getHandle());
                user.setUserAvatarUrl(newUser.getUserAvatarUrl());
                user.setAvatarToken(newUser.getAvatarToken());
                user.setAvatarThumbUrl(newUser.getAvatarThumbUrl());
                user.setAvatarFullUrl(newUser.getAvatarFullUrl());
                user.setUnsetPassword(newUser.isUnsetPassword());
                user.setRequestedNewEmail(newUser.getRequestedNewEmail());
                user.setVerified(newUser.isVerified());
                user.setUserToken(newUser.getUserToken());
                user.setLimits(newUser.getLimits());
                user.setFeatures(newUser.getFeatures());
                user.loginProvider = newUser.loginProvider;
                user.setPremiumLevel(newUser.getPremiumLevel());
                user.premiumAccount = newUser.premiumAccount;
                user.setLimitsUpgradable(newUser.getLimitsUpgradable());
                user.setAllowPrivateContent(newUser.isAllowPrivateContent());
                // Fields not copied above, such as the secondary emails, subscription details,
                // promotion and status values, keep their stored values in the row that is
                // inserted again.
                insertUsers(user);
            }



        }catch (Exception e) {
            Logger2.error(e);
            throw e;
        }


    }


}
