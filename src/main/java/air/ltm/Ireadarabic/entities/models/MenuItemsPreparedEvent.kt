/*
 * An empty class with no fields or behaviour, so its instances can be told apart only by their
 * type.
 */
package air.ltm.Ireadarabic.entities.models

class MenuItemsPreparedEvent
