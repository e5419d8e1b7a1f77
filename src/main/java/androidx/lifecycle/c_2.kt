/*
 * Observer interface whose three owner callbacks all default to doing nothing.
 */
package androidx.lifecycle

interface c_2 : LifecycleObserver {
    fun G6(owner: LifecycleOwner) {}

    fun K8(owner: LifecycleOwner) {}

    fun a6(owner: LifecycleOwner) {}
}
