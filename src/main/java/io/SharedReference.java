/*
 * Counts the holders of one value: a new instance starts at 1, and each release subtracts one.
 * When the count reaches zero, the value is cleared, handed to the releaser and its entry in the
 * shared liveObjects map lowered, so that map shows how many instances still wrap each object.
 */
package io;

import com.facebook.common.internal.Preconditions;

import com.facebook.common.logging.FLog;

import java.util.IdentityHashMap;

public final class SharedReference<T> {
    // Number of live references per tracked value.
    public static final IdentityHashMap liveObjects = new IdentityHashMap();
    public final Gettable<T> releaser;

    public int refCount;

    public T value;

    public SharedReference(T value, Gettable<T> releaser, boolean countLive) {
        // Dereferencing value here makes a null value fail with NullPointerException before any
        // field is set.
        value.getClass();
        this.value = value;
        this.releaser = releaser;
        this.refCount = 1;
        // The value is counted in liveObjects only when countLive is true; two holders of the same object
        // give a count of 2.
        if (countLive) {
            IdentityHashMap identityHashMap = liveObjects;
            synchronized (identityHashMap) {
                Integer num = (Integer) identityHashMap.get(value);
                if (num == null) {
                    identityHashMap.put(value, 1);
                } else {
                    identityHashMap.put(value, Integer.valueOf(num.intValue() + 1));
                }
            }
        }
    }

    public final void release() {
        int i;
        synchronized (this) {
            boolean valid;
            synchronized (this) {
                i = this.refCount;
                valid = i > 0;
            }
            // A count already at 0, as after an extra release, throws NullSharedReferenceException
            // instead of going negative.
            if (!valid) {
                throw new NullSharedReferenceException("Null shared reference");
            }
            Preconditions.checkArgument(i > 0);
            i = this.refCount - 1;
            this.refCount = i;
        }
        if (i == 0) {
            Object obj;
            // Clearing value under the lock makes getValue return null from then on; the releaser
            // then runs outside that lock.
            synchronized (this) {
                obj = this.value;
                this.value = null;
            }
            if (obj != null) {
                Gettable gettable = this.releaser;
                if (gettable != null) {
                    gettable.release(obj);
                }
                IdentityHashMap identityHashMap = liveObjects;
                synchronized (identityHashMap) {
                    Integer num2 = (Integer) identityHashMap.get(obj);
                    if (num2 == null) {
                        FLog.wtf("SharedReference", "No entry in sLiveObjects for value of type %s", obj.getClass());
                    } else if (num2.intValue() == 1) {
                        identityHashMap.remove(obj);
                    } else {
                        identityHashMap.put(obj, num2.intValue() - 1);
                    }
                }
            }
        }
    }

    public final synchronized T getValue() {
        return this.value;
    }

    public static final class NullSharedReferenceException extends RuntimeException {
        public NullSharedReferenceException(String str) {
            super(str);
        }
    }
}
