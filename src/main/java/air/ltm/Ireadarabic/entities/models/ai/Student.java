/*
 * Holds a student's id, first and last name, level name and two avatar values, and is nested
 * inside AiReadingEvaluation. Every value is a String passed to the constructor or a setter and
 * returned unchanged. Nothing here joins the names or checks the id.
 */
package air.ltm.Ireadarabic.entities.models.ai;

public final class Student {
    private String new_avatar_full_body;
    private String new_avatar_head;
    private String student_first_name;
    private String student_id;
    private String student_last_name;
    private String student_level_name;

    /**
     * All six parameters are Strings, so a wrong order still compiles. The order is full-body
     * avatar, head avatar, first name, id, last name, level name.
     */
    public Student(String new_avatar_full_body, String new_avatar_head, String student_first_name, String student_id, String student_last_name, String student_level_name) {
        this.new_avatar_full_body = new_avatar_full_body;
        this.new_avatar_head = new_avatar_head;
        this.student_first_name = student_first_name;
        this.student_id = student_id;
        this.student_last_name = student_last_name;
        this.student_level_name = student_level_name;
    }




    public final String getNew_avatar_full_body() {
        return new_avatar_full_body;
    }

    public final String getNew_avatar_head() {
        return new_avatar_head;
    }

    /**
     * First and last names are stored separately, so a display name must be built by the caller,
     * and either part may be null.
     */
    public final String getStudent_first_name() {
        return student_first_name;
    }

    /**
     * The id is kept as text, so callers needing a number must parse it and handle a null or
     * non-numeric value.
     */
    public final String getStudent_id() {
        return student_id;
    }

    public final String getStudent_last_name() {
        return student_last_name;
    }

    public final String getStudent_level_name() {
        return student_level_name;
    }

    public final void setNew_avatar_full_body(String new_avatar_full_body) {
        this.new_avatar_full_body = new_avatar_full_body;
    }

    public final void setNew_avatar_head(String new_avatar_head) {
        this.new_avatar_head = new_avatar_head;
    }

    public final void setStudent_first_name(String student_first_name) {
        this.student_first_name = student_first_name;
    }

    public final void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public final void setStudent_last_name(String student_last_name) {
        this.student_last_name = student_last_name;
    }

    public final void setStudent_level_name(String student_level_name) {
        this.student_level_name = student_level_name;
    }

}
