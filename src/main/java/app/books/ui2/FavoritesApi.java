/*
 * Builds and queues the books screen's network calls: the book list by level, the feedback-popup
 * check and saving a rating, plus URL helpers that forward to ApiUtils. Each request goes through
 * send, which reads the base URL and auth token from client.mContext and registers client as both
 * listeners of the ApiRequest. Because of this, client must be set before any request method is
 * called.
 */
package app.books.ui2;

import android.content.Context;

import java.util.HashMap;

import air.ltm.Ireadarabic.MyApplication;
import air.ltm.Ireadarabic.entities.models.books.DataResponse;
import air.ltm.Ireadarabic.entities.models.userinfo.ShowFeedbackPopupResp;
import air.ltm.Ireadarabic.entities.models.general.AppResponse;
import api.ApiUtils;
import app.network.ApiRequest;
import com.android.volley.Request;

import api.UrlProvider;

public final class FavoritesApi implements UrlProvider {
    /**
     * Dereferenced by every request for its context and as the response target, so it must be
     * assigned first.
     */
    public LevelFragment client;


    @Override
    public final String getUserAgent(Context context) {
        return ApiUtils.getUserAgent(context);
    }

    @Override
    public final String addRemoveFavorite(String baseUrl, HashMap params) {
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", params, baseUrl);
    }


    @Override
    public final String getBaseUrl(Context context) {
        return ApiUtils.getBaseUrl(context);
    }

    /**
     * Loads one page of the books of the student's level ("0" means every book); the answer is a
     * DataResponse for client.
     */
    public final void getBookList(String page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sub_category", "by_level");
        // category_id is sent only when both the stored student info and its level are present;
        // otherwise the request carries just sub_category and page.
        if (client.mContext.getIraStudentInfoDB() != null && client.mContext.getIraStudentInfoDB().getLevel() != null) {
            params.put("category_id", client.mContext.getIraStudentInfoDB().getLevel().getId());
        }
        params.put("page", page);
        send(Request.Method.GET, "Book", "getBooksBy", params, DataResponse.class);
    }

    /** Asks whether the rating popup of the books screen is due; the answer is a ShowFeedbackPopupResp. */
    public final void getFeedbackList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity", "books");
        send(Request.Method.GET, "StudentsFeedback", "returnStudentFeedbackPerActivityPopup", params, ShowFeedbackPopupResp.class);
    }

    /** Saves the rating given in that popup (rate "0" to "5", skipped "0" or "1"). */
    public final void getSaveFeedback(String rate, String skipped) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity", "books");
        params.put("rate", rate);
        params.put("skipped", skipped);
        send(Request.Method.POST, "StudentsFeedback", "saveResultStudentFeedbackPerActivity", params, AppResponse.class);
    }

    private void send(int method, String controller, String action, HashMap<String, String> params, Class responseClass) {
        // Parameters are put into the URL only for GET. For POST the URL carries none, and the map
        // is handed only to ApiRequest.
        String url = ApiUtils.buildApiUrl(controller, action, method == Request.Method.GET ? params : null, ApiUtils.getBaseUrl(client.mContext));
        ApiRequest request = new ApiRequest(method, url, responseClass, params, ApiUtils.getAuthToken(client.mContext), client, client);
        request.applyRetryPolicy();
        // Tagging with LevelFragment's simple name groups all three kinds of request under one tag
        // in the shared queue.
        MyApplication.getInstance().addToRequestQueue(request, LevelFragment.class.getSimpleName());
    }
}
