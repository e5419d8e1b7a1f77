// Stand-in for androidx.databinding:databinding-runtime (not served by the registry), written from the
// project's callers: how a WeakListener registers its binding on an observed object.
package androidx.databinding;

import androidx.lifecycle.LifecycleOwner;

public interface ObservableReference<T> {
    WeakListener<T> getListener();

    void addListener(T target);

    void removeListener(T target);

    void setLifecycleOwner(LifecycleOwner lifecycleOwner);
}
