/*
 * Holds one avatar value under the key student_avatar. It is filled by Gson or through the
 * constructor, and it can be changed afterwards through the setter.
 */
package air.ltm.Ireadarabic.entities.models.avatar;

import com.google.gson.annotations.SerializedName;

public final class StudentInfo {
    public StudentInfo(String student_avatar) {
        this.student_avatar = student_avatar;
    }

    @SerializedName("student_avatar")
    private String student_avatar;

    public final String getStudent_avatar() {
        return student_avatar;
    }

    public final void setStudent_avatar(String student_avatar) {
        this.student_avatar = student_avatar;
    }

}
