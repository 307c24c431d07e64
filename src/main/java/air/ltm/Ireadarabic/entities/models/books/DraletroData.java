/*
 * Carries four label strings and the list of DraletroCategory objects, with field names serving as
 * JSON keys as in DraletroCategory. All members give direct field access, so the list returned by
 * getDraletro_category is the stored instance itself, and changes made to it show in this object.
 */
package air.ltm.Ireadarabic.entities.models.books;

import java.util.ArrayList;

/**
 * Payload of DraletroResp: start and end labels with their dates, plus the category list.
 */
public final class DraletroData {
    private String label_end;
    private String label_end_date;
    private String label_start;
    private String label_start_date;

    /**
     * Null when not set, so iterating it without a check throws NullPointerException.
     */
    private ArrayList<DraletroCategory> draletro_category;

    public DraletroData(String label_end, String label_end_date, String label_start, String label_start_date, ArrayList<DraletroCategory> draletro_category) {
        this.label_end = label_end;
        this.label_end_date = label_end_date;
        this.label_start = label_start;
        this.label_start_date = label_start_date;
        this.draletro_category = draletro_category;
    }

    public final String getLabel_end() {
        return label_end;
    }

    public final void setLabel_end(String el) {
        this.label_end = el;
    }

    public final String getLabel_end_date() {
        return label_end_date;
    }

    public final void setLabel_end_date(String el) {
        this.label_end_date = el;
    }

    public final String getLabel_start() {
        return label_start;
    }

    public final void setLabel_start(String el) {
        this.label_start = el;
    }

    public final String getLabel_start_date() {
        return label_start_date;
    }

    public final void setLabel_start_date(String el) {
        this.label_start_date = el;
    }

    public final ArrayList<DraletroCategory> getDraletro_category() {
        return draletro_category;
    }

    public final void setDraletro_category(ArrayList<DraletroCategory> el) {
        this.draletro_category = el;
    }

}
