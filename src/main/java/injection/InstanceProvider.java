package injection;

import javax.inject.Provider;

/**
 * A binding of the dependency graph: get() hands out the bound instance.
 */
public interface InstanceProvider<T> extends Provider<T> {
}
