/*
 * Turns app events into Firebase Analytics calls. Each instance method first checks disabled and
 * returns without logging when it is set. Otherwise it builds a Bundle with the static helpers or
 * BundleBuilder and passes it to logEvent, setCurrentScreen or setUserProperty on the analytics
 * field. None of the methods check analytics for null, so it must hold an instance before any call
 * made while disabled is false. The static helpers keep no state and can build parameter bundles
 * on their own.
 */
package analytics;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import bundles.BundleBuilder;
import com.tallatia.tallatia.user.ApiClient;
import com.tallatia.tallatia.user.Avatar;
import util.ItemType;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public class AnalyticsTracker
{
    /**
     * Firebase instance that all logging goes to; it is assigned from outside and read on every
     * call that passes the disabled check.
     */
    public FirebaseAnalytics analytics;
    /**
     * When true, every logging and user-property method returns at once, so nothing reaches
     * Firebase; a change takes effect from the next call.
     */
    public boolean disabled;

    /**
     * Maps an item kind to the short label sent as an analytics value. LINK, both suggestion kinds
     * and TRENDING all report as "link", so they cannot be told apart in the data. Any kind not
     * listed returns null, which callers must accept or check.
     */
    public static String itemTypeName(ItemType type)
    {
       switch (type)
       {
           case FOLDER:
               return "folder";

           case LINK:
           case SUGGESTION:
           case SUGGESTION_TRENDING:
           case TRENDING:
               return "link";

           case NOTE:
               return "note";

           case CHECKLIST:
               return "checklist";

           case IMAGE:
               return "image";

           case OTHER_DOCUMENT:
               return "doc";

           case PDF:
               return "pdf";

           case WORD:
               return "word";

           case EXCEL:
               return "excel";

           case POWERPOINT:
               return "powerpoint";

           case VIDEO:
               return "video";

           case AUDIO:
               return "audio";

           default:
               return null;
       }
    }

    public static Bundle actionBundle(String action)
    {
        return BundleBuilder.of("action",action);
    }

    /**
     * Builds a bundle of two strings under the keys "category" and "action"; logCategoryEvent,
     * logCreateFolder, logDragging, logShareSave and logSuggestionInteraction all send this shape.
     */
    public static Bundle categoryActionBundle(String category, String action)
    {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);
        return bundle;
    }

    /**
     * Copies each entry into an int parameter under the same key, so {"count": 3} becomes a bundle
     * whose getInt("count") is 3. map.get is unboxed for putInt, so each value must be non-null.
     */
    public static Bundle intMapToBundle(HashMap<String,Integer> map)
    {
        Bundle bundle = new Bundle();
        for(String key : map.keySet())
            bundle.putInt(key, map.get(key));

        return bundle;
    }

    /**
     * Logs eventName with no parameters, exactly as logSimpleEvent does.
     */
    public void logEvent(@NonNull String eventName)
    {
        if(disabled)
            return;

        analytics.logEvent(eventName, null);
    }

    /**
     * Logs eventName with the given parameters; callers with nothing to attach pass null.
     */
    public void logEvent(Bundle params, @NonNull String eventName)
    {
        if(disabled)
            return;

        analytics.logEvent(eventName, params);
    }

    public void logSimpleEvent(@NonNull String eventName)
    {
        if(disabled)
            return;

        analytics.logEvent(eventName, null);
    }

    /** Short form of logSimpleEvent used by the screens and bindings: logs the event without parameters. */
    public void track(@NonNull String eventName)
    {
        logSimpleEvent(eventName);
    }

    /** The same parameterless event under the name the suggestions screen logs with. */
    public void trackEvent(@NonNull String eventName)
    {
        logSimpleEvent(eventName);
    }

    /**
     * Sends eventName with a single "action" parameter built by actionBundle.
     */
    public void logEventWithAction(@NonNull String eventName, @NonNull String action)
    {
        if(disabled)
            return;

        Bundle bundle = actionBundle(action);
        analytics.logEvent(eventName, bundle);
    }

    /**
     * Logs eventName with a "source" parameter telling where the user came from, e.g.
     * "universal_link".
     */
    public void logEventWithSource(@NonNull String eventName, String source)
    {
        if(disabled)
            return;

        analytics.logEvent(eventName, BundleBuilder.of("source", source));
    }

    /**
     * Logs that the app was opened from a link, with the link's kind (for example "referral_link")
     * as the source.
     */
    public void trackLink(@NonNull user.SessionState.Link link)
    {
        logEventWithSource("link_opened", link.getType());
    }

    public void logCategoryEvent(@NonNull String eventName, String category, String action)
    {
        if(disabled)
            return;

        Bundle bundle = categoryActionBundle(category, action);
        analytics.logEvent(eventName, bundle);
    }

    public void logCreateFolder(String category, String action) {
        if(disabled)
            return;

        Bundle bundle = categoryActionBundle(category, action);
        analytics.logEvent("create_folder", bundle);
    }

    /**
     * Reports the current screen through setCurrentScreen with the given name and class labels
     * instead of logging an event.
     */
    public void logScreenView(Activity activity, String screenName, String screenClass)
    {
        if(disabled)
            return;

        analytics.setCurrentScreen(activity, screenName, screenClass);
    }

    public void logDragging(String category, String action)
    {
        if(disabled)
            return;

         Bundle bundle = categoryActionBundle(category, action);
         analytics.logEvent("dragging", bundle);
    }

    public void logLogin(String method)
    {
        if(disabled)
            return;

        Bundle bundle = BundleBuilder.of("method",method);
        analytics.logEvent("login", bundle);
    }

    /**
     * Records the answer to the push-notification suggestion as one of two parameterless events,
     * so the choice is carried by the event name and not by a parameter.
     */
    public void logPushNotificationSuggestion(boolean on)
    {
        if(disabled)
            return;

        FirebaseAnalytics analytics = this.analytics;
        if(on)
            analytics.logEvent("push_notification_suggestion_settings", null);
        else
            analytics.logEvent("push_notification_suggestion_no", null);
    }

    public void logShareSave(String category, String action)
    {
        if(disabled)
            return;

        Bundle bundle = categoryActionBundle(category, action);
        analytics.logEvent("share_save", bundle);
    }

    public void logSignUp(String method)
    {
        if(disabled)
            return;

        Bundle bundle = BundleBuilder.of("method",method);
        analytics.logEvent("sign_up", bundle);
    }

    public void logSuggestionInteraction(String category, String action)
    {
        if(disabled)
            return;

        Bundle bundle = categoryActionBundle(category, action);
        analytics.logEvent("suggestion_interaction", bundle);
    }

    /**
     * Keeps the signed-in user's profile (from the session's meta data) on the analytics user, as
     * logSignupUserProperties does for the sign-up: whether the profile has an avatar. The name
     * itself is not sent.
     */
    public void saveProfile(@NonNull com.tallatia.tallatia.mystuff.data.UserProfile profile)
    {
        if(disabled)
            return;

        String avatarUrl = profile.getAvatarThumbUrl();
        // The value is the text "true" or "false". Both a null and an empty thumb URL give
        // "false", so the two cases are counted alike.
        analytics.setUserProperty("profile_has_avatar", String.valueOf(avatarUrl != null && !avatarUrl.isEmpty()));
    }

    /**
     * Stores sign-up details from the avatar as user properties, which Firebase attaches to later
     * events instead of sending them as parameters. The generation is turned into text with
     * String.valueOf.
     */
    public void logSignupUserProperties(Avatar avatar)
    {
        if(disabled)
            return;

        String value = avatar.getJoinMethod();
        FirebaseAnalytics analytics = this.analytics;
        analytics.setUserProperty("signup_join_method", value);
        analytics.setUserProperty("signup_provider_type", avatar.getProviderType());
        analytics.setUserProperty("signup_generation", String.valueOf(avatar.getGeneration()));
        ApiClient client = avatar.getClientInfo();
        // The three client properties are set only when the avatar has client info; when it is
        // null they are left as they were and not cleared.
        if(client!=null)
        {
            analytics.setUserProperty("signup_client_type", client.getType());
            analytics.setUserProperty("signup_client_browser", client.getBrowser());
            analytics.setUserProperty("signup_client_os", client.getOs());
        }
    }
}
