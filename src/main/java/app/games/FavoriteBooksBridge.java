/*
 * Builds the endpoint URL for adding or removing favorite books, and sends two student-feedback
 * POST requests tied to a finished game. The three UrlProvider methods pass straight through to
 * ApiUtils. Each feedback method fills a parameter map, signs it, and hands it to
 * sendFeedbackRequest. That method builds the URL using the context language, then queues an
 * ApiRequest tagged with the activity's simple class name. The activity field must be set before
 * either feedback method runs, because sendFeedbackRequest reads its context and passes it as the
 * response listener.
 */
package app.games;

import air.ltm.Ireadarabic.MyApplication;
import air.ltm.Ireadarabic.entities.models.general.AppResponse;
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupPerActivityResp;
import air.ltm.Ireadarabic.games.GameActivity;

import android.content.Context;

import java.util.HashMap;

import api.ApiUtils;
import api.UrlProvider;
import app.clicklisteners.AppUtils;
import app.network.ApiRequest;
import com.android.volley.Request;

public final class FavoriteBooksBridge implements UrlProvider {
    public GameActivity activity;

    @Override
    public final String buildUrl(String payload, HashMap headers) {
        // Always targets the "FavoriteBooks" controller's "addRemoveBooksFavorites" action;
        // headers and payload are forwarded unchanged.
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", headers, payload);
    }

    @Override
    public final String getPrimaryValue(Context context) {
        return ApiUtils.getPrimaryValue(context);
    }

    @Override
    public final String getSecondaryValue(Context context) {
        return ApiUtils.getSecondaryValue(context);
    }

    /** Asks whether the feedback popup follows a played game; the activity gets a ShowFeedbackPopupPerActivityResp. */
    public final void returnFeedbackAfterFinishActivity() {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity", "after_play_game");
        // The signature is computed from the map as it stands, so it covers only the "activity"
        // entry; any parameter added after this line would not be signed.
        params.put("signature", AppUtils.computeSignature(params));
        sendFeedbackRequest("returnStudentFeedbackPerActivityPopup", params, ShowFeedbackPopupPerActivityResp.class);
    }

    /** Saves the student's feedback given after a game. */
    public final void sendFeedbackPerActivity(String rate, String skip, String description) {
        HashMap<String, String> params = new HashMap<>();
        params.put("rate", rate);
        params.put("description", description);
        params.put("activity", "after_play_game");
        params.put("skipped", skip);
        // Signing must stay the last put: the signature covers rate, description, activity and
        // skipped as they are at this point.
        params.put("signature", AppUtils.computeSignature(params));
        sendFeedbackRequest("saveResultStudentFeedbackPerActivity", params, AppResponse.class);
    }

    private void sendFeedbackRequest(String action, HashMap<String, String> params, Class<?> responseClass) {
        String url = ApiUtils.buildApiUrl("StudentsFeedback", action, params, ApiUtils.getLanguage(activity.mContext));
        // The activity is passed in both listener positions, so the same GameActivity receives the
        // callbacks for this request.
        ApiRequest request = new ApiRequest(Request.Method.POST, url, responseClass, params,
                activity.mContext.getStudentToken(), activity, activity);
        MyApplication.getInstance().addToRequestQueue(request, activity.getClass().getSimpleName());
    }
}
