/*
 * Holds the app settings read from a remote node: a maintenance switch, an upgrade target with
 * localized messages, a register-button switch, a customer care image and a list of message tags.
 * Each nested holder keeps raw strings and turns them into a yes/no decision. needMaintenance and
 * showRegister compare a flag against "1", and needsUpdate compares the Android version string
 * against the installed app's versionName. The outer object and the three holders implement
 * Parcelable so the settings can be passed between Android components. Each writeToParcel and its
 * Parcel constructor must handle the same fields in the same order.
 */
package air.ltm.Ireadarabic.entities.firebaseModels;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import logging.DebugLog;

/**
 * This class represents the Settings node from firebase
 */
public class FireBaseSettings implements Parcelable {
    private Maintenance maintenance;
    private Upgrade upgrade;
    private ShowRegister showRegister;
    private String customerCareImage;
    /**
     * Elements are untyped Objects, so callers must cast; this list is not written to the parcel,
     * so an instance rebuilt from a Parcel has it null.
     */
    private ArrayList<Object> messageTags;

    public String getCustomerCareImage() {
        return customerCareImage;
    }

    public Maintenance getMaintenance() {
        return maintenance;
    }

    public ArrayList<Object> getMessageTags() {
        return messageTags;
    }

    public ShowRegister getShowRegister() {
        return showRegister;
    }

    public Upgrade getUpgrade() {
        return upgrade;
    }

    @Override
    public int describeContents() {
        // Zero because none of the written fields is a file descriptor.
        return 0;
    }

    /**
     * Leaves every field null; there are no setters, so the fields are filled only by the Parcel
     * constructor or by reflection.
     */
    public FireBaseSettings() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes maintenance, upgrade, showRegister, then customerCareImage; the Parcel
        // constructor reads in exactly this order, so changing one side alone shifts every later
        // read.
        dest.writeParcelable(this.maintenance, flags);
        dest.writeParcelable(this.upgrade, flags);
        dest.writeParcelable(this.showRegister, flags);
        dest.writeString(this.customerCareImage);
    }

    public FireBaseSettings(Parcel in) {
        // Each nested object is read with its own class loader so the Parcel can instantiate that
        // type; a null written by writeParcelable comes back as null.
        this.maintenance = in.readParcelable(Maintenance.class.getClassLoader());
        this.upgrade = in.readParcelable(Upgrade.class.getClassLoader());
        this.showRegister = in.readParcelable(ShowRegister.class.getClassLoader());
        this.customerCareImage = in.readString();
    }

    /**
     * Android looks up this static CREATOR field when it unparcels a FireBaseSettings, for example
     * from an Intent extra or a Bundle.
     */
    public static final Creator<FireBaseSettings> CREATOR = new Creator<FireBaseSettings>() {
        @Override
        public FireBaseSettings createFromParcel(Parcel source) {
            return new FireBaseSettings(source);
        }

        @Override
        public FireBaseSettings[] newArray(int size) {
            return new FireBaseSettings[size];
        }
    };

    /**
     * This class will include Maintenance info
     */
    public static class Maintenance implements Parcelable {
        private String flag;
        private String msg_ar;
        private String msg_en;

        public String getFlag() {
            return flag;
        }

        /**
         * Only the exact code "ar" selects the Arabic message; any other code, such as "en" or
         * "fr", gets the English one, and a null language throws NullPointerException.
         */
        public String getMessage(String language){
            if(language.equals("ar"))
                return getMsg_ar();
            else
                return getMsg_en();
        }

        public String getMsg_ar() {
            return msg_ar;
        }

        public String getMsg_en() {
            return msg_en;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Maintenance() {
        }

        //Check if application needs maintenance
        public boolean needMaintenance(){
            // True only when flag, after trimming, is exactly "1": " 1 " gives true, while "01",
            // "true", "" or null give false. The catch turns any exception into false, so the app
            // is then treated as not in maintenance.
            try{
                if(flag != null && flag.trim().equals("1"))
                    return true;
                else
                    return false;
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel order is flag, msg_ar, msg_en, and the Parcel constructor below reads the
            // three strings back in that order.
            dest.writeString(this.flag);
            dest.writeString(this.msg_ar);
            dest.writeString(this.msg_en);
        }

        public Maintenance(Parcel in) {
            this.flag = in.readString();
            this.msg_ar = in.readString();
            this.msg_en = in.readString();
        }

        public static final Creator<Maintenance> CREATOR = new Creator<Maintenance>() {
            @Override
            public Maintenance createFromParcel(Parcel source) {
                return new Maintenance(source);
            }

            @Override
            public Maintenance[] newArray(int size) {
                return new Maintenance[size];
            }
        };
    }

    /**
     * This class will include upgrade info
     */
    public static class Upgrade implements Parcelable {
        private String android;
        private String ios;
        private String msg_ar;
        private String msg_en;

        public String getAndroid() {
            return android;
        }

        public String getIos() {
            return ios;
        }

        /**
         * Same rule as Maintenance.getMessage: "ar" selects msg_ar, and every other non-null code
         * selects msg_en.
         */
        public String getMessage(String language){
            if(language.equals("ar"))
                return getMsg_ar();
            else
                return getMsg_en();
        }

        public String getMsg_ar() {
            return msg_ar;
        }

        public String getMsg_en() {
            return msg_en;
        }

        //Check if application needs update
        public boolean needsUpdate(Context context){
            // Returns true only when the remote android version ranks above the installed
            // versionName under AppVersion.compareTo. A null android field makes trim throw before
            // the lookup, and a null versionName makes trim throw inside it. Both cases reach the
            // outer catch and yield false. A missing package is logged and also yields false.
            try{
                String currentVersion="";
                String latestVersion=android.trim();
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
                    currentVersion = packageInfo.versionName;

                    AppVersion onlineVersion = new AppVersion(latestVersion.trim());
                    AppVersion localVersion = new AppVersion(currentVersion.trim());
                    onlineVersion.compareTo(localVersion);
                    // A positive result means the online version orders after the local one; an
                    // equal or lower online version falls through to false.
                    if(onlineVersion.compareTo(localVersion) > 0)
                        return true;

                }catch (PackageManager.NameNotFoundException e) {
                    DebugLog.logException();
                }
                return false;
            }
            catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }


        @Override
        public int describeContents() {
            return 0;
        }

        public Upgrade() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes android, ios, msg_ar, msg_en in that order, matching the reads in the Parcel
            // constructor.
            dest.writeString(this.android);
            dest.writeString(this.ios);
            dest.writeString(this.msg_ar);
            dest.writeString(this.msg_en);
        }

        public Upgrade(Parcel in) {
            this.android = in.readString();
            this.ios = in.readString();
            this.msg_ar = in.readString();
            this.msg_en = in.readString();
        }

        public static final Creator<Upgrade> CREATOR = new Creator<Upgrade>() {
            @Override
            public Upgrade createFromParcel(Parcel source) {
                return new Upgrade(source);
            }

            @Override
            public Upgrade[] newArray(int size) {
                return new Upgrade[size];
            }
        };
    }

    /**
     * This class holds info about register button
     */
    public static class ShowRegister implements Parcelable {
        private String androidFlag;

        public String getAndroidFlag() {
            return androidFlag;
        }

        //Returns true if application needs to show register button
        public boolean showRegister(){
            try{
                // TextUtils.isEmpty treats null and "" alike, so both give false; otherwise only a
                // value that trims to "1" shows the button, e.g. "1 " yes, "0" or "yes" no.
                if(!TextUtils.isEmpty(androidFlag) && androidFlag.trim().equals("1"))
                    return true;
                return false;
            }catch (Exception ex){
                return false;
            }

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public ShowRegister() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.androidFlag);
        }

        public ShowRegister(Parcel in) {
            this.androidFlag = in.readString();
        }

        public static final Creator<ShowRegister> CREATOR = new Creator<ShowRegister>() {
            @Override
            public ShowRegister createFromParcel(Parcel source) {
                return new ShowRegister(source);
            }

            @Override
            public ShowRegister[] newArray(int size) {
                return new ShowRegister[size];
            }
        };
    }
}
