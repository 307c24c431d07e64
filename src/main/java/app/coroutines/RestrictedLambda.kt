/*
 * Base for suspending lambdas limited to the empty context: arity is fixed at 2, context is always
 * EmptyContext, and toString renders a lambda when there is no completion.
 */
package app.coroutines

import app.core.Continuation2
import app.core.EmptyContext
import app.core.KeyedOperation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedLambda(
    completion: Continuation2<Any?>?
) : ActivityType(completion), FunctionBase<Any?> {

    override final val arity: Int = 2

    init {
        // Construction throws IllegalArgumentException when a completion's context is not the
        // EmptyContext instance; this is an identity check.
        require(completion == null || completion.context === EmptyContext){
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override final val context: KeyedOperation
        get() = EmptyContext

    override final fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }

}
