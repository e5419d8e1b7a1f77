package app.viewmodel

public abstract class CreationExtras() {
    /**
     * Key for [CreationExtras]
     *
     * An interface to define keys, in case you want to provide your own implementation of
     * [CreationExtras].
     */
    public interface Key<T>

    /**
     * Shared store for all subclasses; each key holds one value.
     */
    val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * An empty [CreationExtras]. Use it when you don't have any extra information to pass
     * to [ViewModelFactory.create]
     */
    public object Empty : CreationExtras()
}
