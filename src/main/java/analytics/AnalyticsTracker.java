package analytics;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.bundles.BundleBuilder;
import com.tallatia.tallatia.user.ApiClient;
import com.tallatia.tallatia.user.Avatar;
import util.ItemType;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

/**
 * Sends app events and user properties to Firebase Analytics; while disabled is true every logging
 * call returns without sending anything.
 */
public class AnalyticsTracker
{
    public FirebaseAnalytics analytics;
    public boolean disabled;

    /**
     * Maps an item type to its event label; link, suggestion and trending types all report as
     * "link", and unlisted types give null.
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

    public static Bundle categoryActionBundle(String category, String action)
    {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);
        return bundle;
    }

    /**
     * Throws on a key whose value is null, since the Integer is unboxed into putInt.
     */
    public static Bundle intMapToBundle(HashMap<String,Integer> map)
    {
        Bundle bundle = new Bundle();
        for(String key : map.keySet())
            bundle.putInt(key, map.get(key));

        return bundle;
    }

    public void logEvent(@NonNull String eventName)
    {
        if(disabled)
            return;

        // Sent with no parameters; logSimpleEvent sends the same thing.
        analytics.a(null,eventName);
    }

    public void logSimpleEvent(@NonNull String eventName)
    {
        if(disabled)
            return;

        analytics.a(null,eventName);
    }

    public void logEventWithAction(@NonNull String eventName, @NonNull String action)
    {
        if(disabled)
            return;

        Bundle bundle = actionBundle(action);
        analytics.a(bundle, eventName);
    }

    public void logCategoryEvent(@NonNull String eventName, String category, String action)
    {
        if(disabled)
            return;

        Bundle bundle = categoryActionBundle(category, action);
        analytics.a(bundle, eventName);
    }

    public void logCreateFolder(String category, String action) {
        if(disabled)
            return;

        Bundle bundle = categoryActionBundle(category, action);
        analytics.a(bundle, "create_folder");
    }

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
         analytics.a(bundle, "dragging");
    }

    public void logLogin(String method)
    {
        if(disabled)
            return;

        Bundle bundle = BundleBuilder.of("method",method);
        analytics.a(bundle, "login");
    }

    public void logPushNotificationSuggestion(boolean on)
    {
        if(disabled)
            return;

        // The event name carries the choice, so "on" and "off" are two separate events with no
        // parameters.
        FirebaseAnalytics analytics = this.analytics;
        if(on)
            analytics.a(null, "push_notification_suggestion_settings");
        else
            analytics.a(null, "push_notification_suggestion_no");
    }

    public void logShareSave(String category, String action)
    {
        if(disabled)
            return;

        Bundle bundle = categoryActionBundle(category, action);
        analytics.a(bundle, "share_save");
    }

    public void logSignUp(String method)
    {
        if(disabled)
            return;

        Bundle bundle = BundleBuilder.of("method",method);
        analytics.a(bundle, "sign_up");
    }

    public void logSuggestionInteraction(String category, String action)
    {
        if(disabled)
            return;

        Bundle bundle = categoryActionBundle(category, action);
        analytics.a(bundle, "suggestion_interaction");
    }

    /**
     * Records how the user signed up as user properties; client type, browser and OS are set only
     * when client info exists.
     */
    public void logSignupUserProperties(Avatar avatar)
    {
        if(disabled)
            return;

        String value = avatar.getJoinMethod();
        FirebaseAnalytics analytics = this.analytics;
        analytics.b("signup_join_method", value);
        analytics.b("signup_provider_type", avatar.getProviderType());
        // Generation is turned into a string because user property values here are strings.
        analytics.b("signup_generation", String.valueOf(avatar.getGeneration()));
        ApiClient client = avatar.getClientInfo();
        if(client!=null)
        {
            analytics.b("signup_client_type", client.getType());
            analytics.b("signup_client_browser", client.getBrowser());
            analytics.b("signup_client_os", client.getOs());
        }
    }
}
