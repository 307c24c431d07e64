/*
 * Computes a value lazily and thread-safely using double-checked locking. `_value` starts as the
 * UninitializedValue sentinel and is volatile, so once it is set, readers see it without locking.
 * The first reader that finds the sentinel runs the initializer under the lock, caches the result
 * and drops the initializer.
 */
package e5

import app.contract.ValueSupplier
import java.io.Serializable

class RequestLiveData constructor(
        var initializer: ValueSupplier?
    ) : DatePickerConfig<Any?>, Serializable {

        @Volatile
        var _value: Any? = UninitializedValue
        val lock: Any = this

        override val value: Any?
            get() {
                // Fast path: reads the volatile field once, with no lock, and returns it if it has
                // already been initialized.
                val _v1 = _value
                if (_v1 !== UninitializedValue) {
                    return _v1
                }

                return synchronized(lock) {
                    // The field is checked again under the lock, so when several threads race,
                    // only the first one runs the initializer and the others return its result.
                    val _v2 = _value
                    if (_v2 !== UninitializedValue) {
                        _v2
                    } else {
                        val typedValue = initializer!!()
                        _value = typedValue
                        initializer = null
                        typedValue
                    }
                }
            }

        override fun toString(): String =
            if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
    }
