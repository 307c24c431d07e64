// Stands in for the interface of this name that Realm's annotation processor generates for the model class
// air.ltm.Ireadarabic.entities.models.Level; that processor can't run here. A plain interface declaring the
// realmGet$/realmSet$ accessors that the model class implements.
package io.realm;

public interface air_ltm_Ireadarabic_entities_models_LevelRealmProxyInterface {
    String realmGet$id();
    String realmGet$label();
    String realmGet$progress();
    String realmGet$level_books();
    String realmGet$progress_percentage();
    String realmGet$remaining_progress();
    void realmSet$id(String value);
    void realmSet$label(String value);
    void realmSet$progress(String value);
    void realmSet$level_books(String value);
    void realmSet$progress_percentage(String value);
    void realmSet$remaining_progress(String value);
}
