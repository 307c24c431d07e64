/*
 * Holds a book's id, title, image name and image URL as strings, with a constructor that takes all
 * four and plain accessors.
 */
package air.ltm.Ireadarabic.entities.models.ai;

public final class Book {
    private String book_id;
    private String book_image;
    private String book_image_url;
    private String book_title;

    /**
     * All four parameters are Strings, so swapping two compiles silently. The order is id, image,
     * image URL, title.
     */
    public Book(String book_id, String book_image, String book_image_url, String book_title) {
        this.book_id = book_id;
        this.book_image = book_image;
        this.book_image_url = book_image_url;
        this.book_title = book_title;
    }
    public final String getBook_id() {
        return book_id;
    }

    public final String getBook_image() {
        return book_image;
    }

    /**
     * This value is kept apart from book_image, and nothing here builds one from the other, so
     * each must be set on its own.
     */
    public final String getBook_image_url() {
        return book_image_url;
    }

    public final String getBook_title() {
        return book_title;
    }

    public final void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public final void setBook_image(String book_image) {
        this.book_image = book_image;
    }

    public final void setBook_image_url(String book_image_url) {
        this.book_image_url = book_image_url;
    }

    public final void setBook_title(String book_title) {
        this.book_title = book_title;
    }
}
