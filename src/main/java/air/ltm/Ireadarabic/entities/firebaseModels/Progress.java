/*
 * Holds a student's per-book progress as strings: quiz, read and listen values plus an
 * is_student_take_progress flag, with book_id kept as an untyped Object. Getters and setters
 * expose each field, and Parcelable support lets an instance be passed between Android components.
 */
package air.ltm.Ireadarabic.entities.firebaseModels;

import android.os.Parcel;
import android.os.Parcelable;

public class Progress implements Parcelable {
    /**
     * Untyped and returned as stored; it is not written to the parcel, so a Progress rebuilt from
     * a Parcel has book_id null.
     */
    private Object book_id;
    private String quiz;
    private String read;
    private String listen;
    private String is_student_take_progress;

    public Object getBook_id() {
        return book_id;
    }

    public String getIs_student_take_progress() {
        return is_student_take_progress;
    }

    public String getListen() {
        return listen;
    }

    public String getQuiz() {
        return quiz;
    }

    public String getRead() {
        return read;
    }

    public void setBook_id(Object book_id) {
        this.book_id = book_id;
    }

    public void setIs_student_take_progress(String is_student_take_progress) {
        this.is_student_take_progress = is_student_take_progress;
    }

    public void setListen(String listen) {
        this.listen = listen;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public void setRead(String read) {
        this.read = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Progress() {
    }

    @Override
    public String toString() {
        // Prints book_id but not is_student_take_progress, so two objects that differ only in that
        // flag print the same.
        return "Progress{" +
                "book_id=" + book_id +
                ", quiz='" + quiz + '\'' +
                ", read='" + read + '\'' +
                ", listen='" + listen + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is quiz, read, listen, is_student_take_progress; the Parcel constructor
        // must read them in this same order.
        dest.writeString(this.quiz);
        dest.writeString(this.read);
        dest.writeString(this.listen);
        dest.writeString(this.is_student_take_progress);
    }

    public Progress(Parcel in) {
        this.quiz = in.readString();
        this.read = in.readString();
        this.listen = in.readString();
        this.is_student_take_progress = in.readString();
    }

    public static final Creator<Progress> CREATOR = new Creator<Progress>() {
        @Override
        public Progress createFromParcel(Parcel source) {
            return new Progress(source);
        }

        @Override
        public Progress[] newArray(int size) {
            return new Progress[size];
        }
    };
}
