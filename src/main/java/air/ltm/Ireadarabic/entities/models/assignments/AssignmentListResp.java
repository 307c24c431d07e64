/*
 * Wraps an assignments response: Gson fills the nested AssignmentResp from "data" and three URL
 * strings from their own top-level keys, beside whatever AppResponse holds. The Parcel constructor
 * reads none of these four fields itself; it only hands the Parcel to AppResponse.
 */
package air.ltm.Ireadarabic.entities.models.assignments;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class AssignmentListResp extends AppResponse{

	public AssignmentListResp(Parcel in) {
		super(in);
	}

	@SerializedName("data")
	private AssignmentResp assignmentListResp;

	@SerializedName("serving_book_quiz_url")
	private String serving_book_quiz_url;

	@SerializedName("worksheets_preview_url")
	private String worksheets_preview_url;

	@SerializedName("serving_book_url")
	private String serving_book_url;

	public final AssignmentResp getAssignmentListResp(){
		return assignmentListResp;
	}

	public final String getServing_book_quiz_url(){
		return serving_book_quiz_url;
	}

	public final String getServing_book_url(){
		return serving_book_url;
	}

	public final String getWorksheets_preview_url(){
		return worksheets_preview_url;
	}

}
