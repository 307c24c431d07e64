// Stands in for the interface of this name that Realm's annotation processor generates for the model class
// air.ltm.Ireadarabic.entities.models.userinfo.School; that processor can't run here. A plain interface declaring the
// realmGet$/realmSet$ accessors that the model class implements.
package io.realm;

public interface air_ltm_Ireadarabic_entities_models_userinfo_SchoolRealmProxyInterface {
    String realmGet$country_id();
    String realmGet$country_name();
    String realmGet$experimental_school();
    String realmGet$id();
    String realmGet$is_MOE();
    String realmGet$is_classera();
    String realmGet$school_image();
    String realmGet$school_name();
    String realmGet$type();
    void realmSet$country_id(String value);
    void realmSet$country_name(String value);
    void realmSet$experimental_school(String value);
    void realmSet$id(String value);
    void realmSet$is_MOE(String value);
    void realmSet$is_classera(String value);
    void realmSet$school_image(String value);
    void realmSet$school_name(String value);
    void realmSet$type(String value);
}
