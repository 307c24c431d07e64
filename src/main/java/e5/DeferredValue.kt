/*
 * Lazily computes a value without locking. On the first read while `_value` is the
 * UninitializedValue sentinel, it casts `initializer` to ValueSupplier, calls it, caches the
 * result and drops the initializer; later reads return the cache.
 */
package e5

import app.contract.ValueSupplier
import java.io.Serializable

// Both fields are assigned by the creator.
class DeferredValue<out T> : DatePickerConfig<T>, Serializable {
    var initializer: Function0<*>? = null
    var _value: Any? = null

    override val value: T
        get() {
            // If the creator never sets `_value` to the sentinel, the initializer is never called
            // and the raw `_value` is returned.
            if (_value === UninitializedValue) {
                _value = (initializer!! as ValueSupplier)()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return (_value as T)
        }

    override fun toString(): String = if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
