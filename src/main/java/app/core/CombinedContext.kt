/*
 * A persistent chain of context elements. Each node holds one element plus the rest of the chain
 * in left, which is either another CombinedContext or a final value that is not one. Lookups by
 * key start at the outermost node and walk inward, so the outermost match wins. fold gives the
 * left chain its turn before this node's element. join adds another context's elements through
 * ContextFolder mode 1. lookup returns the chain with one key's element taken out. Equality checks
 * that both chains are the same size and hold the same elements, in any order.
 */
package app.core

import app.contract.SuspendFunction
import java.io.Serializable

/**
 * Concatenation of two contexts.
 */
internal class CombinedContext(
    val element: Element,
    val left: KeyedOperation
) : KeyedOperation, Serializable
{
    // left is folded first and its result is passed to the operation with this node's element, so
    // this element is the last one applied. A chain of element C over element B gives
    // operation(B's fold result, C).
    override fun <R : Any?> fold(
        initial: R,
        operation: SuspendFunction
    ): R = operation.invoke(left.fold(initial, operation), element) as R

    // The walk uses a loop rather than recursion, so long chains do not deepen the stack. The
    // first element whose key matches is returned, and the outermost node is checked first.
    override fun withKey(key: Key): Element? {
        var cur = this

        while (true)
        {
            cur.element.withKey(key)?.let { return it }
            val next = cur.left

            when (next)
            {
                // The tail of the chain is not a node, so the search ends by asking the tail
                // itself.
                !is CombinedContext ->
                    return next.withKey(key)
                else ->
                    cur = next
            }
        }
    }

    // An element counts as present only if the element stored under its key is equal to it, not
    // merely if the key is present.
    private fun contains(element: Element): Boolean =
        withKey(element.key) == element

    // Visits every node of the given context, then its tail, and stops at the first element not
    // found here. The tail is cast to Element, so a chain passed in must end in an element.
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context

        while (true)
        {
            when
            {
                !contains(cur.element) ->
                    return false

                else ->
                {
                    val next = cur.left
                    when (next)
                    {
                        !is CombinedContext ->
                            return contains(next as Element)
                        else ->
                            cur = next
                    }
                }
            }
        }
    }

    // Identical references are equal at once. Otherwise both chains are measured, and the other
    // chain must contain every element of this one.
    override fun equals(other: Any?): Boolean {
        return when
        {
            this !== other ->
                when
                {
                    other is CombinedContext ->
                    {
                        // Counting starts at 2 because the outermost node holds one element and
                        // its tail holds another. A node over a node over a tail counts 3.
                        var otherSize = 2
                        var cur = other.left

                        while (true)
                        {
                            when (val next = cur as? CombinedContext)
                            {
                                null ->
                                    break

                                else ->
                                {
                                    cur = next.left
                                    ++otherSize
                                }
                            }
                        }

                        var curSize = 2
                        var origin = this.left

                        while (true)
                        {
                            when (val next = origin as? CombinedContext)
                            {
                                null ->
                                    return when
                                    {
                                        // Sizes must match before containment is checked. With
                                        // equal sizes, containing every element of this chain
                                        // means both chains hold the same elements.
                                        otherSize != curSize ->
                                            false
                                        else ->
                                            other.containsAll(this)
                                    }
                                else ->
                                {
                                    origin = next.left
                                    ++curSize
                                }
                            }
                        }
                    }
                    else ->
                        false
                }
            else ->
                true
        }
    }

    // A sum does not depend on order, which matches equals ignoring element order.
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    // Mode 0 joins the element strings with ", ", so two elements print as [A, B].
    override fun toString(): String = "[" + fold("", ContextFolder(0)) + "]"

    // Joining the empty context changes nothing. Otherwise each element of the argument is added
    // on top of this chain, replacing any element here with the same key.
    override infix fun join(context: KeyedOperation): KeyedOperation = when
    {
        context === EmptyContext ->
            this
        else ->
            context.fold<KeyedOperation>(this, ContextFolder(1))
    }

    // Removes the element stored under key. If this node's element matches, the rest of the chain
    // is the answer. Otherwise the removal is pushed into left.
    override fun lookup(key: Key): KeyedOperation {
        val element = this.element
        val removed = element.withKey(key)

        when
        {
            removed != null ->
                return this.left

            else ->
            {
                val left = this.left.lookup(key)
                when
                {
                    // Nothing was removed further in, so this node is reused rather than rebuilt.
                    left === this.left ->
                        return this
                    // Only this node's element is left, so it is returned alone instead of being
                    // wrapped in a node.
                    left === EmptyContext ->
                        return element
                    else ->
                        return CombinedContext(element, left)
                }
            }
        }
    }
}
