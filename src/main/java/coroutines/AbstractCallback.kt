/*
 * Abstract base for zero-argument callbacks, typed as a Lambda returning Unit.
 */
package coroutines

import kotlin.jvm.internal.Lambda

abstract class AbstractCallback protected constructor() : Lambda<Unit>(0), () -> Unit
