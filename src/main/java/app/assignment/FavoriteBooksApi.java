/*
 * Builds request URLs for the favorite-books service by handing each call to ApiUtils, which
 * supplies the server address, the stored auth token and the finished add-or-remove URL.
 */
package app.assignment;

import android.content.Context;

import api.ApiUtils;
import api.UrlProvider;

import java.util.HashMap;

public final class FavoriteBooksApi implements UrlProvider {

    public AssignmentListFragment delegate;

    @Override
    public final String getServerUrl(Context context) {
        return ApiUtils.getServerUrl(context);
    }

    @Override
    public final String getAuthToken(Context context) {
        return ApiUtils.getAuthToken(context);
    }

    @Override
    public final String addRemoveFavorite(String authToken, HashMap params) {
        // Passes the controller name, the action name, the caller's params and the token; the
        // exact URL layout comes from ApiUtils.
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", params, authToken);
    }
}
