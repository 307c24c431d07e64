// Stands in for the interface of this name that Realm's annotation processor generates for the model class
// air.ltm.Ireadarabic.entities.models.LevelExam; that processor can't run here. A plain interface declaring the
// realmGet$/realmSet$ accessors that the model class implements.
// The accessors typed with the app's own model classes (level_exam_lable)
// can't be named in this module, which is compiled before the app, so they are left out.
package io.realm;

public interface air_ltm_Ireadarabic_entities_models_LevelExamRealmProxyInterface {
    String realmGet$type();
    String realmGet$level_exam_id();
    String realmGet$exam_id();
    String realmGet$level_exam_url();
    String realmGet$level_exam_status();
    String realmGet$level_exam_name();
    void realmSet$type(String value);
    void realmSet$level_exam_id(String value);
    void realmSet$exam_id(String value);
    void realmSet$level_exam_url(String value);
    void realmSet$level_exam_status(String value);
    void realmSet$level_exam_name(String value);
}
