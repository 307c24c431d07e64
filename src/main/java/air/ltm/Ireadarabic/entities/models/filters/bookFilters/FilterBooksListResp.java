/*
 * Response envelope for a filtered page of books. Data holds the Book entries together with the
 * page number, serving URL and total row count, all as strings. Data can be built whole through
 * its constructor or changed field by field through its setters, and setData swaps it on the
 * envelope. The Parcel constructor hands the parcel only to AppResponse, so data stays null until
 * setData is called or Gson fills it.
 */
package air.ltm.Ireadarabic.entities.models.filters.bookFilters;

import air.ltm.Ireadarabic.entities.models.books.Book;
import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class FilterBooksListResp extends AppResponse implements Parcelable {


    private Data data;

    public final Data getData() {
        return data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public static final class Data {
        private List<? extends Book> book_list;
        private String page_number;
        private String serving_url;
        private String total_rows;

        public Data(List<? extends Book> book_list, String page_number, String serving_url, String total_rows) {
            this.book_list = book_list;
            this.page_number = page_number;
            this.serving_url = serving_url;
            this.total_rows = total_rows;
        }

        public final List<Book> getBook_list() {
            // Returns the stored list itself, cast from List<? extends Book>. The cast is
            // unchecked, so element types are not verified here.
            return (List<Book>) this.book_list;
        }

        public final String getPage_number() {
            return this.page_number;
        }

        public final String getServing_url() {
            return this.serving_url;
        }

        public final String getTotal_rows() {
            return this.total_rows;
        }

        public final void setBook_list(List<? extends Book> book_list) {
            this.book_list = book_list;
        }

        public final void setPage_number(String page_number) {
            this.page_number = page_number;
        }

        public final void setServing_url(String serving_url) {
            this.serving_url = serving_url;
        }

        public final void setTotal_rows(String total_rows) {
            this.total_rows = total_rows;
        }
    }

    public FilterBooksListResp(Parcel parcel) {
        super(parcel);
    }
}
