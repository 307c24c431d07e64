/*
 * Response whose JSON "data" array Gson maps into a list of Country entries. Each entry has an id,
 * Arabic and English names, two country codes, a phone code and a selected flag kept as a string.
 * getCountryName picks the Arabic or English name from the app's stored "language" preference.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;
import air.ltm.Ireadarabic.utilities.AppPreferences;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryRegList extends AppResponse implements Parcelable {
    @SerializedName("data")
    private ArrayList<Country> countries;

    /**
     * The countries list is not read from the parcel, so it is null after this constructor.
     */
    public CountryRegList(Parcel in) {
        super(in);
    }


    public ArrayList<Country> getCountries() {
        return countries;
    }

    public static class Country implements Parcelable {



        @SerializedName("country_id")
        private String country_id;
        @SerializedName("country_name_ar")
        private String country_name_ar;
        @SerializedName("country_name_en")
        private String country_name_en;
        @SerializedName("country_code")
        private String country_code;
        @SerializedName("country_code3")
        private String country_code3;
        @SerializedName("phone_code")
        private String phone_code;
        @SerializedName("selected")
        private String selected;


        /**
         * Compares the stored "language" value with "ar". For "ar" it returns country_name_ar; for
         * "en" or any other value it returns country_name_en.
         */
        public String getCountryName(Context context) {
            if (AppPreferences.getInstance(context).getString("language").equals("ar"))
                return getCountry_name_ar();
            else
                return getCountry_name_en();
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getCountry_code3() {
            return country_code3;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getCountry_name_ar() {
            return country_name_ar;
        }

        public String getCountry_name_en() {
            return country_name_en;
        }

        public String getPhone_code() {
            return phone_code;
        }

        public String getSelected() {
            return selected;
        }

        // setters


        public void setCountry_id(String country_id) {
            // Only the id and the two names have setters here; the codes, phone code and selected
            // flag do not.
            this.country_id = country_id;

        }

        public void setCountry_name_ar(String country_name_ar) {
            this.country_name_ar = country_name_ar;
        }

        public void setCountry_name_en(String country_name_en) {
            this.country_name_en = country_name_en;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

    }
}
