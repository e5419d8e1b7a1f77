package errors

/** Thrown when a model carries a type that no branch handles. */
class UnknownTypeException(val type: Int) : IllegalStateException("Unknown type: $type")
