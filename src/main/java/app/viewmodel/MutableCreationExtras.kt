/*
 * A CreationExtras whose entries can be read and written by key, starting with a copy of another
 * instance's entries.
 */
package app.viewmodel

public class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    public constructor() : this(CreationExtras.Empty)

    init {
        map.putAll(initialExtras.map)
    }

    public operator fun <T> get(key: Key<T>): T? {
        return map[key] as T
    }

    public operator fun <T> set(key: Key<T>, t: T?) {
        map[key] = t
    }
}
