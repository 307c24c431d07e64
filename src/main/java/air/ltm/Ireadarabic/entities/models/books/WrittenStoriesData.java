/*
 * Holds one page of students as Gson reads it from "students_list" and "page_number". The
 * constructor stores the given list itself rather than a copy, so the caller and this object share
 * one list.
 */
package air.ltm.Ireadarabic.entities.models.books;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class WrittenStoriesData {

    @SerializedName("students_list")
    private final ArrayList<Student> students_list;
    @SerializedName("page_number")
    private final int page_number;

    public WrittenStoriesData(ArrayList<Student> students_list, int page_number) {
        this.students_list = students_list;
        this.page_number = page_number;
    }


    public final int getPage_number() {
        return page_number;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object.
     */
    public final ArrayList<Student> getStudents_list() {
        return students_list;
    }

}
