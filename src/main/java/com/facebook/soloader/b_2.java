/*
 * Forwards loading to a d_2 built over the app's native library directory and can rebuild it when
 * that directory changes. c() asks a fresh package context for the current directory. On a change
 * it sets bit 1 in the flags b, installs a new d_2 with those flags and keeps the new context, so
 * later a() calls use the new directory.
 */
package com.facebook.soloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public final class b_2 extends p_2 {
    public Context a;
    public int b;
    public d_2 c;

    @Override
    public final int a(String input, int loadFlags, StrictMode.ThreadPolicy threadPolicy) throws IOException {
        d_2 source = c;
        return source.d(input, loadFlags, source.a, threadPolicy);
    }

    @Override
    public final void b(int flags) throws IOException {
        d_2 source = c;
        // Only dereferences c, throwing NullPointerException when it is unset; flags is ignored.
        source.getClass();
    }

    public final boolean c() throws IOException {
        File oldLibDir = c.a;
        boolean updated = false;
        Context appContext = this.a;
        Context packageContext;
        try {
            packageContext = appContext.createPackageContext(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        File newLibDir = new File(packageContext.getApplicationInfo().nativeLibraryDir);
        if (!oldLibDir.equals(newLibDir)) {
            Log.d("SoLoader", "Native library directory updated from " + oldLibDir + " to " + newLibDir);
            updated = true;
            // i holds the old flags; for example, b = 4 becomes 5, and that same 5 goes to the new
            // d_2.
            int i = b;
            b = i | 1;
            c = new d_2(newLibDir, i | 1);
            this.a = packageContext;
        }
        return updated;
    }

    @Override
    public final String toString() {
        return c.toString();
    }
}
