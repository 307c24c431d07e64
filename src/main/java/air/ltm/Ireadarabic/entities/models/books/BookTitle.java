/*
 * Holds a book title in two languages, read from the ar and en keys, and picks one for display.
 */
package air.ltm.Ireadarabic.entities.models.books;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BookTitle {

    @SerializedName("ar")
    private String arTitle;

    @SerializedName("en")
    private String enTitle;

    /**
     * Prefers the Arabic title, falls back to English, and otherwise returns the literal No Book
     * Title, so it never returns null. TextUtils.isEmpty treats null and "" alike but not spaces:
     * ar=" " wins over en="Sun", while ar="" with en="Sun" gives Sun.
     */
    public String getBookTitle() {

        String bookTitle = "No Book Title";

        if (!TextUtils.isEmpty(arTitle)) {
            bookTitle = arTitle;
        } else {
            if (!TextUtils.isEmpty(enTitle)) {
                bookTitle = enTitle;
            }
        }

        return bookTitle;
    }

    public void setArTitle(String arTitle) {
        this.arTitle = arTitle;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    @Override
    public String toString() {
        return "BookTitle{" +
                "arTitle='" + arTitle + '\'' +
                ", enTitle='" + enTitle + '\'' +
                '}';
    }
}
