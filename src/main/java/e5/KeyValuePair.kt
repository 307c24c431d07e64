/*
 * An immutable, serializable pair with structural equality, where each component is compared with
 * ==.
 */
package e5

import java.io.Serializable

public class KeyValuePair<out K, out V>(
    public val first: K,
    public val second: V
) : Serializable {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValuePair<*, *>) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    /**
     * A null component counts as 0. For example, hashes 1 and 2 give 1*31+2 = 33, and (null, null)
     * gives 0.
     */
    public override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)

    /**
     * Returns string representation including its [first] and [second] values.
     */
    public override fun toString(): String = "($first, $second)"

}
