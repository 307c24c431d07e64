package app.books.ui2;

import android.content.Context;

import java.util.HashMap;

import api.ApiUtils;

import api.UrlProvider;

public final class FavoritesApi implements UrlProvider {
    public LevelFragment client;


    @Override
    public final String getUserAgent(Context context) {
        return ApiUtils.getUserAgent(context);
    }

    @Override
    public final String addRemoveFavorite(String str, HashMap hashMap) {
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", hashMap, str);
    }


    @Override
    public final String getBaseUrl(Context context) {
        return ApiUtils.getBaseUrl(context);
    }

}
