/*
 * Models a reply that lists countries under "data". Each country has an id, Arabic and English
 * names, two- and three-letter codes, a phone code and a selected marker. getCountryName chooses
 * the Arabic or English name from the "language" value kept in AppPreferences, so the display name
 * follows the app's language setting at the moment of the call. The setters let callers build or
 * change a Country outside of JSON parsing.
 */
package air.ltm.Ireadarabic.entities.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import air.ltm.Ireadarabic.utilities.AppPreferences;

import java.util.ArrayList;

public class CountryRegList extends AppResponse {

    @SerializedName("data")
    private ArrayList<Country> countries;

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
        /**
         * Kept as the text received under "selected"; it is not converted to a boolean here.
         */
        @SerializedName("selected")
        private String selected;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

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

        public String getCountry_code() {
            return country_code;
        }

        public String getCountry_code3() {
            return country_code3;
        }

        public String getPhone_code() {
            return phone_code;
        }

        public String getSelected() {
            return selected;
        }

        /**
         * Only the id and the two names have setters; the codes and the phone code come from JSON
         * alone.
         */
        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public void setCountry_name_ar(String country_name_ar) {
            this.country_name_ar = country_name_ar;
        }

        public void setCountry_name_en(String country_name_en) {
            this.country_name_en = country_name_en;
        }

        /**
         * Compares the stored "language" preference with "ar". Only an exact match returns the
         * Arabic name, and any other value, such as "en", returns the English one. The preference
         * is read on each call, so a language change shows on the next call.
         */
        public String getCountryName(Context context){
            if (AppPreferences.getInstance(context).getString("language").equals("ar"))
                return getCountry_name_ar();
            else return getCountry_name_en();
        }


    }


}
