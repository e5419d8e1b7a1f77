package memo;

import injection.InstanceProvider;

import javax.inject.Provider;

/**
 * Wraps a factory so it runs at most once: the first get() builds the instance, later calls return
 * the same one. Safe to call from several threads.
 */
public final class Memoizer<T> implements InstanceProvider<T> {
    private static final Object UNSET = new Object();

    private volatile Provider<T> factory;
    private volatile Object instance = UNSET;

    private Memoizer(Provider<T> factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public static <T> InstanceProvider<T> of(Provider<?> factory) {
        if (factory == null) {
            throw new NullPointerException("factory == null");
        }
        if (factory instanceof Memoizer) {
            return (Memoizer<T>) factory;
        }
        return new Memoizer<>((Provider<T>) factory);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = factory.get();
                    instance = result;
                    // The factory is not needed any more; drop it so what it holds can be freed.
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
