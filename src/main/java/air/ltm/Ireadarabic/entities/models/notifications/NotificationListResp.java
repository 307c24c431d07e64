/*
 * Response for a notifications request: Gson maps the "data" object into a NotificationResp and
 * fills a set of domain, page and URL strings beside it, each returned unchanged by a plain
 * getter. The constructor passes the parcel to AppResponse only, so none of these fields are
 * filled from a parcel and all stay null when built that way.
 */
package air.ltm.Ireadarabic.entities.models.notifications;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class NotificationListResp extends AppResponse {

    /**
     * URL fields are kept as raw strings; this class neither joins them with domain nor checks
     * their form.
     */
    @SerializedName("student_avatar_url")
    private String student_avatar_url;

    @SerializedName("domain")
    private String domain;

    /**
     * The page number arrives as a String, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("page_number")
    private String page_number;

    @SerializedName("serving_book_quiz_url")
    private String serving_book_quiz_url;

    @SerializedName("book_serving_url")
    private String book_serving_url;

    @SerializedName("certificates_url")
    private String certificates_url;

    /**
     * Here the "data" key is an object mapped to NotificationResp, unlike NotificationList, where
     * the same key is an array of Notification.
     */
    @SerializedName("data")
    private NotificationResp notifications;

    @SerializedName("worksheet_serving_url")
    private String worksheet_serving_url;

    @SerializedName("teacher_avatar_url")
    private String teacher_avatar_url;

    @SerializedName("worksheets_preview_url")
    private String worksheets_preview_url;

    @SerializedName("serving_book_url")
    private String serving_book_url;

    @SerializedName("video_serving_url")
    private String video_serving_url;

    @SerializedName("recording_image_url")
    private String recording_image_url;


    public NotificationListResp(Parcel in) {
        super(in);
    }

    public String getStudent_avatar_url() {
        return student_avatar_url;
    }

    public String getDomain() {
        return domain;
    }

    public String getPage_number() {
        return page_number;
    }

    public String getServing_book_quiz_url() {
        return serving_book_quiz_url;
    }

    public String getBook_serving_url() {
        return book_serving_url;
    }

    public String getCertificates_url() {
        return certificates_url;
    }

    public NotificationResp getNotifications() {
        return notifications;
    }

    public String getWorksheet_serving_url() {
        return worksheet_serving_url;
    }

    public String getTeacher_avatar_url() {
        return teacher_avatar_url;
    }

    public String getWorksheets_preview_url() {
        return worksheets_preview_url;
    }

    public String getServing_book_url() {
        return serving_book_url;
    }

    public String getVideo_serving_url() {
        return video_serving_url;
    }

    public String getRecording_image_url() {
        return recording_image_url;
    }
}
