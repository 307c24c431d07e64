/*
 * Response whose "data" key is read as a list of BooksDetails.
 */
package air.ltm.Ireadarabic.entities.models.books;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import collections.EmptyListHolder;

import java.util.List;

public final class BooksDetailsResp extends AppResponse {

  public BooksDetailsResp(Parcel in) {
    super(in);
  }

  /**
   * Initialized to EmptyListHolder.EMPTY_LIST, so an instance built through the constructor starts
   * with a list rather than null.
   */
  @SerializedName("data")
  private final List<BooksDetails> data = EmptyListHolder.EMPTY_LIST;

  public final List<BooksDetails> getData() {
    return data;
  }

}
