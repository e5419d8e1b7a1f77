/*
 * Maps a deep-link URL string to a DeepLink subclass by testing substrings in a fixed order and
 * returning the result of the first branch that matches. Simple branches pass the whole string to
 * a subclass constructor or return an empty instance. Other branches cut an id out of the path or
 * read tokens from the fragment, and fill public fields. Failures inside those branches are
 * rethrown as DeepLinkException, and a URL that matches no branch yields null.
 */
package deeplink;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import app.models.DeepLinkTarget;
import util.AppUtils;

/**
 * Parse DeepLink objects from string
 */

public final class DeepLinkParser {
    /**
     * Branch order matters because the tests are plain substring checks and several overlap. A
     * null url throws NullPointerException at the first contains call.
     */
    public static DeepLink parse(String url) throws Exception {
        if (url.contains("//offer.")) {
            return new OfferDeepLink();
        } else if (url.contains("/upgrade")) {
            return new UpgradeDeepLink();
        } else if (url.contains("/tasks/")) {
            return new TasksDeepLink(url);
        } else if (url.contains("forgot_password/")) {
            EmailVerifyAction action = new EmailVerifyAction();
            try {
                String candidate = url.split("forgot_password/")[1];
                candidate = candidate.split("/")[0];
                action.value = candidate;
                return action;
            } catch (Exception e) {
                throw new DeepLinkException("Error validating forgot password deep link: " + url, e);
            }
        } else if (url.contains("/verify_email_change")) {
            // This test must stay ahead of the /verify_email one, since every URL containing
            // /verify_email_change also contains /verify_email. The id is the segment after
            // users/, so "/users/42/verify_email_change" yields "42"; a URL without users/ throws.
            VerifyEmailChangeDeepLink action = new VerifyEmailChangeDeepLink();
            try {
                String candidate = url.split("users/")[1];
                candidate = candidate.split("/")[0];
                action.userId = candidate;
                return action;
            } catch (Exception e) {
                throw new DeepLinkException("Error validating verify email change deep link: " + url, e);
            }
        } else if (url.contains("/verify_email")) {
            // Uses the same users/ extraction, and is reached only for URLs that are not
            // email-change links.
            VerifyEmailDeepLink action = new VerifyEmailDeepLink();
            try {
                String candidate = url.split("users/")[1];
                candidate = candidate.split("/")[0];
                action.userId = candidate;
                return action;
            } catch (Exception e) {
                throw new DeepLinkException("Exception caught while validating verify sign up email deep link: " + url, e);
            }
        } else if (url.contains("/mybublup") && url.contains("op=save")) {
            // This test sits ahead of the My Stuff branch, which also accepts /mybublup URLs, so
            // any /mybublup URL containing op=save lands here.
            SaveSuggestionDeepLink action = new SaveSuggestionDeepLink();
            try {
                URL u = new URL(url);
                String fragment = u.getRef();
                // Turns the fragment's separators into spaces so keys and values become a flat
                // list: "#/x?source_id=7&op=save" gives [, x, source_id, 7, op, save]. A URL with no
                // fragment throws here.
                fragment = fragment.replaceAll("[/?=&]", " ");
                // Adjacent separators such as "=&" leave empty tokens, which stand for empty values
                // where a value is looked up.
                List<String> queryParts = new ArrayList<>(Arrays.asList(fragment.split(" ", -1)));

                // Each field takes the token right after its key, or an empty string when the key
                // is absent. With "source_id=7&op=save", sourceId is "7". A key that is the last
                // token makes get throw.
                action.snapshotId = queryParts.contains("link_snapshot_id")
                        ? queryParts.get(queryParts.indexOf("link_snapshot_id") + 1)
                        : "";
                action.sourceId = queryParts.contains("source_id")
                        ? queryParts.get(queryParts.indexOf("source_id") + 1)
                        : "";
                action.sourceType = queryParts.contains("source_type")
                        ? queryParts.get(queryParts.indexOf("source_type") + 1)
                        : "";
                action.feedbackType = queryParts.contains("feedback_type")
                        ? queryParts.get(queryParts.indexOf("feedback_type") + 1)
                        : "";
                action.action = "save";

                String feedbackDetailsFromEmailDigest = queryParts.contains("feedback_details_from_email_digest")
                        ? queryParts.get(queryParts.indexOf("feedback_details_from_email_digest") + 1)
                        : "";

                action.extras = new JSONObject();
                // Boolean.valueOf gives true only for "true" in any letter case, so a missing or
                // empty value records false.
                action.extras.put("from_email_digest", Boolean.valueOf(feedbackDetailsFromEmailDigest));
                return action;
            } catch (Exception e) {
                throw new DeepLinkException("Exception caught while validating save suggestion deep link", e);
            }
        } else if (url.contains("/mybublup") && (
                url.contains("/mystuff/")
                        || url.contains("/folders/")
                        || url.contains("/items/")
                        || url.contains("/mystuff/folders/group_folders")
                        || url.contains("/mystuff/dropzone")
                        || url.contains("/mystuff/trash")
                        || url.contains("/mystuff/top/folder")
                        || url.contains("/mystuff/recent-faves/recent")
                        || url.contains("/mystuff/recent-faves/favorites")
                        || url.contains("/mystuff/email-folder"))) {
            return new MyStuffDeepLink(url);
        } else if (url.contains("invitations/")) {
            return new InvitationDeepLink(url);
        } else if (url.contains("/join/") || url.contains("/referral_code/")) {
            // folderId is the last path segment, so "/join/abc" gives "abc", and a path ending in
            // a slash gives an empty string.
            ReferralDeepLink link = new ReferralDeepLink();
            link.groupMembers = null;
            try {
                URL u = new URL(url);

                String path = u.getPath();
                if (AppUtils.isNotBlank(path)) {
                    link.folderId = path.substring(path.lastIndexOf('/') + 1);
                }

                link.groupMembers = AppUtils.parseQueryParams(u);
                link.link = DeepLinkTarget.fromUrl(u);
                return link;
            } catch (Exception e) {
                throw new DeepLinkException("Exception caught while validating referral deep link", e);
            }
        } else if (url.contains("//invite.")) {
            return new GroupFolderLink(url);
        } else if (url.contains("//go.")) {
            GoDeepLink link = new GoDeepLink();

            try {
                URL u = new URL(url);

                // primaryValue is the URL as URL.toString renders it, and secondaryValue is its
                // last path segment; an empty path leaves secondaryValue unset.
                link.primaryValue = u.toString();

                String path = u.getPath();
                if (AppUtils.isNotBlank(path)) {
                    link.secondaryValue = path.substring(path.lastIndexOf('/') + 1);
                }
                return link;
            } catch (Exception ex) {
                throw new DeepLinkException("Exception caught while validating Go deep link", ex);
            }
        } else if (url.contains("/mybublup/#/settings/")) {
            SettingsDeepLink link = new SettingsDeepLink();
            link.url = url;
            return link;
        } else if (url.contains("/mybublup/#/trending/folder")) {
            return new GalleNexDeepLink(url);
        }
        // Reached only when no branch matched; an unknown link is reported as null, not as an
        // exception.
        return null;
    }
}
