/*
 * Gson sets the private fields by reflection from the assignment's content info. There are no
 * setters, so the class never changes the values afterwards. Each getter returns the raw string,
 * or null for any key the JSON leaves out.
 */
package air.ltm.Ireadarabic.entities.notifications;

import air.ltm.Ireadarabic.entities.models.assignments.NotificationDetails;

import com.google.gson.annotations.SerializedName;

/**
 * The book an assignment points to, read by Gson from the assignment's content info. The keys
 * are the ones the book lists use.
 */
public class BookDetails implements NotificationDetails {
    /**
     * The Java field names differ from the JSON keys (title for book_title). The SerializedName
     * values, not the field names, must match the server.
     */
    @SerializedName("book_title")
    private String title;
    @SerializedName("book_id")
    private String bookId;
    @SerializedName("book_image")
    private String bookImage;
    /**
     * Flags such as allow_read and allow_listen arrive as strings, not booleans, like every field
     * here.
     */
    @SerializedName("allow_read")
    private String allowRead;
    @SerializedName("allow_listen")
    private String allowListen;
    @SerializedName("book_orientation")
    private String bookOrientation;
    @SerializedName("publisher_id")
    private String publisherId;
    @SerializedName("publisher_name")
    private String publisherName;
    @SerializedName("author_id")
    private String authorId;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("book_category_id")
    private String bookCategoryId;
    @SerializedName("is_article")
    private String article;
    /**
     * read and listen are separate keys from allow_read and allow_listen; Gson fills each of the
     * four fields on its own.
     */
    @SerializedName("read")
    private String read;
    @SerializedName("listen")
    private String listen;
    /**
     * The three URLs are kept as plain strings; nothing here parses or checks them.
     */
    @SerializedName("read_url")
    private String readUrl;
    @SerializedName("listen_url")
    private String listenUrl;
    @SerializedName("quiz_url")
    private String quizUrl;
    @SerializedName("ai_assignment")
    private String aiAssignment;
    /**
     * The key is spelled "discription", as the JSON sends it; correcting the spelling in the
     * annotation would leave description null.
     */
    @SerializedName("discription")
    private String description;

    public String getTitle() {
        return title;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookImage() {
        return bookImage;
    }

    public String getAllowRead() {
        return allowRead;
    }

    public String getAllowListen() {
        return allowListen;
    }

    public String getBookOrientation() {
        return bookOrientation;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBookCategoryId() {
        return bookCategoryId;
    }

    /** "1" when the book is an article. */
    public String getArticle() {
        return article;
    }

    public String getRead() {
        return read;
    }

    public String getListen() {
        return listen;
    }

    public String getReadUrl() {
        return readUrl;
    }

    public String getListenUrl() {
        return listenUrl;
    }

    public String getQuizUrl() {
        return quizUrl;
    }

    public String getAiAssignment() {
        return aiAssignment;
    }

    public String getDescription() {
        return description;
    }
}
