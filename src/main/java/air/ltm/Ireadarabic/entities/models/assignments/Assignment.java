/*
 * Holds one assignment record as Gson fills it from JSON, each field bound to the key named in its
 * @SerializedName. All fields are Strings except content, so ids, ratings, timestamps and flags
 * like completed stay raw text and are never parsed here. The content field stays untyped until
 * getContentInfo turns it into a JsonObject.
 */
package air.ltm.Ireadarabic.entities.models.assignments;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public final class Assignment{

	@SerializedName("expiration_days")
	private String expiration_days;

	@SerializedName("recording_rating")
	private String recording_rating;

	@SerializedName("ai_status")
	private String ai_status;

	@SerializedName("addition_ts")
	private String addition_ts;

	@SerializedName("assignment_status")
	private String assignment_status;

	@SerializedName("assignment_id")
	private String assignment_id;

	@SerializedName("status_text")
	private String status_text;

	@SerializedName("recording_file_url")
	private String recording_file_url;

	@SerializedName("ai_task_id")
	private String ai_task_id;

	@SerializedName("teacher_id")
	private String teacherId;

	@SerializedName("assignment_key")
	private String assignment_key;

	@SerializedName("correction_method")
	private String correction_method;

	/**
	 * Typed as Object, so Gson keeps this value in generic form, with a JSON object arriving as a
	 * map.
	 */
	@SerializedName("content")
	private Object content;

	/**
	 * Read from the key title_lable, so getTitle returns null unless the JSON spells the key that
	 * way.
	 */
	@SerializedName("title_lable")
	private String title;

	@SerializedName("receiver_type")
	private String receiver_type;

	@SerializedName("assignment_task")
	private String assignment_task;

	@SerializedName("student_id")
	private String student_id;

	@SerializedName("completed")
	private String completed;

	public String getExpiration_days(){
		return expiration_days;
	}

	public String getRecording_rating(){
		return recording_rating;
	}

	public String getAi_status(){
		return ai_status;
	}

	public String getAddition_ts(){
		return addition_ts;
	}

	public String getAssignment_status(){
		return assignment_status;
	}

	public String getAssignment_id(){
		return assignment_id;
	}

	public String getStatus_text(){
		return status_text;
	}

	public String getRecording_file_url(){
		return recording_file_url;
	}

	public String getAi_task_id(){
		return ai_task_id;
	}

	public String getTeacherId(){
		return teacherId;
	}

	public String getAssignment_key(){
		return assignment_key;
	}

	public String getCorrection_method(){
		return correction_method;
	}

	public Object getContent(){
		return content;
	}

	public String getTitle(){
		return title;
	}

	public String getReceiver_type(){
		return receiver_type;
	}

	public String getAssignment_task(){
		return assignment_task;
	}

	public String getStudent_id(){
		return student_id;
	}

	public String getCompleted(){
		return completed;
	}

	/**
	 * Converts content back to a JSON tree with a new Gson on each call. A null content yields an
	 * empty JsonObject, so key lookups need no null check. An array or plain value makes
	 * getAsJsonObject throw IllegalStateException.
	 */
	public JsonObject getContentInfo() {
		if (content == null)
			return new JsonObject();
		return new Gson().toJsonTree(content).getAsJsonObject();
	}

	/**
	 * This is the only field that can change after parsing.
	 */
	public void setAssignment_status(String assignment_status) {
		this.assignment_status = assignment_status;
	}
}
