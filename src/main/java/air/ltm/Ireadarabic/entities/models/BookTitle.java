/*
 * Holds a book title in Arabic and English and picks one of them for display.
 */
package air.ltm.Ireadarabic.entities.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BookTitle {
    @SerializedName("ar")
    private String arTitle;
    @SerializedName("en")
    private String enTitle;

    /**
     * Prefers the Arabic title. TextUtils.isEmpty treats null and "" alike, so a missing Arabic
     * title falls through to English. If both are empty, the fixed text "No Book Title" is
     * returned.
     */
    public String getBookTitle() {
        if (!TextUtils.isEmpty(arTitle))
            return arTitle;
        else if (!TextUtils.isEmpty(enTitle))
            return enTitle;
        else
            return "No Book Title";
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
