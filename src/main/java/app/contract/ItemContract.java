/*
 * Marker interface for items that adds nothing to app.core.BaseContract.
 */
package app.contract;

public interface ItemContract extends app.core.BaseContract {
}
