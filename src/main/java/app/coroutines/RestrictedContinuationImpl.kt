/*
 * ContinuationImpl with a fixed arity of 2; when it has no completion, toString renders it as a
 * lambda.
 */
package app.coroutines

import app.core.Continuation2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedContinuationImpl(
    completion: Continuation2<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {

    override val arity: Int = 2

    override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }

}
