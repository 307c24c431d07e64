/*
 * One step of a fold over context elements, chosen by mode. Mode 0 builds a comma-separated string
 * of the elements. Any other mode adds the element to the context built so far. It first removes
 * any element with the same key, then puts the new element on top. If an element stored under
 * InterceptorKey is present, it is moved back to the outermost position, so key searches, which
 * start at the outermost node, reach it first.
 */
package app.core

import app.contract.SuspendFunction

/**
 * Folding step: mode 0 joins elements into a string, any other mode adds an element to a context.
 */
internal class ContextFolder(private val mappings: Int) : SuspendFunction {
    override fun invoke(
        acc: Any?,
        element: Any?
    ): Any? {
        when (mappings)
        {
            0 ->
            {
                val ninestr = acc as String
                val e2 = element as Element
                when
                {
                    // The first element gets no leading separator, so "" then A then B gives "A",
                    // then "A, B".
                    ninestr.length == 0 ->
                        return e2.toString()
                    else ->
                        return ninestr + ", " + (element
                            .toString() as Any)
                }
            }


            else ->
            {
                val accia = acc as KeyedOperation
                val e1 = element as Element
                val e2 = element as Element
                // Taking out the old element under the same key makes the new element replace it
                // rather than sit beside it.
                var left = accia.lookup(e2.key)
                val removed = left

                when
                {
                    // The new element was the only one left, so it stands alone without a node.
                    removed === EmptyContext ->
                        return element

                    else ->
                    {
                        // The interceptor, if any, is kept as the outermost element
                        val cded = left.withKey(InterceptorKey) as Interceptor?
                        when
                        {
                            cded == null ->
                                return CombinedContext(e1, left)

                            else ->
                            {
                                // The interceptor is taken out so it can be put back on top of the
                                // new element.
                                left = left.lookup(InterceptorKey)
                                when
                                {
                                    left === EmptyContext ->
                                        return CombinedContext(cded, e1)

                                    else ->
                                        return CombinedContext(
                                            cded,
                                            CombinedContext(e1, left)
                                        )
                                }
                            }
                        }


                    }
                }


            }
        }
    }
}
