/*
 * Models a reply whose "data" object wraps a "country_info" record of location fields: continent,
 * two- and three-letter country codes, name, region, city and postal code. The envelope comes from
 * AppResponse, and the nested CountryInfo and CountryCodeItem are each Parcelable. CountryInfo
 * writes its item with writeParcelable, so the item's own writer and reader handle the seven
 * strings. The CountryCode parcel itself carries only the inherited fields, so data is filled by
 * Gson alone.
 */
package air.ltm.Ireadarabic.entities.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CountryCode extends AppResponse {
    @SerializedName("data")
    private CountryInfo data;
    public CountryCode(Parcel in) {
        super(in);
    }

    public CountryInfo getData() {
        return data;
    }

    /**
     * Static nested class, so instances can be rebuilt from a parcel without an enclosing CountryCode.
     */
    public static class CountryInfo implements Parcelable
    {
        @SerializedName("country_info")
        private CountryCodeItem country_info;

        public CountryInfo() {
        }

        public CountryInfo(Parcel in) {
            // Passes the item class's loader so readParcelable can find CountryCodeItem.CREATOR
            // for the record that writeToParcel wrote. An item written as null comes back as null.
            country_info=in.readParcelable(CountryCodeItem.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Delegates to CountryCodeItem.writeToParcel, and the same flags are passed on.
            dest.writeParcelable(country_info,flags);
        }

        public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
            @Override
            public CountryInfo createFromParcel(Parcel in) {
                return new CountryInfo(in);
            }

            @Override
            public CountryInfo[] newArray(int size) {
                return new CountryInfo[size];
            }
        };

        public CountryCodeItem getCountry_info() {
            return country_info;
        }
    }

    public static class CountryCodeItem implements Parcelable {

        @SerializedName("continent_code")
        private String continent_code;
        @SerializedName("country_code")
        private String country_code;
        @SerializedName("country_code3")
        private String country_code3;
        @SerializedName("country_name")
        private String country_name;
        @SerializedName("region")
        private String region;
        @SerializedName("city")
        private String city;
        @SerializedName("postal_code")
        private String postal_code;



        /**
         * Empty constructor, so an item can exist with every field null before JSON fills it.
         */
        public CountryCodeItem() {
        }

        /**
         * Writes seven strings in a fixed order. The CountryCodeItem(Parcel) constructor reads
         * them back in exactly this order, so adding or moving a field needs the same change in
         * both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(continent_code);
            dest.writeString(country_code);
            dest.writeString(country_code3);
            dest.writeString(country_name);
            dest.writeString(region);
            dest.writeString(city);
            dest.writeString(postal_code);
        }

        /**
         * Mirror of writeToParcel: continent, code, code3, name, region, city, postal code.
         */
        public CountryCodeItem(Parcel in) {
            continent_code = in.readString();
            country_code = in.readString();
            country_code3 = in.readString();
            country_name = in.readString();
            region = in.readString();
            city = in.readString();
            postal_code = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static final Creator<CountryCodeItem> CREATOR = new Creator<CountryCodeItem>() {
            @Override
            public CountryCodeItem createFromParcel(Parcel in) {
                return new CountryCodeItem(in);
            }

            @Override
            public CountryCodeItem[] newArray(int size) {
                return new CountryCodeItem[size];
            }
        };

        public String getCity() {
            return city;
        }

        public String getContinent_code() {
            return continent_code;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getCountry_code3() {
            return country_code3;
        }

        public String getCountry_name() {
            return country_name;
        }

        public String getPostal_code() {
            return postal_code;
        }

        public String getRegion() {
            return region;
        }
    }
}
