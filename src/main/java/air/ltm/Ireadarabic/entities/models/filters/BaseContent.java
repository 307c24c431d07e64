/*
 * Holds one JSON field, is_assignment, which Gson fills as raw text and callers read or overwrite
 * through two accessors.
 */
package air.ltm.Ireadarabic.entities.models.filters;

import com.google.gson.annotations.SerializedName;

public class BaseContent {

    @SerializedName("is_assignment")
    private String is_assignment;

    public final String is_assignment() {
        return is_assignment;
    }

    public final void set_assignment(String is_assignment) {
        this.is_assignment = is_assignment;
    }
}
