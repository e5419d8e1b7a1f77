package androidx.lifecycle

/**
 * Every callback has an empty default, so implementers override only what they need.
 */
interface c_2 : m_2 {
    fun G6(owner: n_2) {}

    fun K8(owner: n_2) {}

    fun a6(owner: n_2) {}
}
