/*
 * Experiment record for a student that ties a baseline quiz, an endline quiz and a quiz to the
 * experiment id and its type. Gson fills it from JSON, Realm stores it, and it is parcelled
 * between components. The nested objects are written as Parcelables, so each is serialized by its
 * own writeToParcel and rebuilt by its own CREATOR when this record is read back.
 */
package air.ltm.Ireadarabic.entities.models.expriment;

import air.ltm.Ireadarabic.entities.models.books.OpenLibSubItem;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class EGRA extends RealmObject implements Parcelable {

    @SerializedName("student_experiment")
    public String student_experiment;

    @SerializedName("experiment_type")
    public String experiment_type;

    @SerializedName("baseline")
    public BaselineQuiz baseline;

    @SerializedName("endline")
    public EndlineQuiz endline;

    @SerializedName("quiz")
    public Quiz quiz;


    public String getStudent_experiment() {
        return student_experiment;
    }

    public String getExperiment_type() {
        return experiment_type;
    }

    public BaselineQuiz getBaseline() {
        return baseline;
    }

    public EndlineQuiz getEndline() {
        return endline;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is two strings, then baseline, endline and quiz, and the Parcel constructor
        // reads them in exactly this order; a null nested object is written as null and read back
        // as null.
        parcel.writeString(student_experiment);
        parcel.writeString(experiment_type);
        parcel.writeParcelable(baseline, i);
        parcel.writeParcelable(endline, i);
        parcel.writeParcelable(quiz, i);
    }

    /**
     * Realm requires a public no-argument constructor.
     */
    public EGRA() {
    }

    public EGRA(Parcel parcel) {
        student_experiment = parcel.readString();
        experiment_type = parcel.readString();
        baseline = parcel.readParcelable(OpenLibSubItem.class.getClassLoader());
        endline = parcel.readParcelable(OpenLibSubItem.class.getClassLoader());
        quiz = parcel.readParcelable(OpenLibSubItem.class.getClassLoader());
    }

    /**
     * Android rebuilds instances through CREATOR, which delegates to the Parcel constructor.
     */
    public static final Creator<EGRA> CREATOR = new Creator<EGRA>() {
        @Override
        public EGRA createFromParcel(Parcel parcel) {
            return new EGRA(parcel);
        }

        @Override
        public EGRA[] newArray(int i) {
            return new EGRA[i];
        }
    };
}
