package app.games;

import air.ltm.Ireadarabic.games.GameActivity;

import android.content.Context;

import java.util.HashMap;

import api.ApiUtils;
import api.UrlProvider;

public final class FavoriteBooksBridge implements UrlProvider {
    public GameActivity activity;

    @Override
    public final String buildUrl(String payload, HashMap headers) {
        // The fixed controller and action names are combined with the caller's headers and
        // payload.
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", headers, payload);
    }

    @Override
    public final String getPrimaryValue(Context context) {
        // Both values are taken directly from ApiUtils for the given context.
        return ApiUtils.getPrimaryValue(context);
    }

    @Override
    public final String getSecondaryValue(Context context) {
        return ApiUtils.getSecondaryValue(context);
    }
}
