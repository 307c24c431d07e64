/*
 * Holds one category entry as it arrives inside the draletro_category list of DraletroData,
 * keeping each value in a field named after its JSON key. Data flows from DraletroResp's
 * Gson-mapped "data" object into DraletroData, then into these objects, with no logic in between.
 * Getters and setters only read and replace single fields. Nothing checks or converts values, and
 * any field may be null.
 */
package air.ltm.Ireadarabic.entities.models.books;

/**
 * Plain value holder filled from the DRALETRO data response. It is neither Parcelable nor a Realm
 * object, so it cannot be put in a Bundle or stored as it stands.
 */
public final class DraletroCategory {

    /**
     * Under Gson's default naming, a JSON key maps to the field with the same name, so renaming
     * any field here leaves it null after parsing.
     */
    private String addition_ts;
    /**
     * allow_open and disabled are boxed Integer, so a missing key leaves null. Unboxing either
     * into an int, as in getDisabled() == 1, then throws NullPointerException.
     */
    private Integer allow_open;
    private String category_image;
    private String category_image_mobile;
    private String category_name;
    /**
     * The order is kept as text, so sorting on it compares strings: "10" sorts before "9" unless
     * it is converted to a number first.
     */
    private String category_order;
    private String category_status;
    private String category_type;
    private String category_type_label;
    /**
     * completed is a String, not a boolean or number, so any test on it must compare text.
     */
    private String completed;
    private Integer disabled;
    private String grade_id;
    private String id;
    private String mauthor_id;
    /**
     * quiz_duration is kept as raw text and is parsed, if at all, by whoever reads it.
     */
    private String quiz_duration;
    private String serving_url_web;
    private String update_ts;

    /**
     * Each argument goes into the field of the same name, in declaration order. Fifteen of the
     * seventeen are String, so swapping two of them, such as id and grade_id, still compiles and
     * silently stores each value in the other's field.
     */
    public DraletroCategory(String addition_ts, Integer allow_open, String category_image, String category_image_mobile, String category_name, String category_order, String category_status, String category_type, String category_type_label, String completed, Integer disabled, String grade_id, String id, String mauthor_id, String quiz_duration, String serving_url_web, String update_ts) {
        this.addition_ts = addition_ts;
        this.allow_open = allow_open;
        this.category_image = category_image;
        this.category_image_mobile = category_image_mobile;
        this.category_name = category_name;
        this.category_order = category_order;
        this.category_status = category_status;
        this.category_type = category_type;
        this.category_type_label = category_type_label;
        this.completed = completed;
        this.disabled = disabled;
        this.grade_id = grade_id;
        this.id = id;
        this.mauthor_id = mauthor_id;
        this.quiz_duration = quiz_duration;
        this.serving_url_web = serving_url_web;
        this.update_ts = update_ts;
    }

    public final String getAddition_ts() {
        return addition_ts;
    }

    /**
     * Setters replace one field without validation; null is accepted and later returned as it
     * stands by the matching getter.
     */
    public final void setAddition_ts(String el) {
        this.addition_ts = el;
    }

    public final Integer getAllow_open() {
        return allow_open;
    }

    public final void setAllow_open(Integer el) {
        this.allow_open = el;
    }

    public final String getCategory_image() {
        return category_image;
    }

    public final void setCategory_image(String el) {
        this.category_image = el;
    }

    public final String getCategory_image_mobile() {
        return category_image_mobile;
    }

    public final void setCategory_image_mobile(String el) {
        this.category_image_mobile = el;
    }

    public final String getCategory_name() {
        return category_name;
    }

    public final void setCategory_name(String el) {
        this.category_name = el;
    }

    public final String getCategory_order() {
        return category_order;
    }

    public final void setCategory_order(String el) {
        this.category_order = el;
    }

    public final String getCategory_status() {
        return category_status;
    }

    public final void setCategory_status(String el) {
        this.category_status = el;
    }

    public final String getCategory_type() {
        return category_type;
    }

    public final void setCategory_type(String el) {
        this.category_type = el;
    }

    public final String getCategory_type_label() {
        return category_type_label;
    }

    public final void setCategory_type_label(String el) {
        this.category_type_label = el;
    }

    public final String getCompleted() {
        return completed;
    }

    public final void setCompleted(String el) {
        this.completed = el;
    }

    public final Integer getDisabled() {
        return disabled;
    }

    public final void setDisabled(Integer el) {
        this.disabled = el;
    }

    public final String getGrade_id() {
        return grade_id;
    }

    public final void setGrade_id(String el) {
        this.grade_id = el;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String el) {
        this.id = el;
    }

    public final String getMauthor_id() {
        return mauthor_id;
    }

    public final void setMauthor_id(String el) {
        this.mauthor_id = el;
    }

    public final String getQuiz_duration() {
        return quiz_duration;
    }

    public final void setQuiz_duration(String el) {
        this.quiz_duration = el;
    }

    public final String getServing_url_web() {
        return serving_url_web;
    }

    public final void setServing_url_web(String el) {
        this.serving_url_web = el;
    }

    public final String getUpdate_ts() {
        return update_ts;
    }

    public final void setUpdate_ts(String el) {
        this.update_ts = el;
    }

}
