// Stand-in for androidx.databinding:databinding-runtime (not served by the registry), written from the
// project's callers: the observer of one local field slot of a binding (mLocalFieldObservers element).
package androidx.databinding;

import java.lang.ref.WeakReference;

/** Holds the observed object of a local field and the reference that registers the binding on it. */
public class WeakListener<T> extends WeakReference<ViewDataBinding> {
    public final ObservableReference<T> mObservable;
    public final int mLocalFieldId;
    public T mTarget;

    public WeakListener(ViewDataBinding binder, int localFieldId, ObservableReference<T> observable) {
        super(binder);
        mLocalFieldId = localFieldId;
        mObservable = observable;
    }

    public void setTarget(T object) {
        unregister();
        mTarget = object;
        if (mTarget != null) {
            mObservable.addListener(mTarget);
        }
    }

    public boolean unregister() {
        boolean unregistered = false;
        if (mTarget != null) {
            mObservable.removeListener(mTarget);
            unregistered = true;
        }
        mTarget = null;
        return unregistered;
    }

    public T getTarget() {
        return mTarget;
    }
}
