/*
 * The empty context. Joining returns the other context, key searches find nothing, removing a key
 * returns this same object, and folding returns the initial value unchanged.
 */
package app.core

import app.contract.SuspendFunction
import java.io.Serializable

/**
 * An empty coroutine context.
 */
internal object EmptyContext : KeyedOperation, Serializable
{
    override infix fun join(context: KeyedOperation): KeyedOperation = context

    override fun withKey(key: Key): Element? = null

    override fun <R : Any?> fold(
        initial: R,
        operation: SuspendFunction
    ): R = initial

    override fun lookup(key: Key): KeyedOperation = this

    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"

}
