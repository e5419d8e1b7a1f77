/*
 * Holds the auth token in a static field backed by the app's data store under
 * Secure_Key_Auth_Token. getAuthToken reads the store only while the in-memory value is blank, and
 * setAuthToken updates the field and writes the value through a PrefsEditor.
 */
package auth;

import com.tallatia.tallatia.Tallatia;

import app.models.DeepLinkTarget;

import util.AppDataStore;
import util.AppUtils;

public final class AuthTokenStore
{
    public static DeepLinkTarget session;
    public static String authToken = "";

    public static String getAuthToken()
    {
        if (AppUtils.isBlank(authToken))
        {
            // When nothing is stored, the default leaves the field blank, so each call reads the
            // store again until a token is set.
            authToken = new AppDataStore(Tallatia.instance.getApplicationContext()).getString("Secure_Key_Auth_Token", "");
        }
        return authToken;
    }

    public static void setAuthToken(String authToken)
    {
        AuthTokenStore.authToken = authToken;
        new AppDataStore(Tallatia.instance.getApplicationContext());
        AppDataStore.PrefsEditor editor = new AppDataStore.PrefsEditor();
        editor.putString("Secure_Key_Auth_Token", authToken);
        editor.apply();
    }
}
