/*
 * Wraps a Throwable as a serializable failure. Equality and the hash both delegate to the
 * exception, so two wrappers around equal exceptions are equal.
 */
package e5

import java.io.Serializable

/**
 * Holds the [exception] of a failed outcome.
 */
public class FailureResult(
        public val exception: Throwable
) : Serializable {

    public override fun equals(other: Any?): Boolean =
            other is FailureResult && exception == other.exception

    public override fun hashCode(): Int = exception.hashCode()

    public override fun toString(): String = "Failure($exception)"
}
