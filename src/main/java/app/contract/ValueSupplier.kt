package app.contract

/**
 * Supplies a value when invoked: a lazily made object, a page's host, a late initializer.
 */
fun interface ValueSupplier {
    operator fun invoke(): Any?
}
