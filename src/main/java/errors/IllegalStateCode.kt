package errors

/** Thrown where a value reaches a branch that none of the known values leads to; [code] names the place. */
class IllegalStateCode(val code: Int) : IllegalStateException("Unexpected state (code $code)")
