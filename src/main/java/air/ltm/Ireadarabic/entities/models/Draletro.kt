/*
 * Holds a Gson-parsed response, built on AppResponse, whose "data" array becomes a list of
 * DraletroList entries exposed read-only through getDraletroList.
 */
package air.ltm.Ireadarabic.entities.models

import android.os.Parcel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Draletro(parcel: Parcel) : AppResponse(parcel) {

    @SerializedName("data")
    private var draletroList: ArrayList<DraletroList>? = null

    /**
     * Returns null when the JSON had no "data" key, because Gson then leaves the field at its null
     * default.
     */
    fun getDraletroList(): ArrayList<DraletroList>? = draletroList
}
