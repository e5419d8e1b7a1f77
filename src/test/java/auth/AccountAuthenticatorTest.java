/*
 * Robolectric tests of the app's account authenticator, run against a local test server that
 * starts once before the class and stops after it. The server's URL is published as a system
 * property for the whole class. One test follows Android's own lookup: it resolves the
 * authenticator service from the manifest, reads the account type from its metadata, binds it, and
 * expects addAccount to return an intent for AddAccountActivity. The other test stores a session
 * for an account the server created, then asks for tokens for that account and for one that was
 * never stored.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.authentication.ui.AddAccountActivity;
import com.tallatia.tallatia.common.accountmanager.TallatiaAuthenticatorService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.models.User;
import server.TallatiaServer;

/** The system account authenticator of the app's account type, as Android finds and calls it. */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthenticatorTest {
    static TallatiaServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The URL is read from the server only after start returns, so whichever port start(0)
        // ends up on is the one published.
        server = new TallatiaServer().start(0);
        // Set before any test runs and cleared in stopServer, so later test classes never see this
        // server's address.
        System.setProperty(Tallatia.SERVER_URL_SETTING, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(Tallatia.SERVER_URL_SETTING);
    }

    /** Android finds the authenticator service for the app's account type, binds it, and adding an account opens AddAccountActivity. */
    @Test
    public void addAccountOpensAddAccountScreen() throws Exception {
        Tallatia app = ApplicationProvider.getApplicationContext();
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        // GET_META_DATA is needed or loadXmlMetaData below finds nothing; get(0) throws if no
        // service answers the intent, which fails the test.
        ServiceInfo service = app.getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA).get(0).serviceInfo;
        assertEquals(TallatiaAuthenticatorService.class.getName(), service.name);
        XmlResourceParser xml = service.loadXmlMetaData(app.getPackageManager(), AccountManager.AUTHENTICATOR_META_DATA_NAME);
        // Skips parser events up to the first start tag, the root element whose attributes are
        // read next.
        while (xml.next() != XmlResourceParser.START_TAG) { }
        // The attribute is looked up by the android namespace URI, not by its prefix.
        assertEquals("com.tallatia.tallatia", xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"));

        // A null binder would mean the system could not talk to the authenticator at all.
        assertNotNull(Robolectric.buildService(TallatiaAuthenticatorService.class).create().get().onBind(bind));
        Bundle result = new AccountAuthenticator(app).addAccount(null, "com.tallatia.tallatia", "tallatia_user", null, null);
        Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AddAccountActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** A stored session's token is handed out (and mirrored for the app's requests); an account without one is sent to sign in again. */
    @Test
    public void authTokenOfStoredSessionOrSignInAgain() throws Exception {
        Tallatia app = ApplicationProvider.getApplicationContext();
        server.addAccount("ana@example.com", "pass-word-1", "Ana", "Lima");
        // The token comes from the server's own session, so the assertions below compare against a
        // real issued value.
        String token = server.openSession("ana@example.com");
        User user = new Gson().fromJson("{\"token\":\"" + token + "\",\"first_name\":\"Ana\",\"last_name\":\"Lima\"}", User.class);
        // blockingGet waits until the account is stored, so getAuthToken below can find it.
        app.appComponent.sessionStoreProvider.get().createAccount(user).blockingGet();
        AccountAuthenticator authenticator = new AccountAuthenticator(app);

        Bundle result = authenticator.getAuthToken(null, new Account("Ana Lima", "com.tallatia.tallatia"), "tallatia_user", null);
        assertEquals(token, result.getString(AccountManager.KEY_AUTHTOKEN));
        // The same token must also sit in AuthTokenStore, where the app's requests pick it up.
        assertEquals(token, AuthTokenStore.getAuthToken());

        // "Bo Reis" was never stored and so has no session: instead of a token, the result carries
        // an intent to sign in.
        result = authenticator.getAuthToken(null, new Account("Bo Reis", "com.tallatia.tallatia"), "tallatia_user", null);
        Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AddAccountActivity.class.getName(), intent.getComponent().getClassName());
    }
}
