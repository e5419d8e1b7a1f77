/*
 * Implements l_2 by returning from d a one-element h_2 array holding a fresh c_2 on each call.
 */
package app.dialogs;

import xr.l_2;

public final class Plugins implements l_2 {
    public static String concat(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    @Override
    public xr.h_2[] d() {
        return new xr.h_2[]{new fs.c_2()};
    }
}
