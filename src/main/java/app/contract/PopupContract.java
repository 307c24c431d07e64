/*
 * Marker interface for popups that adds nothing to app.core.BaseContract.
 */
package app.contract;

public interface PopupContract extends app.core.BaseContract {
}
