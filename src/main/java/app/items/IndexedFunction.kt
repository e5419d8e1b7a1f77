package app.items

class IndexedFunction(
    val kind: Int,
    val f: w10.l_2,
) : p00.e_2 {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? = when (kind) {
        0 -> f(t) as k00.j_2
        1 -> f(t) as k00.j_2
        2 -> f(t) as k00.j_2
        3 -> f(t) as k00.j_2
        4 -> f(t) as k00.j_2
        else -> f(t) as k00.j_2
    }
}
