/*
 * Gson fills subPackageList from "data" and leaves it null when the key is missing. The Parcel
 * constructor passes the parcel to AppResponse only and sets no list.
 */
package air.ltm.Ireadarabic.entities.models.subPack;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply listing the subscription plans on sale ("data").
 */
public final class SubPackage extends AppResponse {
    @SerializedName("data")
    private ArrayList<PlanList> subPackageList;

    public SubPackage(Parcel in) {
        super(in);
    }

    public ArrayList<PlanList> getSubPackageList() {
        return subPackageList;
    }
}
