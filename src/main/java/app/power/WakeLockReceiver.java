/*
 * Deprecated abstract receiver base with static shared state: a SparseArray of wake locks keyed by
 * int id, and the next id to assign, starting at 1.
 */
package app.power;

import android.content.BroadcastReceiver;
import android.os.PowerManager;
import android.util.SparseArray;

@Deprecated
public abstract class WakeLockReceiver extends BroadcastReceiver {
    public static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    public static int nextId = 1;
}
