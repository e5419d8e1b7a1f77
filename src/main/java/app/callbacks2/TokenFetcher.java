package app.callbacks2;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.internal.auth.b0_2;
import com.google.android.gms.internal.auth.f0_2;
import com.google.android.gms.internal.auth.p3_2;
import com.google.android.gms.internal.auth.p_2;
import com.google.android.gms.internal.auth.z_2;

import exceptions.MissingAccountException;

import h10.f_2;

import h6.i_2;

import java.io.IOException;
import java.util.Iterator;

import l5.q_2;

import util.AppUtils;

import st.g_2;
import st.h_2;
import st.j_2;

import tu.y_2;

import ut.l0_2;
import ut.l_2;

import vt.c1_2;
import vt.m_2;
import vt.z0_2;

import wp.c0_2;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Fetches an OAuth token for one scope using Play services auth; blocking, so it must run off the
 * main thread.
 */
public final class TokenFetcher {

    /**
     * Holds the last fetched token; it is set before the blank check, so it may hold a blank value
     * after a failure.
     */
    public String token;
    public final String scope;

    public TokenFetcher(String scope) {
        this.scope = scope;
    }

    /**
     * Throws MissingAccountException for a null account and TokenException for a blank token.
     * Service and binding failures surface as IOException or Play services exceptions.
     */
    public final String fetchToken(Context context, Account account) throws Exception {
        if (account == null) {
            throw new MissingAccountException();
        }

        String scope = this.scope;
        int version = nt.a_2.d;
        Bundle options = new Bundle();

        nt.e_2.c(account);
        // Fails when called on the main thread, since the lookup blocks waiting on a service.
        m_2.g("Calling this from your main thread can lead to deadlock");
        m_2.f("Scope cannot be empty or null.", scope);
        nt.e_2.c(account);
        
        // Play services availability errors that the user can repair carry a resolution intent;
        // other availability errors are wrapped.
        try {
            j_2.a(context.getApplicationContext());
        } catch (h_2 e) {
            String message = e.getMessage();
            Intent intent = new Intent(e.a);
            throw new GooglePlayServicesAvailabilityException(e.w, message, intent);
        } catch (g_2 | GooglePlayServicesIncorrectManifestValueException e) {
            throw new f_2(e.getMessage(), e);
        }

        Bundle bundle = new Bundle(options);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String packageName = applicationInfo.packageName;
        bundle.putString("clientPackageName", packageName);
        
        // Keeps a caller-supplied androidPackageName and only defaults it to this package.
        if (TextUtils.isEmpty(bundle.getString("androidPackageName"))) {
            bundle.putString("androidPackageName", packageName);
        }
        
        bundle.putLong("service_connection_start_time_millis", SystemClock.elapsedRealtime());

        // Double-checked creation of a shared auth client bound to the application context; it is
        // rebuilt when the stored context differs.
        if (z_2.g == null) {
            Object lock = z_2.f;
            synchronized (lock) {
                if (z_2.g == null) {
                    synchronized (lock) {
                        com.google.android.gms.internal.auth.j_2 current = z_2.g;
                        Context appContext = context.getApplicationContext();
                        if (appContext == null) {
                            appContext = context;
                        }
                        
                        if (current == null || current.a != appContext) {
                            com.google.android.gms.internal.auth.m_2.b();
                            b0_2.a();
                            
                            // Any old registry's content observer is unregistered before the
                            // registry is dropped, so that no observer is left registered.
                            synchronized (p_2.class) {
                                p_2 registry = p_2.c;
                                if (registry != null) {
                                    Context registryContext = registry.a;
                                    if (registryContext != null && registry.b != null) {
                                        registryContext.getContentResolver().unregisterContentObserver(p_2.c.b);
                                    }
                                }
                                p_2.c = null;
                            }
                            
                            f0_2 settings = c0_2.v(new i_2(appContext));
                            z_2.g = new com.google.android.gms.internal.auth.j_2(appContext, settings);
                            // Counts client replacements so holders can detect a newer instance.
                            z_2.h.incrementAndGet();
                        }
                    }
                }
            }
        }

        p3_2 flags = p3_2.w;
        TokenData tokenData;

        lookup: {
            // The service-client path runs only when its flag is on and Play services meets the
            // minimum version; otherwise the direct bind below is used.
            if (flags.zza().b() && GoogleApiAvailability.d.b(context, 17895000) == 0) {
                String currentPackage = context.getApplicationInfo().packageName;
                Iterator iterator = flags.zza().zza().h().iterator();
                // The auth service client is used unless this package is listed
                do {
                    // Reaching the end of the list means this package is not excluded, so the
                    // client call is made.
                    if (!iterator.hasNext()) {
                        Object api = com.google.android.gms.internal.auth.b_2.k;
                        tt.a_2.c_2.c_3 apiOptions = tt.a_2.c_2.o;
                        tt.c_2.a_2 clientSettings = tt.c_2.a_2.c;
                        tt.a_2<tt.a_2.c_2.c_3> typedApi = com.google.android.gms.internal.auth.b_2.k;
                        tt.c_2<tt.a_2.c_2.c_3> authClient = new com.google.android.gms.internal.auth.b_2(
                            context, typedApi, apiOptions, clientSettings);
                        
                        m_2.f("Scope cannot be null!", scope);
                        
                        l_2.a_2 builder = new l_2.a_2<>();
                        builder.b = true;
                        builder.d = 0;
                        builder.c = new st.d_2[]{nt.c_2.b};
                        builder.a = new q_2(authClient, account, scope, bundle);
                        // The method key set here overrides the 0 set above; it is read after this
                        // line.
                        builder.d = 1512;
                        st.d_2[] features = builder.c;
                        boolean autoResolve = builder.b;
                        int methodKey = builder.d;
                        
                        y_2 task = authClient.b(1, new l0_2(builder, features, autoResolve, methodKey));
                        
                        try {
                            Bundle resultBundle = (Bundle) nt.e_2.b(task);
                            if (resultBundle == null) {
                                Object[] args = new Object[0];
                                nt.e_2.c.c("Service call returned null.", args);
                                throw new IOException("Service unavailable.");
                            }
                            tokenData = nt.e_2.a(resultBundle);
                            break lookup;
                        } catch (tt.b_2 e) {
                            Object[] args = {"token retrieval", Log.getStackTraceString(e)};
                            nt.e_2.c.c("%s failed via GoogleAuthServiceClient, falling back to previous approach:\n%s",
                                    args);
                            break;
                        }
                    }
                } while (!((String) iterator.next()).equals(currentPackage));
            }

            // Bind to the auth service directly
            nt.d_2 request = new nt.d_2(account, scope, bundle);
            ComponentName componentName = nt.e_2.b;
            st.a_2 connection = new st.a_2();
            c1_2 connectionManager = vt.g_2.a(context);

            boolean bound;
            try {
                bound = connectionManager.c(new z0_2(componentName), connection, "GoogleAuthUtil", null);
            } catch (SecurityException e) {
                Log.w("GoogleAuthUtil", String.format("SecurityException while bind to auth service: %s", e.getMessage()));
                throw new IOException("SecurityException while binding to Auth service.", e);
            }
            
            if (!bound) {
                throw new IOException("Could not bind to service.");
            }
            try {
                // Blocks until the service connects; the finally unbinds whether or not the call
                // succeeds.
                tokenData = request.a(connection.a());
            } catch (RemoteException | InterruptedException e) {
                Log.i("GoogleAuthUtil", "Error on service connection.", e);
                throw new IOException("Error on service connection.", e);
            } finally {
                connectionManager.b(new z0_2(componentName), connection);
            }
        }

        token = tokenData.w;
        if (AppUtils.isBlank(token)) {
            throw new TokenException();
        }
        return token;
    }
}
