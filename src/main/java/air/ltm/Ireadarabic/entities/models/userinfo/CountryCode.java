/*
 * Response whose JSON "data" object holds a country_info object with continent, country, region,
 * city and postal code strings. CountryCodeItem carries those strings and CountryInfo wraps one
 * item. Both can be written to a Parcel and rebuilt through their CREATOR objects. getData returns
 * the wrapper, and getData().getCountry_info() reaches the location values.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CountryCode extends AppResponse implements Parcelable {


    /**
     * This is a static nested class, so instances hold no reference to an enclosing
     * CountryCode.
     */
    public static class CountryCodeItem implements Parcelable{
        @SerializedName("continent_code")
        private String continent_code;
        @SerializedName("country_code")
        private String country_code;
        @SerializedName("country_code3")
        private String country_code3;
        @SerializedName("country_name")
        private String country_name ;
        @SerializedName("region")
       private String region ;
        @SerializedName("city")
       private String city ;
        @SerializedName("postal_code")
       private String postal_code;

        public CountryCodeItem() {
        }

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


        /**
         * Reads the seven strings in exactly the order writeToParcel writes them, continent code
         * first and postal code last. Moving any one read or write shifts every later field; for
         * example, writing city before region would make this constructor store the city in
         * region.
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
         * Parcel uses this factory to rebuild items, including the nested item that CountryInfo
         * reads with readParcelable.
         */
        public static final  Parcelable.Creator<CountryCodeItem> CREATOR  = new Parcelable.Creator<CountryCodeItem>() {
            @Override
            public CountryCodeItem createFromParcel(Parcel in) {
                return new CountryCodeItem(in);
            }

            @Override
            public CountryCodeItem[] newArray(int size) {
                return new CountryCodeItem[size];
            }
        };

    }


    public static class CountryInfo  implements Parcelable{

        public static final  Parcelable.Creator<CountryInfo> CREATOR  = new Parcelable.Creator<CountryInfo>() {
            @Override
            public CountryInfo createFromParcel(Parcel in) {
                return new CountryInfo(in);
            }

            @Override
            public CountryInfo[] newArray(int size) {
                return new CountryInfo[size];
            }
        };

        @SerializedName("country_info")
        private CountryCodeItem country_info;

        public CountryInfo() {
        }

        public CountryCodeItem getCountry_info() {
            return country_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the item's class name and then its contents, or a null
            // marker when country_info is null, in which case the matching readParcelable returns
            // null.
            dest.writeParcelable(country_info,flags);
        }
        public CountryInfo(Parcel in) {
            // The CountryCodeItem class loader lets readParcelable find that class when it looks
            // up the CREATOR by the written class name.
            country_info = in.readParcelable(CountryCodeItem.class.getClassLoader());
        }

    }

    @SerializedName("data")
    private CountryInfo data;

    /**
     * Only the AppResponse constructor sees the parcel; data is not read here, so an instance
     * built from a parcel returns null from getData.
     */
    public CountryCode(Parcel in) {
        super(in);
    }

    public CountryInfo getData() {
        return data;
    }





}
