/*
 * Routes every favourite-URL name to the single buildUrl default, which fixes the controller and
 * action and hands its String on to ApiUtils.buildUrl as the base candidate. The context-taking
 * defaults delegate straight to ApiUtils, which reads AppPreferences. An implementing presenter
 * needs to override nothing, and overriding buildUrl changes all ten URL names at once, since the
 * other nine call it.
 */
package api;

import android.content.Context;

import java.util.HashMap;

/**
 * Gives a screen's presenter the add/remove-favourite URL (FavoriteBooks/addRemoveBooksFavorites)
 * and the base and token values that go with its requests. The presenters name these members in
 * several ways; each name is declared here and does what ApiUtils does under the same name.
 */
public interface UrlProvider {

    default String buildUrl(String value, HashMap<String, String> params) {
        return ApiUtils.buildUrl("FavoriteBooks", "addRemoveBooksFavorites", params, value);
    }

    /**
     * This goes through buildUrl rather than ApiUtils, so an implementation that overrides
     * buildUrl also changes this URL.
     */
    default String addRemoveFavorite(String value, HashMap<String, String> params) {
        return buildUrl(value, params);
    }

    default String buildAddRemoveUrl(String value, HashMap<String, String> params) {
        return buildUrl(value, params);
    }

    default String buildFavoriteRequest(String value, HashMap<String, String> params) {
        return buildUrl(value, params);
    }

    default String buildFavoriteUrl(String value, HashMap<String, String> params) {
        return buildUrl(value, params);
    }

    default String buildFavoritesUrl(String value, HashMap<String, String> params) {
        return buildUrl(value, params);
    }

    default String getFavoriteUrl(String value, HashMap<String, String> params) {
        return buildUrl(value, params);
    }

    default String getFavoritesUrl(String value, HashMap<String, String> params) {
        return buildUrl(value, params);
    }

    default String getUrl(String value, HashMap<String, String> params) {
        return buildUrl(value, params);
    }

    default String requestFavoriteToggle(String value, HashMap<String, String> params) {
        return buildUrl(value, params);
    }

    /**
     * This and the next three defaults return the same base: the base_url preference when it is
     * non-empty, else the api_base_url resource.
     */
    default String getBaseUrl(Context context) {
        return ApiUtils.getBaseUrl(context);
    }

    default String getApiPath(Context context) {
        return ApiUtils.getApiPath(context);
    }

    default String getApiUrl(Context context) {
        return ApiUtils.getApiUrl(context);
    }

    default String getEndpoint(Context context) {
        return ApiUtils.getEndpoint(context);
    }

    /**
     * Returns the language preference, or "" when it was never saved.
     */
    default String getLanguage(Context context) {
        return ApiUtils.getLanguage(context);
    }

    /**
     * Each default from here to getUserId returns the STUDENT_TOKEN preference, or "" before
     * sign-in, including getFallbackUrl, getSecondaryUrl and getServerUrl. ApiUtils asserts the
     * context is non-null, so a null context throws NullPointerException.
     */
    default String getToken(Context context) {
        return ApiUtils.getToken(context);
    }

    default String getAccessToken(Context context) {
        return ApiUtils.getAccessToken(context);
    }

    default String getApiKey(Context context) {
        return ApiUtils.getApiKey(context);
    }

    default String getAppKey(Context context) {
        return ApiUtils.getAppKey(context);
    }

    default String getAuthHeader(Context context) {
        return ApiUtils.getAuthHeader(context);
    }

    default String getAuthToken(Context context) {
        return ApiUtils.getAuthToken(context);
    }

    default String getCacheKey(Context context) {
        return ApiUtils.getCacheKey(context);
    }

    default String getClientId(Context context) {
        return ApiUtils.getClientId(context);
    }

    default String getFallbackUrl(Context context) {
        return ApiUtils.getFallbackUrl(context);
    }

    default String getPrimaryValue(Context context) {
        return ApiUtils.getPrimaryValue(context);
    }

    default String getRequestHeaders(Context context) {
        return ApiUtils.getRequestHeaders(context);
    }

    default String getSecondaryUrl(Context context) {
        return ApiUtils.getSecondaryUrl(context);
    }

    default String getSecondaryValue(Context context) {
        return ApiUtils.getSecondaryValue(context);
    }

    default String getServerUrl(Context context) {
        return ApiUtils.getServerUrl(context);
    }

    default String getSessionKey(Context context) {
        return ApiUtils.getSessionKey(context);
    }

    default String getSessionToken(Context context) {
        return ApiUtils.getSessionToken(context);
    }

    default String getUserAgent(Context context) {
        return ApiUtils.getUserAgent(context);
    }

    default String getUserId(Context context) {
        return ApiUtils.getUserId(context);
    }
}
