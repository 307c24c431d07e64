/*
 * Response holding one BooksLandingList parsed from "data"; getData returns it as stored, or null
 * when the key is absent.
 */
package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class BooksLandingListResp extends AppResponse{

  public BooksLandingListResp(Parcel in) {
    super(in);
  }

  @SerializedName("data")
  private BooksLandingList data;

  public final BooksLandingList getData() {
    return data;
  }

}
