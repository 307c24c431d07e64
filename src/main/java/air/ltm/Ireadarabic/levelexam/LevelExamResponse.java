/*
 * Response wrapper whose "data" JSON array Gson fills as a list of LevelExamRespItem; the
 * remaining fields come from AppResponse.
 */
package air.ltm.Ireadarabic.levelexam;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class LevelExamResponse extends AppResponse implements Parcelable {
    @SerializedName(value="data")
    private ArrayList<LevelExamRespItem> data;

    protected LevelExamResponse() {
        super(null);
    }

    /**
     * Returned as a raw ArrayList, so callers cast the elements to LevelExamRespItem themselves.
     */
    public final ArrayList getData() {
        return this.data;
    }
}
