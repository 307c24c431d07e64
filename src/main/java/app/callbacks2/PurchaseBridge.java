/*
 * Provides the URL, client id and session token that the API layer needs, and maps subscription
 * product ids to month counts. The URL and credential methods pass straight through to ApiUtils.
 */
package app.callbacks2;

import air.ltm.Ireadarabic.auth.packages.PurchaseActivity;

import api.ApiUtils;
import api.UrlProvider;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public final class PurchaseBridge implements UrlProvider {

    public PurchaseActivity view;

    public List plans;

    @Override
    public final String addRemoveFavorite(String value, HashMap params) {
        // Builds the favorites toggle URL from the fixed controller and action names, the caller's
        // parameters and value.
        return ApiUtils
                .buildUrl("FavoriteBooks", "addRemoveBooksFavorites", params, value);
    }

    @Override
    public final String getClientId(Context context) {
        return ApiUtils.getClientId(context);
    }

    @Override
    public final String getSessionToken(Context context) {
        return ApiUtils.getSessionToken(context);
    }

    // Maps a subscription product id to its length in months, "0" when unknown.
    public static final String planDuration(String productId) {
        if (productId != null) {
            // The hash test only narrows the choice; equals then confirms the exact id, so a
            // colliding id still returns "0".
            int hashCode = productId.hashCode();
            if (hashCode != -1181226272) {
                if (hashCode != 119788822) {
                    if (hashCode == 942345754 && productId
                            .equals("ira_six_months_free7days")) {
                        return "6";
                    }
                } else if (productId.equals("ira_one_months_free7days")) {
                    return "1";
                }
            } else if (productId.equals("ira_one_year_free7days")) {
                return "12";
            }
        }

        return "0";
    }
}
