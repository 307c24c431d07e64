package air.ltm.Ireadarabic.utilities;

import air.ltm.Ireadarabic.base.IdMatchPredicate;
import air.ltm.Ireadarabic.entities.models.commonsettings.CommonSettingsResponse;
import air.ltm.Ireadarabic.entities.models.commonsettings.Data;
import air.ltm.Ireadarabic.entities.models.streak.Streak;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.stream.Collectors;

import java.util.List;

import logging.DebugLog;

/**
 * Wraps the "IRA" preferences file in private mode. The first Context given to getInstance creates
 * the instance, and later contexts are ignored.
 */
public final class AppPreferences {
    public static AppPreferences instance;
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("IRA", 0);
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Returns -1 when the key is absent.
     */
    public final Long getLong(String str) {
        return prefs.getLong(str, -1L);
    }

    /**
     * commit() writes synchronously on the calling thread. Passing a null Long throws on unboxing.
     */
    public final void putLong(String str, Long l) {
        prefs.edit().putLong(str, l).commit();
    }

    /**
     * Returns "" when the key is absent.
     */
    public final String getString(String str) {
        return prefs.getString(str, "");
    }

    public final void putString(String str, String str2) {
        prefs.edit().putString(str, str2).commit();
    }

    public final boolean getBoolean(String str) {
        return prefs.getBoolean(str, false);
    }

    /**
     * Returns commit()'s result, which is true only if the write reached storage.
     */
    public final boolean putBoolean(String str, boolean z) {
        DebugLog.log();
        return prefs.edit().putBoolean(str, z).commit();
    }

    /**
     * Parses the JSON stored under "CommonSettings" on every call. Nothing is cached, so repeated
     * lookups repeat the parse.
     */
    public final CommonSettingsResponse getCommonSettings() {
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString("CommonSettings", gson.toJson("")), CommonSettingsResponse.class);
    }

    /**
     * Returns the image of the first reaction that IdMatchPredicate matches against str. Returns
     * null when the list is null, empty or has no match.
     */
    public final String getReactionImage(String str) {
        List<Data.Reaction> reactions = getCommonSettings().getData().getReactions();
        List<Data.Reaction> list = null;
        if (reactions != null && reactions.size() > 0) {
            list = (List) reactions.stream().filter(new IdMatchPredicate(str, 5)).collect(Collectors.toList());
            if (list.size() > 0) {
                return ((Data.Reaction) list.get(0)).getReactionImage();
            }
        }
        return null;
    }

    /**
     * apply() writes asynchronously, unlike the commit() used by the other setters.
     */
    public final void saveStreak(Streak streak) {
        prefs.edit().putString("Streak", new Gson().toJson(streak)).apply();
    }

    /**
     * str "ar" selects the Arabic category list, and any other value selects the English one.
     * Returns the first category matching str2, or null when the chosen list is null.
     */
    public final Data.StoryTypes.Category getStoryCategory(String str, String str2) {
        List<Data.StoryTypes.Category> categoryEn;
        if (str.equals("ar")) {
            categoryEn = getCommonSettings().getData().getStoryTypes().getCategoryAr();
            if (categoryEn != null) {
                categoryEn.size();
                DebugLog.log();
                return (Data.StoryTypes.Category) ((List) categoryEn.stream().filter(new IdMatchPredicate(str2, 3)).collect(Collectors.toList())).get(0);
            }
            return null;
        }
        categoryEn = getCommonSettings().getData().getStoryTypes().getCategoryEn();
        if (categoryEn != null) {
            return (Data.StoryTypes.Category) ((List) categoryEn.stream().filter(new IdMatchPredicate(str2, 4)).collect(Collectors.toList())).get(0);
        }
        return null;
    }

    // The callers reach the same preferences under these other names.

    public static AppPreferences newInstance(Context context) {
        return getInstance(context);
    }

    public final boolean putBoolean2(String str, boolean z) {
        return putBoolean(str, z);
    }

    public final boolean isEnabled(String str) {
        return getBoolean(str);
    }

    public final boolean saveBoolean(String str, boolean z) {
        return putBoolean(str, z);
    }

    public final boolean setBooleanPreferences(String str, boolean z) {
        return putBoolean(str, z);
    }

    public final void putString2(String str, String str2) {
        putString(str, str2);
    }

    public final void setString(String str, String str2) {
        putString(str, str2);
    }

    public final void setStringPreferences(String str, String str2) {
        putString(str, str2);
    }

    public final void putLong2(String str, Long l) {
        putLong(str, l);
    }

    public final void setStreak(Streak streak) {
        saveStreak(streak);
    }

    public final String getReactionImage2(String str) {
        return getReactionImage(str);
    }
}
