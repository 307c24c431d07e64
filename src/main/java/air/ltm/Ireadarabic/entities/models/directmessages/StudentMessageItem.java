package air.ltm.Ireadarabic.entities.models.directmessages;

import com.google.gson.annotations.SerializedName;

/**
 * One message between the student and the teacher: text or a file, who sent it and when
 * (seconds since the epoch, as a string). A message the student just sent is shown at once as a
 * local item; a file stays "uploading now" until the server confirms it.
 */
public class StudentMessageItem {
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("sender_type")
    private String senderType;
    @SerializedName("message_type")
    private String messageType;
    @SerializedName("text_message")
    private String textMessage;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("addition_ts")
    private String additionTs;
    @SerializedName("teacher_name")
    private String teacherName;
    @SerializedName("teacher_new_avatar")
    private String teacher_new_avatar;
    @SerializedName("student_new_avatar")
    private String student_new_avatar;

    /** Shown before the server answered. */
    public transient boolean local;
    /** A file still being sent. */
    public transient boolean uploadingNow;

    public String getMessageId() {
        return messageId;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAdditionTs() {
        return additionTs;
    }

    public void setAdditionTs(String additionTs) {
        this.additionTs = additionTs;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacher_new_avatar() {
        return teacher_new_avatar;
    }

    public String getStudent_new_avatar() {
        return student_new_avatar;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isUploadingNow() {
        return uploadingNow;
    }
}
