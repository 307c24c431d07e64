package intrinsics

/** The value a suspending call returns when it suspended instead of finishing. */
object SuspendMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
